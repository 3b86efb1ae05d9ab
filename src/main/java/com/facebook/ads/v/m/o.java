/*
 * Logs an impression at most once per instance, with d as the guard. a() lets the optional
 * listener b bracket the work, lets the optional c add entries to a new map, and hands that map to
 * the subclass hook b(Map) before writing the log line.
 */
package com.facebook.ads.v.m;

import android.content.Context;

import com.facebook.ads.util.AdLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class o {
    public final Context a_4;
    public final p b;
    public boolean d;
    public final com.facebook.ads.v.e0.a c;

    public abstract void b(Map<String, String> map);

    public o(Context context, p listener, com.facebook.ads.v.e0.a viewabilityTracker) {
        this.a_4 = context;
        this.b = listener;
        c = viewabilityTracker;
    }

    // Logs the impression only once, notifying the listener before and after
    public final void a() {
        if (!this.d) {
            if (this.b != null) {
                this.b.a();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            if (this.c != null) {
                this.c.f(hashMap);
            }
            b(hashMap);
            // d is set only after b(map) returns, so if the hook throws, a later call repeats the
            // whole sequence, including b.a().
            this.d = true;
            AdLogger.log(this.a_4, "Impression logged");
            if (this.b != null) {
                this.b.b();
            }
        }
    }
}
