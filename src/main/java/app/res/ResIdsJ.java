/*
 * Holds one public static int that repeats the number in its name.
 */
package app.res;

public abstract class ResIdsJ {
    public static int ID_2131755009 = 2131755009;
}
