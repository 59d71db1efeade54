/*
 * Holds three public static int values in ascending order, each equal to the digits that end its
 * field name.
 */
package app.res;

public abstract class ResIdsB {
    public static int ID_2130969539 = 2130969539;
    public static int ID_2130969543 = 2130969543;
    public static int ID_2130969544 = 2130969544;
}
