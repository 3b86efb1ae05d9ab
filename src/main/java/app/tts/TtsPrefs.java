/*
 * Static helpers for the private SevenMins-TTS shared preferences file. Every read and write locks
 * on TtsPrefs.class and goes through getPrefs with the given context.
 */
package app.tts;

import android.content.Context;
import android.content.SharedPreferences;

public class TtsPrefs {

    public synchronized static SharedPreferences getPrefs(Context context) {
        // This block takes the same class monitor that the static synchronized method already
        // holds, so it adds no further exclusion; nested calls simply re-enter it.
        synchronized (TtsPrefs.class) {
            return context.getSharedPreferences("SevenMins-TTS", Context.MODE_PRIVATE);
        }
    }

    public synchronized static String getString2(Context context, String prefName, String defaultValue) {
        synchronized (TtsPrefs.class) {
            return getPrefs(context).getString(prefName, defaultValue);
        }
    }

    public synchronized static boolean getBoolean2(Context context, String prefName, boolean defaultValue) {
        synchronized (TtsPrefs.class) {
            return getPrefs(context).getBoolean(prefName, defaultValue);
        }
    }

    public synchronized static void putString2(Context context, String prefName, String value) {
        synchronized (TtsPrefs.class) {
            // apply updates the in-memory values at once and writes to disk asynchronously, so no
            // result or failure comes back to the caller.
            getPrefs(context).edit().putString(prefName, value).apply();
        }
    }

    public synchronized static void putBoolean2(Context context, String prefName, boolean value) {
        synchronized (TtsPrefs.class) {
            getPrefs(context).edit()
                    .putBoolean(prefName, value)
                    .apply();
        }
    }
}
