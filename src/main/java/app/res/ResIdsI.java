/*
 * Holds eight public static int values in ascending order, each equal to the digits that end its
 * name; 2131689475 and 2131689476 do not appear.
 */
package app.res;

public abstract class ResIdsI {
    public static int ID_2131689473 = 2131689473;
    public static int ID_2131689474 = 2131689474;
    public static int ID_2131689477 = 2131689477;
    public static int ID_2131689478 = 2131689478;
    public static int ID_2131689479 = 2131689479;
    public static int ID_2131689480 = 2131689480;
    public static int ID_2131689481 = 2131689481;
    public static int ID_2131689482 = 2131689482;
}
