// Stand-in for the Audience Network SDK's kinds of full-screen page.
package com.facebook.ads.v.f0;

public enum b_2 {
    INTERSTITIAL,
    REWARDED_VIDEO
}
