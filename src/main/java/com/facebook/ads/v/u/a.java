/*
 * Keeps one process-wide instance bound to the application context and, in b(), installs a default
 * uncaught exception handler at most once, only when x.a.f allows it.
 */
package com.facebook.ads.v.u;

import android.content.Context;
import android.util.Log;

public class a {

    public static a b = null;
    public Context d = null;
    public static boolean c = false;

    public final static String a_4 = a.class.getName();

    public a(Context context) {
        this.d = context;
    }

    /**
     * Checks b once without a lock and again inside it, so concurrent first calls build one
     * instance; the application context is the lock.
     */
    public static a a(Context context) {
        if (b == null) {
            Context appContext = context.getApplicationContext();

            synchronized (appContext) {
                if (b == null) {
                    b = new a(appContext);
                }
            }
        }

        return b;
    }

    public synchronized void b() {
        if (!c) {
            if (com.facebook.ads.v.x.a.f(d)) {
                // Initialize the uncaught exception handler
                try {
                    // The previous default handler is passed to the new one rather than dropped.
                    Thread.UncaughtExceptionHandler orig = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new com.facebook.ads.v.r.b_2(
                            orig,
                            d,
                            new b_2(d, false).b()));
                } catch (SecurityException ex) {
                    Log.e(a_4, "No permissions to set the default uncaught exception handler", ex);
                }
            }

            // Set even when f returns false or installation failed, so later calls do nothing.
            c = true;
        }
    }
}
