// Stand-in for the Audience Network SDK's event logger: each event of an ad (its token) is stored
// in the event database in the current session, then the stored events are uploaded (b_2).
package com.facebook.ads.v.y;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public class d_2 implements c_2 {
    public final Context a_4;

    public d_2(Context context) {
        this.a_4 = context.getApplicationContext();
    }

    /** Impression. */
    public void c(String token, Map<String, String> data) {
        a(token, "impression", data);
    }

    /** The ad was closed. */
    public void e(String token, Map<String, String> data) {
        a(token, "close", data);
    }

    public void a(String token, String type, Map<String, String> data) {
        com.facebook.ads.v.d0.a.i_2.a();
        com.facebook.ads.v.q.d_2 db = com.facebook.ads.v.q.d_2.get(a_4);
        db.h(token, type, System.currentTimeMillis() / 1000.0, com.facebook.ads.v.d0.a.i_2.d,
                com.facebook.ads.v.d0.a.i_2.c, new JSONObject(data).toString());
        new b_2(new g_2(a_4, db), com.facebook.ads.loader.response.AdServer.a() + "/log").a();
    }
}
