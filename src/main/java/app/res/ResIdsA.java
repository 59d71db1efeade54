/*
 * Holds three public static int values, each equal to the digits that end its field name.
 */
package app.res;

public abstract class ResIdsA {
    public static int ID_2130771982 = 2130771982;
    public static int ID_2130771997 = 2130771997;
    public static int ID_2130772008 = 2130772008;
}
