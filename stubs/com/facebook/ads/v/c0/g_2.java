// Stand-in for the Audience Network SDK's ad sizes: width g (-1 fills the parent) and height h in
// dp.
package com.facebook.ads.v.c0;

public enum g_2 {
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250),
    INTERSTITIAL(0, 0);

    public final int g;
    public final int h;

    g_2(int width, int height) {
        this.g = width;
        this.h = height;
    }

    /** The size of the given height; any other height is the 50 dp banner. */
    public static g_2 a(int height) {
        for (g_2 size : values()) {
            if (size.h == height) {
                return size;
            }
        }
        return BANNER_HEIGHT_50;
    }
}
