// Stand-in for the Audience Network SDK's interstitial adapter: an ad with a title loads at once
// (one without fails as no fill) and a shows it in AudienceNetworkActivity, whose broadcasts under
// the ad's unique id become the loader's displayed, impression, click and dismissed events.
package com.facebook.ads.v.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdDisplayListener;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;

import java.util.UUID;

public class d_2 extends AdAdapter {
    public static final String DISPLAYED = "com.facebook.ads.interstitial.displayed";
    public static final String IMPRESSION = "com.facebook.ads.interstitial.impression";
    public static final String CLICKED = "com.facebook.ads.interstitial.clicked";
    public static final String DISMISSED = "com.facebook.ads.interstitial.dismissed";

    public final String id = UUID.randomUUID().toString();
    public AdLoader loader;
    public org.json.JSONObject data;
    public AdLoadListener loadListener;
    public AdDisplayListener displayListener;

    public final BroadcastReceiver events = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (loader.c == null) {
                return;
            }
            if ((DISPLAYED + ":" + id).equals(action)) {
                loader.c.h();
            } else if ((IMPRESSION + ":" + id).equals(action)) {
                displayListener.onImpression(d_2.this);
                loader.c.f();
            } else if ((CLICKED + ":" + id).equals(action)) {
                displayListener.onClick(d_2.this);
                loader.host.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("link")))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if ((DISMISSED + ":" + id).equals(action)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                loader.c.i();
            }
        }
    };

    @Override
    public void load(AdLoader loader, com.facebook.ads.v.t.a config, AdLoadListener loadListener,
                     AdDisplayListener displayListener) {
        this.loader = loader;
        this.data = config.b;
        this.loadListener = loadListener;
        this.displayListener = displayListener;
        if (data.optString("title").isEmpty()) {
            loadListener.onLoadError(this, com.facebook.ads.AdError.b);
        } else {
            loadListener.onLoadSuccess(this);
        }
    }

    /** Shows the ad full screen. */
    public void a(Context context) {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{DISPLAYED, IMPRESSION, CLICKED, DISMISSED}) {
            filter.addAction(action + ":" + id);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(events, filter);
        context.startActivity(new Intent(context, AudienceNetworkActivity.class)
                .putExtra("viewType", com.facebook.ads.v.f0.b_2.INTERSTITIAL)
                .putExtra("uniqueId", id)
                .putExtra("title", data.optString("title"))
                .putExtra("body", data.optString("body"))
                .putExtra("call_to_action", data.optString("call_to_action"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
