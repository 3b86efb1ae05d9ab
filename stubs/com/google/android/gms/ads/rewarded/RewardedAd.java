// Stand-in for Google Mobile Ads (play-services-ads, not served): a rewarded ad, loaded on this
// machine (no network); an empty ad unit id fails to load.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        MobileAds.answer(adUnitId, new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loadCallback.onAdFailedToLoad(error);
            }
        }, () -> loadCallback.onAdLoaded(new RewardedAd()));
    }
}
