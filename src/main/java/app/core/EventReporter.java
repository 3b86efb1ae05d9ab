/*
 * Forwards non-empty event strings to the Crashlytics log through one lazily created shared
 * reporter.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EventReporter {

    public static EventReporter instance;

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * Null or empty strings are dropped, and any exception from Crashlytics is printed and
     * swallowed.
     */
    public void reportEvent(String event) {
        try {
            if (event != null && !event.equals("")) {
                FirebaseCrashlytics.getInstance().log(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
