/*
 * Process-wide mutable ints that the activities share; they persist until reassigned or the
 * process ends.
 */
package com.calvaro.uchia;

public class statusNonton {
    public static int counter=0;
    public static int counter2=0;
    public static int posisi=0;
    public static int child=0;
    public static int ere=0;
    public static int ara=0;
    public static int kembali=0;
}
