/*
 * Holds two public static int values, 21 apart, each matching the digits in its name.
 */
package app.res;

public abstract class ResIdsE {
    public static int ID_2131166068 = 2131166068;
    public static int ID_2131166089 = 2131166089;
}
