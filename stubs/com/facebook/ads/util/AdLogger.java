// Stand-in for the Audience Network SDK's small helpers: debug and error logging, number
// formatting, the activity in front, payload serialising, the end card's base URL and the bundled
// icons.
package com.facebook.ads.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

public class AdLogger {
    public static final String TAG = "AudienceNetwork";
    public static WeakReference<Activity> current = new WeakReference<>(null);
    public static Application tracked;

    public static void log(Context context, String message) {
        Log.d(TAG, message);
    }

    public static void logException(Exception e, Context context) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /** Readable name of an ad format, e.g. "Interstitial". */
    public static String adTypeName(com.facebook.ads.v.c0.b_2 format) {
        String name = format.name().replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** A time in seconds with three decimals, e.g. 1.5 gives "1.500". */
    public static String formatTime(double seconds) {
        return String.format(Locale.US, "%.3f", seconds);
    }

    /** Follows the activities of the application so that getCurrentActivity knows the front one. */
    public static synchronized void track(Context context) {
        if (tracked == context.getApplicationContext() || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracked = (Application) context.getApplicationContext();
        tracked.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityCreated(Activity a, Bundle b) { }
                    public void onActivityStarted(Activity a) { }
                    public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
                    public void onActivityPaused(Activity a) { }
                    public void onActivityStopped(Activity a) { }
                    public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                    public void onActivityDestroyed(Activity a) {
                        if (current.get() == a) current = new WeakReference<>(null);
                    }
                });
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    /** A map or JSON value as JSON text. */
    public static String serialize(Object value) {
        return value instanceof Map ? new JSONObject((Map) value).toString() : String.valueOf(value);
    }

    public static String encodeTouch(Map<String, String> touchData) {
        return serialize(touchData);
    }

    /** Base URL of end card markup: the stand-in ad server's. */
    public static String getWebViewBaseUrl() {
        return com.facebook.ads.loader.response.AdServer.a() + "/";
    }

    /** A plain placeholder for a bundled icon: a square of its colour. */
    public static Bitmap getBitmap(com.facebook.ads.icons.b_2 icon) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(icon.a);
        return bitmap;
    }
}
