/*
 * Holds a single mutable static integer resource id, styleId.
 */
package app.res.styles;

public abstract class StyleResourceIds {

    public static int styleId = 2131951653;

    public StyleResourceIds() {

    }
}
