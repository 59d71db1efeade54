/*
 * Holds eleven public static int values in ascending order, each equal to the digits that end its
 * field name.
 */
package app.res;

public abstract class ResIdsD {
    public static int ID_2131099684 = 2131099684;
    public static int ID_2131099687 = 2131099687;
    public static int ID_2131099688 = 2131099688;
    public static int ID_2131099691 = 2131099691;
    public static int ID_2131099693 = 2131099693;
    public static int ID_2131099695 = 2131099695;
    public static int ID_2131099732 = 2131099732;
    public static int ID_2131099798 = 2131099798;
    public static int ID_2131099817 = 2131099817;
    /**
     * The values jump here: 2131100570 is 753 above the previous value, 2131099817, and the next
     * field follows it by one.
     */
    public static int ID_2131100570 = 2131100570;
    public static int ID_2131100571 = 2131100571;
}
