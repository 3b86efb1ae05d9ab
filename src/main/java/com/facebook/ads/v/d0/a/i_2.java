/*
 * On the first call, a sets c to the current time in seconds and d to a random UUID, using
 * double-checked locking on the constant a.
 */
package com.facebook.ads.v.d0.a;

import java.util.UUID;

public class i_2 {
    public static final String a = "i";
    public static volatile boolean b;
    public static double c;
    public static String d;

    public static void a() {
        if (!b) {
            synchronized (a) {
                if (!b) {
                    c = ((double) System.currentTimeMillis()) / 1000.0d;
                    d = UUID.randomUUID().toString();
                    // b is volatile and set last, so any thread that sees it true also sees c and
                    // d.
                    b = true;
                }
            }
        }
    }
}
