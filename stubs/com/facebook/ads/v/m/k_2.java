// Stand-in for the Audience Network SDK's rewarded video adapter base: a loads the ad from its
// parameters (placementId, requestTime, data), b shows it; a_4 is a preset screen orientation, -1
// for none.
package com.facebook.ads.v.m;

import android.content.Context;

import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdDisplayListener;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;

import java.util.HashMap;
import java.util.Map;

public abstract class k_2 extends AdAdapter {
    public int a_4 = -1;

    public abstract void a(Context context, AdLoadListener listener, Map<String, Object> params, boolean startOnReady);

    public abstract boolean b();

    @Override
    public void load(AdLoader loader, com.facebook.ads.v.t.a config, AdLoadListener loadListener,
                     AdDisplayListener displayListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("placementId", loader.placementId);
        params.put("requestTime", loader.requestTime);
        params.put("data", config.b);
        a(loader.tag, loadListener, params, false);
    }
}
