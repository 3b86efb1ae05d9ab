// Stand-in for the Audience Network SDK's public rewarded video ad type.
package com.facebook.ads.loader.rewardedvideo;

public interface RewardedVideoAd extends com.facebook.ads.Ad {
}
