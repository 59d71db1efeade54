/*
 * Holds seven public static int values that climb by one from 2131820545 to 2131820551, each
 * matching the digits in its name.
 */
package app.res;

public abstract class ResIdsK {
    public static int ID_2131820545 = 2131820545;
    public static int ID_2131820546 = 2131820546;
    public static int ID_2131820547 = 2131820547;
    public static int ID_2131820548 = 2131820548;
    public static int ID_2131820549 = 2131820549;
    public static int ID_2131820550 = 2131820550;
    public static int ID_2131820551 = 2131820551;
}
