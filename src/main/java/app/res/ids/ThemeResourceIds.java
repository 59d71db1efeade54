/*
 * Holds a single mutable static integer resource id, themeId.
 */
package app.res.ids;

public abstract class ThemeResourceIds {

    public static int themeId = 2132017459;

    public ThemeResourceIds() {

    }
}
