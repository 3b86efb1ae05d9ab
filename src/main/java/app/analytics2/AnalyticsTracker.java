/*
 * Creates one shared instance on the first getInstance call and sends each non-empty event string
 * to the Firebase Crashlytics log. Both try blocks only print exceptions, so logEvent never throws
 * to its caller.
 */
package app.analytics2;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Process-wide singleton that forwards event names to the crash reporter.
 */
public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public void logEvent(String event) {
        try {
            // Null and empty strings are dropped without logging anything.
            if (event == null || TextUtils.isEmpty(event)) {
                return;
            }
            try {
                FirebaseCrashlytics.getInstance().log(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }
}
