// Stand-in for the Audience Network SDK's native adapter: the ad's content (q) and its AdChoices
// label, icon and link, read from the ad data.
package com.facebook.ads.v.m;

import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdDisplayListener;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;

import org.json.JSONObject;

public class h_2 extends AdAdapter {
    public q a;
    public JSONObject data;

    @Override
    public void load(AdLoader loader, com.facebook.ads.v.t.a config, AdLoadListener loadListener,
                     AdDisplayListener displayListener) {
        data = config.b;
        a = q.a(data);
        displayListener.onAdReady(this);
    }

    /** Title. */
    public String C() {
        return a.a;
    }

    /** AdChoices icon, or null. */
    public com.facebook.ads.v.z.f_2 D() {
        JSONObject icon = data.optJSONObject("ad_choices_icon");
        return icon == null ? null
                : new com.facebook.ads.v.z.f_2(icon.optString("url"), icon.optInt("width"), icon.optInt("height"));
    }

    /** AdChoices link. */
    public String E() {
        return data.optString("ad_choices_link_url");
    }

    /** AdChoices label. */
    public String F() {
        return data.optString("ad_choices_text");
    }

    /** Video URL. */
    public String G() {
        return a.i;
    }

    /** URL reported when the AdChoices link is opened. */
    public String c() {
        return data.optString("ad_choices_click_url");
    }

    /** Whether the AdChoices badge is shown: only with a link. */
    public boolean u() {
        return !E().isEmpty();
    }
}
