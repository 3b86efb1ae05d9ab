// Stand-in for the myTarget SDK class ResponseParser (the SDK is not served): reads an ad response,
// {"sections": [{"type": "appwall", "id": ..., "title": ..., "banners": [{"id": ..., "title": ...,
// "hasNotification": ..., "stats": [{"type": ..., "url": ...}]}]}]}, into the ad section. Only the
// appwall, which the present code loads, is read; other section types are skipped.
package com.my.target.core.parsers;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.Logger;
import com.my.target.core.models.AdItem;
import com.my.target.core.models.AdSection;
import com.my.target.core.models.banners.AppwallBanner;
import com.my.target.core.models.sections.AppwallSection;
import com.my.target.core.models.stats.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    /** True when the response gave at least one banner. */
    public static boolean parse(String response, AdSection adSection, AdConfig config, AdItem item, Context context) {
        boolean parsed = false;
        try {
            JSONArray sections = new JSONObject(response).optJSONArray("sections");
            for (int i = 0; sections != null && i < sections.length(); i++) {
                JSONObject json = sections.getJSONObject(i);
                if (!"appwall".equals(json.optString("type"))) {
                    Logger.logDebug("section type not read: " + json.optString("type"));
                    continue;
                }
                AppwallSection section = new AppwallSection(json.optString("id", Integer.toString(config.getSlot())), 0);
                section.setTitle(json.optString("title", null));
                JSONArray banners = json.optJSONArray("banners");
                for (int j = 0; banners != null && j < banners.length(); j++) {
                    JSONObject bannerJson = banners.getJSONObject(j);
                    if (!bannerJson.has("id")) {
                        continue;
                    }
                    AppwallBanner banner = new AppwallBanner(bannerJson.getString("id"), "appwall");
                    banner.setTitle(bannerJson.optString("title", null));
                    banner.setHasNotification(bannerJson.optBoolean("hasNotification"));
                    JSONArray stats = bannerJson.optJSONArray("stats");
                    for (int k = 0; stats != null && k < stats.length(); k++) {
                        banner.addStat(new Stat(stats.getJSONObject(k).getString("type"), stats.getJSONObject(k).getString("url")));
                    }
                    parsed |= section.addBanner(banner);
                }
                adSection.addSection(section);
            }
        } catch (JSONException e) {
            Logger.logDebug("bad ad response: " + e.getMessage());
        }
        return parsed;
    }
}
