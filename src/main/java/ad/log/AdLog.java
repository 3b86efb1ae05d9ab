/*
 * Lazily created singleton that writes ad messages to logcat at error level under the tag
 * "ad_log". It also sends them to Crashlytics unless AppSettings.needsRefresh is true. Exceptions
 * raised while logging are caught and printed.
 */
package ad.log;

import android.text.TextUtils;
import android.util.Log;

import app.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AdLog {

    public static AdLog instance;

    public static AdLog getInstance() {
        if (instance == null) {
            instance = new AdLog();
        }
        return instance;
    }

    public void logInfo(String message) {
        try {
            // Null or empty messages are dropped entirely.
            if (!TextUtils.isEmpty(message)) {
                Log.e("ad_log", message);
                if (!AppSettings.needsRefresh) {
                    FirebaseCrashlytics.getInstance().log(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null throwable fails inside the try and is caught and printed.
     */
    public void logError(Throwable throwable) {
        try {
            throwable.printStackTrace();
            if (!AppSettings.needsRefresh) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
