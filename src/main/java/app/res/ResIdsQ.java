/*
 * Holds one public static int, 2132213765, the largest value across these classes and 15269882
 * below the int maximum of 2147483647.
 */
package app.res;

public abstract class ResIdsQ {
    public static int ID_2132213765 = 2132213765;
}
