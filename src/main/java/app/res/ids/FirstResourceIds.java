/*
 * Holds two mutable static integer resource ids whose values are consecutive.
 */
package app.res.ids;

public abstract class FirstResourceIds {

    public static int firstId = 2131099723;
    public static int secondId = 2131099724;

    public FirstResourceIds() {

    }
}
