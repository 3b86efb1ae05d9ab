// Stand-in for the Audience Network SDK's remote settings: flags and numbers kept in the
// preferences b; a key that was never set gives the caller's default.
package com.facebook.ads.v.x;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    public static a c;
    public final Context a;
    public final SharedPreferences b;

    public a(Context context) {
        this.a = context.getApplicationContext();
        this.b = a.getSharedPreferences("com.facebook.ads.settings", Context.MODE_PRIVATE);
    }

    /** The settings of the application. */
    public static synchronized a g(Context context) {
        if (c == null || c.a != context.getApplicationContext()) {
            c = new a(context);
        }
        return c;
    }

    public boolean d(String key, boolean defaultValue) {
        return b.getBoolean(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        return b.getInt(key, defaultValue);
    }

    /** Whether events (crashes included) are kept in memory and logged; on unless turned off. */
    public static boolean f(Context context) {
        return g(context).d("adnw_event_logging", true);
    }
}
