// Stand-in for the Audience Network SDK's event-log uploader: the batch that b_3 builds is posted
// to the endpoint; the endpoint's answer (the ids it received, with codes) goes back to b_3.e, and
// a failed upload counts an attempt for each event (b_3.g).
package com.facebook.ads.v.y;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class b_2 {
    /** Builds the batches and learns their outcome. */
    public interface b_3 {
        JSONObject b();

        boolean e(JSONArray received);

        void g(JSONArray events);
    }

    public final b_3 a;
    public final String b;

    public b_2(b_3 source, String endpoint) {
        this.a = source;
        this.b = endpoint;
    }

    /** Uploads in the background. */
    public void a() {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                c();
            }
        });
    }

    public void c() {
        JSONObject payload = a.b();
        if (payload == null) {
            return;
        }
        try {
            com.facebook.ads.v.b0.a.l body = new com.facebook.ads.v.b0.a.l();
            body.a.put("payload", payload.toString());
            com.facebook.ads.v.b0.a.k_2 response = new com.facebook.ads.v.b0.a.a().h(new com.facebook.ads.v.b0.a.h_2(b, body));
            if (response.a == 200) {
                a.e(new JSONArray(response.b));
                return;
            }
        } catch (Exception e) {
            // counted as a failed attempt below
        }
        a.g(payload.optJSONArray("events"));
    }
}
