/*
 * Callbacks a rewarded video ad reports to its host across its lifecycle: loaded, shown, clicked,
 * closed, failed, and a view becoming ready.
 */
package com.facebook.ads.listener;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.loader.rewardedvideo.RewardedVideoAd;

public interface AdEventListener {
    void onAdLoaded(RewardedVideoAd ad);
    void onAdClosed(RewardedVideoAd ad);
    void onAdError(RewardedVideoAd ad, AdError error);
    void onAdShown(RewardedVideoAd ad);
    void onAdClicked(RewardedVideoAd ad);
    void onAdViewReady(RewardedVideoAd ad, View view);
}
