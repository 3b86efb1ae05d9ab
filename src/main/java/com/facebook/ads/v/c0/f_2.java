/*
 * Two-constant enum, each constant carrying a fixed int code in d.
 */
package com.facebook.ads.v.c0;

public enum f_2 {
    ADS(0),
    APP_OF_THE_DAY(1);
    
    public final int d;

    private f_2(int code) {
        this.d = code;
    }
}
