// Stand-in for the Audience Network SDK's bundled icons: each with the colour of its placeholder.
package com.facebook.ads.icons;

public enum b_2 {
    IC_AD_CHOICES(0xFF7F8C8D);

    public final int a;

    b_2(int color) {
        this.a = color;
    }
}
