/*
 * Holds two public static int values, two apart, each equal to the digits in its name.
 */
package app.res;

public abstract class ResIdsN {
    public static int ID_2132017168 = 2132017168;
    public static int ID_2132017170 = 2132017170;
}
