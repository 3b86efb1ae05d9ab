// Stand-in for the Audience Network SDK's adapters that tell their ad format.
package com.facebook.ads.rewardedvideo;

public interface TypedAdProvider {
    com.facebook.ads.v.c0.b_2 getAdType();
}
