/*
 * Runs when a request exceeds its timeout. It releases the request, logs the failure for typed
 * providers, reports a request event marked as a timeout error, and finishes the load.
 */
package com.facebook.ads.loader;

import java.util.HashMap;
import java.util.Map;

import com.facebook.ads.v.t.e_2;
import com.facebook.ads.v.t.a;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.rewardedvideo.TypedAdProvider;

import com.facebook.ads.util.AdLogger;

public class RequestTimeoutTask implements Runnable {
    public final long timeoutMillis;
    public final AdAdapter request;
    public final a config;
    public final AdLoader owner;

    public RequestTimeoutTask(AdLoader owner, AdAdapter request, long timeoutMillis, a config) {
        this.owner = owner;
        this.request = request;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
    }

    @Override
    public void run() {
        AdLoader.releaseRequest(this.owner, this.request);
        // Only adapters that expose an ad type get a log line naming that type.
        if(request instanceof TypedAdProvider) {
            AdLogger.log(this.owner.tag, AdLogger.adTypeName(((TypedAdProvider)request).getAdType()) + " Failed. Ad request timed out");
        }
        Map params = AdLoader.createParams(this.owner, timeoutMillis);
        // The cast requires createParams to return a HashMap; any other Map type throws
        // ClassCastException here.
        HashMap paramsMap = (HashMap) params;
        paramsMap.put("error", "-1");
        paramsMap.put("msg", "timeout");
        AdLoader.fireTracking(this.owner, this.config.c.get(e_2.REQUEST), params);
        AdLoader.finishLoad(this.owner);
    }
}
