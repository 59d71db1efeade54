/*
 * Holds one public static int whose value repeats the digits in its name.
 */
package app.res;

public abstract class ResIdsC {
    public static int ID_2131034118 = 2131034118;
}
