/*
 * Immutable int width a and height b.
 */
package com.facebook.ads.v.d0.a;

public class g_2 {
    public final int a;
    public final int b;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
