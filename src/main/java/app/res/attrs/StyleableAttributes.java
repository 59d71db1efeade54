/*
 * Groups attribute resource ids into six static int arrays and one static int index field. Each
 * array lists its ids in ascending numeric order, and baseAttrs and iconAttrs both begin with the
 * same value. The fields are static but not final, so any code can replace an array or overwrite
 * its entries.
 */
package app.res.attrs;

public abstract class StyleableAttributes {

    public static int[] baseAttrs = new int[] {
            16843173,
            16843551,
            16844359,
            2130968632,
            2130969233
    };
    public static int[] extraAttrs = new int[] {
            2130969018
    };
    public static int[] gestureAttrs = new int[] {
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128
    };
    public static int[] stateAttrs = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969120,
            2130969129,
            2130969130,
            2130969131,
            2130969973
    };
    public static int[] textAttrs = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static int[] iconAttrs = new int[] {
            16843173,
            16844052
    };
    /**
     * Starts at zero, the default for a static int field.
     */
    public static int styleableIndex;

    public StyleableAttributes() {

    }
}
