// Stand-in for the Audience Network SDK's adapter display listener.
package com.facebook.ads.loader.rewardedvideo;

public interface AdDisplayListener {
    void onImpression(AdAdapter ad);

    void onClick(AdAdapter ad);

    void onAdReady(AdAdapter adapter);
}
