/*
 * Checked exception whose message reports that Google Play is not installed.
 */
package com.facebook.ads.v.d0.c;

public class b_2 extends Exception {

    public b_2() {
        super("Google Play is not installed");
    }
}
