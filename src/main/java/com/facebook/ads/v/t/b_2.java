/*
 * Reads one url, key and value entry and its expiry from a JSON object; missing strings become
 * empty.
 */
package com.facebook.ads.v.t;

import java.util.Date;

import org.json.JSONObject;

public class b_2 {
    public String a;
    public String b;
    public String c;
    public Date d;

    public b_2(JSONObject config) {
        String jsonUrl = config.optString("url");
        String jsonKey = config.optString("key");
        String jsonValue = config.optString("value");
        long jsonExpiration = config.optLong("expiration");

        // Expiration is read as seconds: 60 gives 60000 ms, and an absent value gives 0, the
        // epoch.
        Date expiration = new Date(jsonExpiration * 1000);

        a = jsonUrl;
        b = jsonKey;
        c = jsonValue;
        d = expiration;
    }
}
