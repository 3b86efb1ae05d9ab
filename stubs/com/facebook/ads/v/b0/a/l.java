// Stand-in for the Audience Network SDK's request parameters, sent form-encoded.
package com.facebook.ads.v.b0.a;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class l {
    public final Map<String, String> a = new HashMap<>();

    public String b() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : a.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
