// Stand-in for the Audience Network SDK's ad adapter: one ad of a network, loaded for a controller.
package com.facebook.ads.loader.rewardedvideo;

import com.facebook.ads.loader.AdLoader;

public abstract class AdAdapter {

    /**
     * Loads the ad described by config for loader; readiness and failure go to loadListener,
     * impressions and clicks to displayListener.
     */
    public abstract void load(AdLoader loader, com.facebook.ads.v.t.a config, AdLoadListener loadListener,
                              AdDisplayListener displayListener);

    /** Releases what the ad holds. */
    public void onDestroy() {
    }
}
