/*
 * Loads an ad from a params map, builds a j_2 data bundle from its JSON, and shows the ad by
 * starting an activity. Method a must run first: it stores the context, listener and bundle,
 * registers a local broadcast receiver m for the listed video and reward events, and starts
 * caching media. When caching reports back, e_4 becomes true and this adapter is handed to the
 * listener's owning loader. Method b launches the activity only while e_4 is true, passing the
 * bundle and the unique id b, and onDestroy unregisters the receiver.
 */
package com.facebook.ads.v.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.v.g0.i$f$b0;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class g0 extends k_2 {

    /**
     * Holds the placement id's text before its first underscore, or an empty string when there is
     * no id; for example, "123_456" gives "123".
     */
    public String f_4;
    /**
     * This random id is created per instance. It is sent in the launch intent as "uniqueId" and is
     * also given to the receiver m.
     */
    public final String b = UUID.randomUUID().toString();
    public j_2 i_4;
    public Context c_4;
    /**
     * Becomes true only in the caching callback, and b refuses to launch while it is false.
     */
    public boolean e_4 = false;
    public com.facebook.ads.loader.rewardedvideo.AdLoadListener d;
    public String g;
    public long h;
    public m j;


    @Override
    public void a(Context context, com.facebook.ads.loader.rewardedvideo.AdLoadListener listener, Map<String, Object> params, final boolean startOnReady) {
        this.c_4 = context;
        this.d = listener;
        // Reset here so that a new load is not shown as ready until caching completes again.
        e_4 = false;

        g = (String) params.get("placementId");
        // The cast unboxes the value, so params must hold a Long under "requestTime"; if the entry
        // is absent, this line throws.
        h = (long) params.get("requestTime");
        f_4 = g != null ? g.split("_")[0] : "";

        // The "data" entry is required, because the next line dereferences it.
        JSONObject data = (JSONObject) params.get("data");
        JSONObject layout = data.optJSONObject("layout");
        String videoUrl = data.optString("video_url");
        String ct = data.optString("ct");

        byte[] endCardMarkup = e.c.a.f_2.w(data.optString("end_card_markup"));
        String activationCommand = data.optString("activation_command");

        String advertiserName = data.optString("advertiser_name");
        String title = data.optString("title");
        String subtitle = data.optString("subtitle");
        String body = data.optString("body");

        // A missing icon or image object falls back to an empty URL rather than null.
        String iconUrl = data.optJSONObject("icon") != null ? data.optJSONObject("icon").optString("url") : "";
        String imageUrl = data.optJSONObject("image") != null ? data.optJSONObject("image").optString("url") : "";
        int skippSeconds = data.optInt("skippable_seconds");
        int videoDuration = data.optInt("video_duration_sec");

        // Without a layout object, both orientations get a default x.
        final x verticalImageSpec = layout != null ? x.b(layout.optJSONObject("portrait")) : new x();
        final x landscapeImageSpec = layout != null ? x.b(layout.optJSONObject("landscape")) : new x();

        double ratingValue = data.optDouble("rating_value", 0);
        int ratingCount = data.optInt("rating_count", 0);
        JSONArray images = data.optJSONArray("end_card_images");
        // Only non-empty end-card URLs are kept, and blank array entries are dropped.
        ArrayList<String> baseList = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.length(); ++i) {
                String url = images.optString(i);
                if (!TextUtils.isEmpty(url))
                    baseList.add(url);
            }
        }
        String socialContext = data.optString("fbad_command");

        String ctaLabel = data.optString("call_to_action");
        String adChoicesLinkUrl = data.optString("ad_choices_link_url");

        JSONObject genericText = data.optJSONObject("generic_text");
        // Falls back to "Sponsored" when generic_text, or its "sponsored" key, is missing.
        String sponsoredLabel = genericText == null ? "Sponsored" : genericText.optString("sponsored", "Sponsored");

        i_4 = new j_2(
                videoUrl,
                ct,
                endCardMarkup,
                activationCommand,
                advertiserName,
                title,
                subtitle,
                body,
                iconUrl,
                imageUrl,
                skippSeconds,
                videoDuration,
                verticalImageSpec,
                landscapeImageSpec,
                ratingValue,
                ratingCount,
                baseList,
                socialContext,
                ctaLabel,
                adChoicesLinkUrl,
                sponsoredLabel);

        // The bundle is built first, but a load without a video URL is reported as error b before
        // any receiver is registered or any media is queued.
        if (TextUtils.isEmpty(videoUrl)) {
            this.d.onLoadError(this, com.facebook.ads.AdError.b);
            return;
        }

        // The receiver gets the unique id, this adapter and the listener, so it can relay the
        // actions below.
        this.j = new m(this.b, this, listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(i$f$b0.REWARDED_VIDEO_COMPLETE.a(j.a));
        filter.addAction(i$f$b0.REWARDED_VIDEO_ERROR.a(j.a));
        filter.addAction(i$f$b0.REWARDED_VIDEO_AD_CLICK.a(j.a));
        filter.addAction(i$f$b0.REWARDED_VIDEO_IMPRESSION.a(j.a));
        filter.addAction(i$f$b0.REWARDED_VIDEO_CLOSED.a(j.a));
        filter.addAction(i$f$b0.REWARD_SERVER_SUCCESS.a(j.a));
        filter.addAction(i$f$b0.REWARD_SERVER_FAILED.a(j.a));
        // Registered on the LocalBroadcastManager for this context, which is the same instance
        // that onDestroy unregisters from.
        LocalBroadcastManager.getInstance(this.c_4).registerReceiver(this.j, filter);

        // Queues the bundle's video and images for caching, and the callback passed below runs
        // once caching ends.
        com.facebook.ads.v.p.b_2 renderer = new com.facebook.ads.v.p.b_2(this.c_4);
        renderer.b(this.i_4.a);
        renderer.c(this.i_4.i, -1, -1);
        renderer.c(this.i_4.j, -1, -1);
        renderer.c(this.i_4.i, -1, -1);
        // Each end-card image URL from the bundle is queued as well.
        for (String endCardImage : this.i_4.a()) {
            renderer.c(endCardImage, -1, -1);
        }
        renderer.a(new com.facebook.ads.v.p.a() {

            @Override
            public void b() {
                // With startOnReady set, this callback reports error c instead of marking the ad
                // ready.
                if (startOnReady) {
                    g0.this.d.onLoadError(g0.this, com.facebook.ads.AdError.c);
                    return;
                }
                c();
            }

            // Marks the ad ready and casts the listener to AdLoadCallback to reach its owning
            // AdLoader. It then stores this adapter as loaded, notifies the loader's c, and saves
            // the cached video path into the bundle's s. The cast fails unless the listener is an
            // AdLoadCallback.
            public final void c() {
                g0.this.e_4 = true;
                com.facebook.ads.loader.AdLoader controller = ((com.facebook.ads.loader.AdLoadCallback) g0.this.d).owner;
                controller.loadedAdapter = g0.this;
                controller.c.c(g0.this);
                String videoPath = renderer.d(g0.this.i_4.a);
                g0.this.i_4.s = videoPath;
            }

            @Override
            public void a() {
                c();
            }
        });
    }

    @Override
    public boolean b() {
        // Returns false until the caching callback has set the ready flag.
        if (!e_4) {
            return false;
        }

        // Cleared before the bundle is put into the intent.
        i_4.r = null;
        Intent intent = new Intent(this.c_4, AudienceNetworkActivity.class);
        intent.putExtra("viewType", com.facebook.ads.v.f0.b_2.REWARDED_VIDEO);
        intent.putExtra("rewardedVideoAdDataBundle", this.i_4);
        intent.putExtra("uniqueId", this.b);
        intent.putExtra("rewardServerURL", (String) null);
        intent.putExtra("placementId", this.g);
        intent.putExtra("requestTime", this.h);

        // A preset orientation applies only while system auto-rotation is off
        if (this.a_4 != -1 && Settings.System.getInt(this.c_4.getContentResolver(), "accelerometer_rotation", 0) != 1) {
            intent.putExtra("predefinedOrientationKey", this.a_4);
        } else {
            // Otherwise the stored setting decides. A missing value or the string "null" counts as
            // disabled, and any value other than "autorotate_enabled" forces orientation value 6.
            String adAutoRotate = com.facebook.ads.v.x.a.g(this.c_4).b.getString("video_and_endcard_autorotate", "autorotate_disabled");
            if (adAutoRotate == null || adAutoRotate.equals("null")) {
                adAutoRotate = "autorotate_disabled";
            }
            if (!adAutoRotate.equals("autorotate_enabled")) {
                intent.putExtra("predefinedOrientationKey", 6);
            }
        }

        if (!(this.c_4 instanceof Activity)) {
            // startActivity needs a new task when called from a non-Activity context.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.c_4.startActivity(intent);
        return true;
    }

    @Override
    public void onDestroy() {
        // Stays null when a was never called or returned early because the video URL was empty.
        if (this.j != null) {
            try {
                // Any exception, such as one for a receiver that is no longer registered, is
                // swallowed so that destroy does not throw.
                LocalBroadcastManager.getInstance(this.c_4).unregisterReceiver(this.j);
            } catch (Exception e) {
            }
        }
    }
}
