// Stand-in for the Audience Network SDK's adapter load listener.
package com.facebook.ads.loader.rewardedvideo;

import com.facebook.ads.AdError;

public interface AdLoadListener {
    void onLoadSuccess(AdAdapter adapter);

    void onLoadError(AdAdapter adapter, AdError error);

    void openLandingUrl(AdAdapter adapter, String url, boolean virtual);
}
