/*
 * Holds two consecutive public static int values, each matching the digits in its name.
 */
package app.res;

public abstract class ResIdsP {
    public static int ID_2132148224 = 2132148224;
    public static int ID_2132148225 = 2132148225;
}
