/*
 * Holds 153 public static int values between 2131951645 and 2131952348, each equal to the digits
 * that end its field name. The declarations interleave ascending series, mostly taking one entry
 * from each in turn, so textual order differs from numeric order. Since each initializer is a
 * plain literal, class initialization yields the same numbers whatever the order. The fields are
 * static and not final, so each read goes to the field and initializes the class on first access.
 * An assignment anywhere changes the value that later readers see.
 */
package app.res;

/**
 * Abstract and without a declared constructor, the class cannot be instantiated directly; code
 * reads its fields through the class name.
 */
public abstract class ResIdsM {
    /**
     * The first stretch takes three series in turn. The first runs from 2131951907 to 2131951955,
     * the second from 2131952155 to 2131952260, and the third from 2131952302 to 2131952348. Each
     * rises with gaps, such as the step from 2131952155 to 2131952171.
     */
    public static int ID_2131951907 = 2131951907;
    public static int ID_2131952155 = 2131952155;
    public static int ID_2131952302 = 2131952302;
    public static int ID_2131951908 = 2131951908;
    public static int ID_2131952171 = 2131952171;
    public static int ID_2131952303 = 2131952303;
    public static int ID_2131951909 = 2131951909;
    public static int ID_2131952172 = 2131952172;
    public static int ID_2131952304 = 2131952304;
    public static int ID_2131951911 = 2131951911;
    public static int ID_2131952174 = 2131952174;
    public static int ID_2131952305 = 2131952305;
    public static int ID_2131951912 = 2131951912;
    public static int ID_2131952175 = 2131952175;
    public static int ID_2131952306 = 2131952306;
    public static int ID_2131951913 = 2131951913;
    public static int ID_2131952183 = 2131952183;
    public static int ID_2131952307 = 2131952307;
    public static int ID_2131951915 = 2131951915;
    public static int ID_2131952188 = 2131952188;
    public static int ID_2131952308 = 2131952308;
    public static int ID_2131951916 = 2131951916;
    public static int ID_2131952197 = 2131952197;
    public static int ID_2131952309 = 2131952309;
    public static int ID_2131951917 = 2131951917;
    public static int ID_2131952198 = 2131952198;
    public static int ID_2131952310 = 2131952310;
    public static int ID_2131951918 = 2131951918;
    public static int ID_2131952215 = 2131952215;
    public static int ID_2131952311 = 2131952311;
    public static int ID_2131951919 = 2131951919;
    public static int ID_2131952216 = 2131952216;
    public static int ID_2131952312 = 2131952312;
    public static int ID_2131951920 = 2131951920;
    public static int ID_2131952221 = 2131952221;
    public static int ID_2131952313 = 2131952313;
    public static int ID_2131951921 = 2131951921;
    public static int ID_2131952225 = 2131952225;
    public static int ID_2131952314 = 2131952314;
    public static int ID_2131951922 = 2131951922;
    public static int ID_2131952227 = 2131952227;
    public static int ID_2131952315 = 2131952315;
    public static int ID_2131951923 = 2131951923;
    public static int ID_2131952231 = 2131952231;
    /**
     * 2131952316 is absent, since the third series steps from 2131952315 straight to 2131952317.
     */
    public static int ID_2131952317 = 2131952317;
    public static int ID_2131951924 = 2131951924;
    public static int ID_2131952232 = 2131952232;
    public static int ID_2131952318 = 2131952318;
    public static int ID_2131951925 = 2131951925;
    public static int ID_2131952233 = 2131952233;
    public static int ID_2131952319 = 2131952319;
    public static int ID_2131951926 = 2131951926;
    public static int ID_2131952234 = 2131952234;
    public static int ID_2131952320 = 2131952320;
    public static int ID_2131951932 = 2131951932;
    public static int ID_2131952238 = 2131952238;
    /**
     * The third series jumps by 21 here, from 2131952320 to 2131952341, then moves in steps of two
     * or one to 2131952348, its last entry.
     */
    public static int ID_2131952341 = 2131952341;
    public static int ID_2131951933 = 2131951933;
    public static int ID_2131952239 = 2131952239;
    public static int ID_2131952343 = 2131952343;
    public static int ID_2131951940 = 2131951940;
    public static int ID_2131952240 = 2131952240;
    public static int ID_2131952345 = 2131952345;
    public static int ID_2131951943 = 2131951943;
    public static int ID_2131952241 = 2131952241;
    public static int ID_2131952347 = 2131952347;
    public static int ID_2131951948 = 2131951948;
    public static int ID_2131952243 = 2131952243;
    public static int ID_2131952348 = 2131952348;
    /**
     * Once the third series ends, the other two continue as pairs, the first reaching 2131951955
     * and the second 2131952260.
     */
    public static int ID_2131951949 = 2131951949;
    public static int ID_2131952244 = 2131952244;
    public static int ID_2131951950 = 2131951950;
    public static int ID_2131952259 = 2131952259;
    public static int ID_2131951955 = 2131951955;
    public static int ID_2131952260 = 2131952260;
    /**
     * A second stretch of triples starts here with the smallest value in the class, 2131951645.
     * Its series run from 2131951645 to 2131951906, from 2131951958 to 2131952154, and from
     * 2131952274 to 2131952301.
     */
    public static int ID_2131951645 = 2131951645;
    public static int ID_2131951958 = 2131951958;
    public static int ID_2131952274 = 2131952274;
    public static int ID_2131951654 = 2131951654;
    public static int ID_2131951961 = 2131951961;
    public static int ID_2131952275 = 2131952275;
    public static int ID_2131951656 = 2131951656;
    public static int ID_2131951962 = 2131951962;
    public static int ID_2131952276 = 2131952276;
    public static int ID_2131951657 = 2131951657;
    public static int ID_2131951963 = 2131951963;
    public static int ID_2131952278 = 2131952278;
    public static int ID_2131951658 = 2131951658;
    public static int ID_2131951964 = 2131951964;
    public static int ID_2131952279 = 2131952279;
    public static int ID_2131951659 = 2131951659;
    /**
     * Within the middle series the step here is 96, from 2131951964 to 2131952060.
     */
    public static int ID_2131952060 = 2131952060;
    public static int ID_2131952280 = 2131952280;
    public static int ID_2131951660 = 2131951660;
    public static int ID_2131952063 = 2131952063;
    public static int ID_2131952282 = 2131952282;
    public static int ID_2131951671 = 2131951671;
    public static int ID_2131952064 = 2131952064;
    public static int ID_2131952283 = 2131952283;
    public static int ID_2131951672 = 2131951672;
    public static int ID_2131952065 = 2131952065;
    public static int ID_2131952284 = 2131952284;
    public static int ID_2131951674 = 2131951674;
    public static int ID_2131952066 = 2131952066;
    public static int ID_2131952285 = 2131952285;
    public static int ID_2131951675 = 2131951675;
    public static int ID_2131952067 = 2131952067;
    public static int ID_2131952286 = 2131952286;
    public static int ID_2131951681 = 2131951681;
    public static int ID_2131952068 = 2131952068;
    public static int ID_2131952287 = 2131952287;
    public static int ID_2131951686 = 2131951686;
    public static int ID_2131952069 = 2131952069;
    public static int ID_2131952288 = 2131952288;
    public static int ID_2131951687 = 2131951687;
    public static int ID_2131952071 = 2131952071;
    public static int ID_2131952289 = 2131952289;
    public static int ID_2131951691 = 2131951691;
    public static int ID_2131952072 = 2131952072;
    public static int ID_2131952290 = 2131952290;
    public static int ID_2131951694 = 2131951694;
    /**
     * The middle series jumps by 66 here, from 2131952072 to 2131952138.
     */
    public static int ID_2131952138 = 2131952138;
    public static int ID_2131952291 = 2131952291;
    public static int ID_2131951696 = 2131951696;
    public static int ID_2131952139 = 2131952139;
    public static int ID_2131952292 = 2131952292;
    public static int ID_2131951713 = 2131951713;
    public static int ID_2131952145 = 2131952145;
    public static int ID_2131952293 = 2131952293;
    public static int ID_2131951742 = 2131951742;
    public static int ID_2131952146 = 2131952146;
    public static int ID_2131952294 = 2131952294;
    public static int ID_2131951743 = 2131951743;
    public static int ID_2131952148 = 2131952148;
    public static int ID_2131952295 = 2131952295;
    public static int ID_2131951744 = 2131951744;
    public static int ID_2131952149 = 2131952149;
    public static int ID_2131952296 = 2131952296;
    /**
     * The first series leaps by 157 here, from 2131951744 to 2131951901. Its last entry,
     * 2131951906, sits one below 2131951907, the value declared first in the class.
     */
    public static int ID_2131951901 = 2131951901;
    public static int ID_2131952150 = 2131952150;
    public static int ID_2131952297 = 2131952297;
    public static int ID_2131951902 = 2131951902;
    public static int ID_2131952151 = 2131952151;
    public static int ID_2131952298 = 2131952298;
    public static int ID_2131951903 = 2131951903;
    public static int ID_2131952152 = 2131952152;
    public static int ID_2131952299 = 2131952299;
    public static int ID_2131951905 = 2131951905;
    public static int ID_2131952153 = 2131952153;
    public static int ID_2131952300 = 2131952300;
    public static int ID_2131951906 = 2131951906;
    public static int ID_2131952154 = 2131952154;
    /**
     * 2131952301 is one below 2131952302, the third value declared, so the two third-position
     * series together cover 2131952274 to 2131952348, with gaps.
     */
    public static int ID_2131952301 = 2131952301;
}
