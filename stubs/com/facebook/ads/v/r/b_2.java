// Stand-in for the Audience Network SDK's crash reporter: an uncaught exception thrown from the
// SDK's code is kept as a "crash" event (v.r.d_2) with the device description; the handler it wraps
// then runs as before.
package com.facebook.ads.v.r;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.UUID;

public class b_2 implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler a;
    public final Context b;
    public final Map<String, String> c;

    public b_2(Thread.UncaughtExceptionHandler previous, Context context, Map<String, String> deviceInfo) {
        this.a = previous;
        this.b = context;
        this.c = deviceInfo;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        if (trace.toString().contains("com.facebook.ads")) {
            try {
                com.facebook.ads.v.d0.a.i_2.a();
                JSONObject data = new JSONObject(c).put("stacktrace", trace.toString());
                double now = System.currentTimeMillis() / 1000.0;
                d_2.a(b, new JSONObject()
                        .put("id", UUID.randomUUID().toString())
                        .put("type", "crash")
                        .put("time", com.facebook.ads.util.AdLogger.formatTime(now))
                        .put("session_time", com.facebook.ads.util.AdLogger.formatTime(com.facebook.ads.v.d0.a.i_2.c))
                        .put("session_id", com.facebook.ads.v.d0.a.i_2.d)
                        .put("data", data));
            } catch (Exception e) {
                Log.e("AudienceNetwork", "crash not kept", e);
            }
        }
        if (a != null) {
            a.uncaughtException(thread, error);
        }
    }
}
