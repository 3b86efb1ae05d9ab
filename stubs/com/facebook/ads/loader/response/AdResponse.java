// Stand-in for the Audience Network's answer to an ad request, made on this machine: for a non-
// empty placement id one plain ad of the asked format, whose link, media, beacons and event log point
// at AdServer; for an empty id no ad at all.
package com.facebook.ads.loader.response;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.v.c0.b_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse {
    public final com.facebook.ads.v.t.c_2 eventBatch;

    public AdResponse(com.facebook.ads.v.t.c_2 eventBatch) {
        this.eventBatch = eventBatch;
    }

    public static AdResponse a(Context context, String placementId, b_2 format) {
        String server = AdServer.a();
        com.facebook.ads.v.d0.a.i_2.a();
        com.facebook.ads.v.t.c_2 batch = new com.facebook.ads.v.t.c_2(
                new com.facebook.ads.v.t.d_2(com.facebook.ads.v.d0.a.i_2.d, com.facebook.ads.v.d0.a.i_2.c), server + "/log");
        if (TextUtils.isEmpty(placementId)) {
            return new AdResponse(batch);
        }
        try {
            JSONObject image = new JSONObject().put("url", server + "/media/image.png").put("width", 64).put("height", 64);
            JSONObject data = new JSONObject()
                    .put("title", "Sample ad")
                    .put("subtitle", "Local stand-in")
                    .put("body", "An ad served by the local stand-in of the ad network.")
                    .put("advertiser_name", "Stand-in advertiser")
                    .put("call_to_action", "Open")
                    .put("link", server + "/landing")
                    .put("ct", "token-" + placementId)
                    .put("image", image)
                    .put("icon", image)
                    .put("ad_choices_text", "AdChoices")
                    .put("ad_choices_link_url", server + "/adchoices")
                    .put("ad_choices_icon", new JSONObject().put("url", server + "/media/adchoices.png").put("width", 24).put("height", 16))
                    .put("video_url", format == b_2.REWARDED_VIDEO || format == b_2.NATIVE ? server + "/media/video.mp4" : "")
                    .put("skippable_seconds", 5)
                    .put("video_duration_sec", 15);
            JSONArray tracking = new JSONArray();
            for (String type : new String[]{"request", "impression", "click"}) {
                tracking.put(new JSONObject().put("type", type).put("url", server + "/track?type=" + type + "&placement=" + placementId));
            }
            batch.a.add(new com.facebook.ads.v.t.a("AN" + format.name().replace("_", ""), data, tracking));
        } catch (Exception e) {
            com.facebook.ads.util.AdLogger.logException(e, context);
        }
        return new AdResponse(batch);
    }
}
