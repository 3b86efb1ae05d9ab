/*
 * Requests a URL in the background and tells a listener whether the server answered with status
 * 200, as a rewarded-video reward success or failure string. doInBackground appends a serialized
 * "analog" value and each extra parameter to the URL, then tries up to twice, each time with a
 * freshly configured client. onPostExecute and onCancelled pass the outcome to the callback
 * reached through the listener g.
 */
package com.facebook.ads.v.d0.c;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.util.AdLogger;
import com.facebook.ads.v.b0.a.h_2;
import com.facebook.ads.v.b0.a.k_2;
import com.facebook.ads.v.b0.a.l;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class d_2 extends AsyncTask<String, Void, e_2> {
    public static final String a_4 = d_2.class.getSimpleName();

    // URLs that are never requested
    public static final Set<String> b = new HashSet<>();

    static {
        b.add("#");
        b.add("null");
    }

    public Context c;

    public k_2 f;

    public Map<String, String> d;

    public Map<String, String> e_4;

    /**
     * @param context      context used to set up the request
     * @param extraParams  Payload appended to the URL as query parameters
     * @param postParams   not used
     */
    public d_2(Context context,
               Map<String, String> extraParams,
               Map<String, String> postParams) {
        this.c = context;
        this.d = extraParams != null ? new HashMap<>(extraParams) : null;

        this.e_4 = null;
    }

    @Override
    public e_2 doInBackground(String... params) {
        String url = params[0];
        // Empty URLs and the placeholders "#" and "null" are never requested, so the task returns
        // null and the listener is told of failure.
        if (!TextUtils.isEmpty(url) && !b.contains(url)) {
            try {
                // A serialization failure only leaves "analog" off the URL; the request still goes
                // ahead.
                url = a(url, "analog", AdLogger.serialize(com.facebook.ads.v.s.a.a()));
            } catch (Exception e) {
                // the URL is used without this parameter
            }

            if (d != null && !d.isEmpty()) {
                for (Map.Entry<String, String> extraParam : d.entrySet()) {
                    url = a(url, extraParam.getKey(), extraParam.getValue());
                }
            }

            int attempt = 1;
            // The post-increment tests 1 and then 2, so the loop makes at most two attempts.
            while (attempt++ <= 2) {
                boolean success = false;
                com.facebook.ads.v.b0.a.a client = new com.facebook.ads.v.b0.a.a();
                c_2.b(c, client, true);
                try {
                    // With e_4 null, as the constructor leaves it, the request goes through d
                    // without a body.
                    if (e_4 != null && e_4.size() != 0) {
                        l body = new l();
                        body.a.putAll(e_4);
                        this.f = client.h(new h_2(url, body));
                    } else {
                        this.f = client.d(url, null);
                    }
                    // A null response or any other status counts as failure, and the loop tries
                    // again if an attempt remains.
                    if (this.f != null && this.f.a == 200) {
                        success = true;
                    }
                } catch (Exception e2) {
                    Log.e(a_4, "Error opening url: " + url, e2);
                }

                if (success) {
                    return new e_2(this.f);
                }
            }
        }

        return null;
    }

    @Override
    public void onCancelled() {
        if (this.g != null) {
            // g must be a com.facebook.ads.v.g0.f.c_2, or this cast throws ClassCastException.
            com.facebook.ads.v.g0.a.a_2 callback = ((com.facebook.ads.v.g0.f.c_2) this.g).a.j;
            if (callback != null) {
                callback.a("com.facebook.ads.rewarded_video.server_reward_failed");
            }
        }
    }

    @Override
    public void onPostExecute(e_2 result) {
        // call callback
        if (this.g != null) {
            com.facebook.ads.v.g0.a.a_2 callback = ((com.facebook.ads.v.g0.f.c_2) this.g).a.j;
            if (callback != null) {
                // Since doInBackground returns a result only after status 200, any non-null result
                // reports success.
                callback.a(result != null && result.a == 200
                        ? "com.facebook.ads.rewarded_video.server_reward_success"
                        : "com.facebook.ads.rewarded_video.server_reward_failed");
            }
        }
    }

    public final String a(String url, String key, String value) {
        // A missing piece leaves the URL unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }

        // For example, a("/r?id=1", "k", "a b") gives "/r?id=1&k=a+b", while "/r" gives
        // "/r?k=a+b".
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + key + "=" + URLEncoder.encode(value);
    }

    public a g;

    /**
     * Listener notified of the verification result.
     */
    public interface a {
    }
}
