/*
 * Exception with a fixed message and no cause.
 */
package com.facebook.ads.v.c0;

public class k_2 extends Exception {
    public k_2() {
        super("SRTE");
    }
}
