/*
 * Reads end-to-end test settings from fb.e2e.* system properties, but only while fb.running_e2e
 * equals "true".
 */
package com.facebook.ads.v.d0.a;

import android.text.TextUtils;

public class a {
    public static boolean a;
    public static boolean b;

    public static synchronized String a(String key) {
        return b() ? System.getProperty("fb.e2e." + key) : null;
    }

    public static synchronized boolean b() {
        // Field b marks the check as done, so later changes to fb.running_e2e are not seen.
        if (!b) {
            a = Boolean.TRUE.toString().equals(System.getProperty("fb.running_e2e"));
            b = true;
        }
        return a;
    }

    public static synchronized boolean c(String key) {
        return !TextUtils.isEmpty(a(key));
    }
}
