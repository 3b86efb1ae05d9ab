/*
 * Reports display events for the owner's current ad and fires each tracking URL from the config at
 * most once per listener instance: impression, click and request. Ad readiness cancels the timeout
 * and records the loaded adapter, as a load success does, and only then logs the request with
 * timing parameters.
 */
package com.facebook.ads.loader;

import java.util.Map;

import com.facebook.ads.v.t.e_2;
import com.facebook.ads.v.t.a;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdDisplayListener;

public class ImpressionClickListener implements AdDisplayListener {
    public boolean impressionLogged;
    public boolean clickLogged;
    public final Runnable timeoutTask;
    public final a config;
    public boolean requestLogged;
    public final long timeoutMillis;
    public final AdLoader owner;

    @Override
    public void onImpression(AdAdapter ad) {
        // The flag lets repeated impression callbacks from the adapter fire tracking only once.
        if(!this.impressionLogged) {
            this.impressionLogged = true;
            AdLoader.fireTracking(this.owner, this.config.c.get(e_2.IMPRESSION), null);
        }
    }

    @Override
    public void onClick(AdAdapter ad) {
        if(!this.clickLogged) {
            this.clickLogged = true;
            AdLoader.fireTracking(this.owner, this.config.c.get(e_2.CLICK), null);
        }
        // Unlike the click tracking, this owner notification runs on every click.
        if(this.owner.c != null) {
            this.owner.c.a();
        }
    }

    public void onAdReady(AdAdapter adapter) {
        // Readiness from an adapter that is no longer pending is ignored.
        if(adapter != this.owner.pendingAdapter) {
            return;
        }
        this.owner.handler.removeCallbacks(this.timeoutTask);
        this.owner.loadedAdapter = adapter;
        this.owner.c.c(adapter);
        if(!requestLogged) {
            this.requestLogged = true;
            // Parameters built from the timeout are attached only to the request event.
            Map params = AdLoader.createParams(this.owner, this.timeoutMillis);
            AdLoader.fireTracking(this.owner, this.config.c.get(e_2.REQUEST), params);
        }
    }

    public ImpressionClickListener(AdLoader owner, Runnable timeoutTask, long timeoutMillis, a config) {
        this.owner = owner;
        this.timeoutTask = timeoutTask;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
        this.requestLogged = false;
        this.impressionLogged = false;
        this.clickLogged = false;
    }
}
