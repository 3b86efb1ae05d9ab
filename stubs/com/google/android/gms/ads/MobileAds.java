// Stand-in for Google Mobile Ads (play-services-ads, not served): the SDK entry point. No network;
// the ads of this stand-in are filled on this machine (see AdLoader, AdView, InterstitialAd).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * This is empty here, while the SDK starts its initialization on this call.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Runs a load's answer on the main thread, as the SDK does; an empty ad unit id is an invalid request. */
    public static void answer(String adUnitId, AdListener listener, Runnable fill) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id"));
            } else {
                fill.run();
            }
        });
    }
}
