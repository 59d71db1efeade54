/*
 * Holds fifty-eight public static int values between 2131230890 and 2131231271, each equal to the
 * digits that end its field name. The fields are static but not final, so they are not
 * compile-time constants. Each read loads the field at run time, and the first access initializes
 * this class, which assigns the literals in textual order. Any code can reassign a field, and
 * later readers then see the new number.
 */
package app.res;

/**
 * Being abstract, the class cannot be instantiated directly, and callers read its fields through
 * the class name.
 */
public abstract class ResIdsF {
    public static int ID_2131231048 = 2131231048;
    /**
     * From 2131231106 to 2131231130 each field is one more than the last. After that the run goes
     * on, on alternate lines, up to 2131231135, with smaller values from 2131230890 upward placed
     * between its entries.
     */
    public static int ID_2131231106 = 2131231106;
    public static int ID_2131231107 = 2131231107;
    public static int ID_2131231108 = 2131231108;
    public static int ID_2131231109 = 2131231109;
    public static int ID_2131231110 = 2131231110;
    public static int ID_2131231111 = 2131231111;
    public static int ID_2131231112 = 2131231112;
    public static int ID_2131231113 = 2131231113;
    public static int ID_2131231114 = 2131231114;
    public static int ID_2131231115 = 2131231115;
    public static int ID_2131231116 = 2131231116;
    public static int ID_2131231117 = 2131231117;
    public static int ID_2131231118 = 2131231118;
    public static int ID_2131231119 = 2131231119;
    public static int ID_2131231120 = 2131231120;
    public static int ID_2131231121 = 2131231121;
    public static int ID_2131231122 = 2131231122;
    public static int ID_2131231123 = 2131231123;
    public static int ID_2131231124 = 2131231124;
    public static int ID_2131231125 = 2131231125;
    public static int ID_2131231126 = 2131231126;
    public static int ID_2131231127 = 2131231127;
    public static int ID_2131231128 = 2131231128;
    public static int ID_2131231129 = 2131231129;
    public static int ID_2131231130 = 2131231130;
    public static int ID_2131230890 = 2131230890;
    public static int ID_2131231131 = 2131231131;
    public static int ID_2131230891 = 2131230891;
    public static int ID_2131231132 = 2131231132;
    public static int ID_2131230892 = 2131230892;
    public static int ID_2131231133 = 2131231133;
    public static int ID_2131230893 = 2131230893;
    public static int ID_2131231134 = 2131231134;
    public static int ID_2131230913 = 2131230913;
    public static int ID_2131231135 = 2131231135;
    public static int ID_2131230943 = 2131230943;
    /**
     * 2131231271 is the largest value in this class, 136 above 2131231135. The fields after it
     * resume at 2131230953 and ascend to 2131231047, one below the first field's 2131231048.
     */
    public static int ID_2131231271 = 2131231271;
    public static int ID_2131230953 = 2131230953;
    public static int ID_2131230954 = 2131230954;
    public static int ID_2131230955 = 2131230955;
    public static int ID_2131230956 = 2131230956;
    public static int ID_2131230957 = 2131230957;
    public static int ID_2131230966 = 2131230966;
    public static int ID_2131230968 = 2131230968;
    public static int ID_2131230970 = 2131230970;
    public static int ID_2131230974 = 2131230974;
    public static int ID_2131230976 = 2131230976;
    public static int ID_2131230977 = 2131230977;
    public static int ID_2131231007 = 2131231007;
    public static int ID_2131231008 = 2131231008;
    public static int ID_2131231031 = 2131231031;
    public static int ID_2131231033 = 2131231033;
    public static int ID_2131231036 = 2131231036;
    public static int ID_2131231044 = 2131231044;
    public static int ID_2131231045 = 2131231045;
    public static int ID_2131231046 = 2131231046;
    public static int ID_2131231047 = 2131231047;
}
