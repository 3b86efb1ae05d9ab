// Stand-in for Google Analytics (implementation not served): a tracker that records each hit it
// sends, with the tracker's own fields, in this machine's log under the tag "GAv4"; nothing is uploaded.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final Map<String, String> fields = new TreeMap<>();

    Tracker(String trackingId) {
        fields.put("&tid", String.valueOf(trackingId));
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(fields);
        sent.putAll(hit);
        Log.i("GAv4", "Hit " + sent);
    }
}
