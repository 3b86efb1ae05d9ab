// Stand-in for the Audience Network SDK's adapter kinds: format m, adapter class k (null when not
// built in) and its name j. v.m.s builds the list i.
package com.facebook.ads.v.m;

import com.facebook.ads.v.c0.b_2;

import java.util.List;

public enum u {
    ANBANNER(b_2.BANNER, com.facebook.ads.v.m.b_2.class, null),
    ANINTERSTITIAL(b_2.INTERSTITIAL, d_2.class, null),
    ANNATIVE(b_2.NATIVE, h_2.class, null),
    ANINSTREAMVIDEO(b_2.INSTREAM, l0.class, null),
    ANREWARDEDVIDEO(b_2.REWARDED_VIDEO, g0.class, null),
    YAHOONATIVE(b_2.NATIVE, null, "com.facebook.ads.v.m.YahooNativeAdapter"),
    INMOBINATIVE(b_2.NATIVE, null, "com.facebook.ads.v.m.InMobiNativeAdapter"),
    ADMOBNATIVE(b_2.NATIVE, null, "com.facebook.ads.v.m.AdMobNativeAdapter");

    public static List<u> i;

    public final b_2 m;
    public final Class k;
    public final String j;

    u(b_2 format, Class adapterClass, String className) {
        this.m = format;
        this.k = adapterClass;
        this.j = adapterClass != null ? adapterClass.getName() : className;
    }
}
