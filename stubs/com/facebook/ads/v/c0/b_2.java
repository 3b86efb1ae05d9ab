// Stand-in for the Audience Network SDK's ad formats; v.m.s reads their order.
package com.facebook.ads.v.c0;

public enum b_2 {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    INSTREAM,
    REWARDED_VIDEO
}
