/*
 * Holds a single mutable static integer resource id, scalarId.
 */
package app.res.attrs;

public abstract class ScalarResourceIds {

    public static int scalarId = 2130969007;

    public ScalarResourceIds() {

    }
}
