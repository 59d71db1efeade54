/*
 * Holds two public static int values, 152 apart, each equal to the digits in its name.
 */
package app.res;

public abstract class ResIdsL {
    public static int ID_2131886080 = 2131886080;
    public static int ID_2131886232 = 2131886232;
}
