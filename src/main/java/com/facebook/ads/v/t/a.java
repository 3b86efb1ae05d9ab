/*
 * Groups tracking URLs from a JSON array by e_2 event type, keeping an identifier and a raw config
 * object beside them; entries that cannot be read are skipped one at a time.
 */
package com.facebook.ads.v.t;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class a {
    public final Map<e_2, List<String>> c = new HashMap<>();

    public final JSONObject b;

    public final String a;

    public a(String identifier, JSONObject config, JSONArray trackingUrls) {
        this.a = identifier;
        this.b = config;

        // With no entries the map stays empty, so c.get returns null for every type.
        if (trackingUrls == null || trackingUrls.length() == 0) {
            return;
        }

        // Every type gets a list first, so the add below always has a target.
        for (e_2 type : e_2.values()) {
            c.put(type, new LinkedList<>());
        }

        for (int i = 0; i < trackingUrls.length(); i++) {
            try {
                JSONObject targetObject = trackingUrls.getJSONObject(i);
                String typeString = targetObject.getString("type");
                String url = targetObject.getString("url");
                // A type of "click" becomes CLICK; an unknown name makes valueOf throw, so only
                // that entry is skipped.
                e_2 type = e_2.valueOf(typeString.toUpperCase(Locale.US));

                if (type != null && !TextUtils.isEmpty(url)) {
                    c.get(type).add(url);
                }
            } catch (Exception e) {
                // Malformed or unknown entries are skipped
            }
        }
    }
}
