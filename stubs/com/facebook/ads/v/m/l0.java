// Stand-in for the Audience Network SDK's in-stream video adapter base; no in-stream ad is built
// in.
package com.facebook.ads.v.m;

public abstract class l0 extends com.facebook.ads.loader.rewardedvideo.AdAdapter {
}
