/*
 * Holds a single mutable static integer resource id, paddingId.
 */
package app.res.attrs;

public abstract class PaddingResourceIds {

    public static int paddingId = 2131165285;

    public PaddingResourceIds() {

    }
}
