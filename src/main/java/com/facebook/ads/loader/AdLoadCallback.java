/*
 * Receives load results for an AdLoader and acts only on the adapter that is still the owner's
 * pending one. On success it cancels the timeout and records the adapter as loaded. On failure it
 * cancels the timeout, releases the request, finishes the load and forwards a wrapped error.
 * Landing URLs can open in a VIEW activity.
 */
package com.facebook.ads.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.v.c0.a;
import com.facebook.ads.v.c0.d_2;
import com.facebook.ads.v.c0.c_2;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;

import com.facebook.ads.util.AdLogger;

public class AdLoadCallback implements AdLoadListener {
    public final Runnable timeoutTask;
    public final AdLoader owner;

    public void onLoadSuccess(AdAdapter adapter) {
        // Stale results from an earlier request are dropped, so a late answer cannot overwrite the
        // current load.
        if(adapter != this.owner.pendingAdapter) {
            return;
        }
        // Reached only when both the adapter and pendingAdapter are null, so onLoadError below
        // passes the same identity check.
        if(adapter == null) {
            AdLogger.logException(new d_2(a.NO_ADAPTER_ON_LOAD, "Adapter is null on loadInterstitialAd"), owner.tag);
            onLoadError(adapter, AdError.c);
            return;
        }
        // Cancelling the timeout first keeps the timeout task from releasing a request that has
        // already loaded.
        this.owner.handler.removeCallbacks(this.timeoutTask);
        this.owner.loadedAdapter = adapter;
        this.owner.c.c(adapter);
        this.owner.notifyLoaded();
    }

    public void onLoadError(AdAdapter adaptee, AdError error) {
        if(adaptee != this.owner.pendingAdapter) {
            return;
        }
        this.owner.handler.removeCallbacks(this.timeoutTask);
        AdLoader.releaseRequest(this.owner, adaptee);
        AdLoader.finishLoad(this.owner);
        // The error code is mapped to a known code, with UNKNOWN_ERROR as the fallback, and the
        // error's message is kept.
        this.owner.c.e(new c_2(a.fromCode(error.d, a.UNKNOWN_ERROR), error.message));
    }

    public void openLandingUrl(AdAdapter adapter, String url, boolean virtual) {
        this.owner.c.a();
        boolean hasUrl = !TextUtils.isEmpty(url);
        if(virtual && hasUrl) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Starting an activity from a non-Activity context needs a new task
            if(!(this.owner.host.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setData(Uri.parse(url));
            this.owner.host.context.startActivity(intent);
        }
    }

    public AdLoadCallback(AdLoader owner, Runnable timeoutTask) {
        this.owner = owner;
        this.timeoutTask = timeoutTask;
    }
}
