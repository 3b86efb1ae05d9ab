// Stand-in for the Audience Network SDK's ad controller. j asks the ad network stand-in
// (AdResponse) for the placement; PlacementLoadTask installs the answer and finishLoad tries its
// ads in order, each on an adapter of its kind (v.m.s) loaded through AdLoadCallback and
// ImpressionClickListener, with a RequestTimeoutTask armed. Events go to the listener c.
package com.facebook.ads.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.loader.response.AdResponse;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.v.c0.b_2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoader {
    public static final String a_4 = AdLoader.class.getSimpleName();
    public static final long TIMEOUT_MILLIS = 30000;

    public final Context tag;
    public final Host host;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String placementId;
    public final b_2 format;
    public com.facebook.ads.v.m.f_2 c;
    public AdAdapter pendingAdapter;
    public AdAdapter loadedAdapter;
    public com.facebook.ads.v.t.c_2 eventBatch;
    public long requestTime;

    /** Where landing pages are started from. */
    public static class Host {
        public final Context context;

        public Host(Context context) {
            this.context = context;
        }
    }

    public AdLoader(Context context, String placementId, com.facebook.ads.v.c0.h_2 placementType, b_2 format,
                    com.facebook.ads.v.c0.g_2 size, com.facebook.ads.v.c0.f_2 category, int count, boolean b) {
        this(context, placementId, placementType, format, size, category, count, b, EnumSet.of(com.facebook.ads.h_2.NONE));
    }

    public AdLoader(Context context, String placementId, com.facebook.ads.v.c0.h_2 placementType, b_2 format,
                    com.facebook.ads.v.c0.g_2 size, com.facebook.ads.v.c0.f_2 category, int count, boolean b,
                    EnumSet<com.facebook.ads.h_2> mediaTypes) {
        this.tag = context;
        this.host = new Host(context);
        this.placementId = placementId;
        this.format = format;
        com.facebook.ads.util.AdLogger.track(context);
    }

    /** Loads an ad for the placement. */
    public void j(Object bidPayload) {
        requestTime = System.currentTimeMillis();
        loadedAdapter = null;
        handler.post(new PlacementLoadTask(this, AdResponse.a(tag, placementId, format)));
    }

    /** Stops loading and releases the adapters. */
    public void h(boolean destroyed) {
        handler.removeCallbacksAndMessages(null);
        AdAdapter loaded = loadedAdapter;
        loadedAdapter = null;
        releaseRequest(this, pendingAdapter);
        releaseRequest(this, loaded);
        eventBatch = null;
    }

    /** The pending request is now the loaded ad. */
    public void notifyLoaded() {
        pendingAdapter = null;
    }

    /** Drops a request: it stops being pending and, unless it is the loaded ad, is destroyed. */
    public static void releaseRequest(AdLoader loader, AdAdapter adapter) {
        if (adapter == null) {
            return;
        }
        if (adapter == loader.pendingAdapter) {
            loader.pendingAdapter = null;
        }
        if (adapter != loader.loadedAdapter) {
            adapter.onDestroy();
        }
    }

    /**
     * Moves the load on: with no ad loaded or pending, the next ad of the batch is loaded; a batch
     * without any ad is reported as no fill.
     */
    public static void finishLoad(AdLoader loader) {
        com.facebook.ads.v.t.c_2 batch = loader.eventBatch;
        if (batch == null || loader.loadedAdapter != null || loader.pendingAdapter != null) {
            return;
        }
        if (batch.a.isEmpty()) {
            if (loader.c != null) {
                loader.c.e(new com.facebook.ads.v.c0.c_2(com.facebook.ads.v.c0.a.NO_FILL, null));
            }
            return;
        }
        if (batch.b >= batch.a.size()) {
            return;
        }
        com.facebook.ads.v.t.a config = batch.a.get(batch.b++);
        AdAdapter adapter = null;
        for (com.facebook.ads.v.m.u kind : com.facebook.ads.v.m.s.a_4) {
            if (kind.name().equals(config.a)) {
                try {
                    adapter = (AdAdapter) kind.k.newInstance();
                } catch (Exception e) {
                    com.facebook.ads.util.AdLogger.logException(e, loader.tag);
                }
            }
        }
        if (adapter == null) {
            loader.handler.post(new LoadCompleteTask(loader, null));
            return;
        }
        loader.pendingAdapter = adapter;
        Runnable timeout = new RequestTimeoutTask(loader, adapter, TIMEOUT_MILLIS, config);
        loader.handler.postDelayed(timeout, TIMEOUT_MILLIS);
        adapter.load(loader, config, new AdLoadCallback(loader, timeout),
                new ImpressionClickListener(loader, timeout, TIMEOUT_MILLIS, config));
    }

    /** Opens each tracking URL with the parameters appended. */
    public static void fireTracking(AdLoader loader, List<String> urls, Map params) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            new com.facebook.ads.v.d0.c.d_2(loader.tag, params, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
    }

    /** Request parameters of a beacon: time since the request and the timeout, in ms. */
    public static Map createParams(AdLoader loader, long timeoutMillis) {
        HashMap<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(System.currentTimeMillis() - loader.requestTime));
        params.put("timeout", String.valueOf(timeoutMillis));
        return params;
    }
}
