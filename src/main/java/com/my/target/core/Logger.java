/*
 * Writes SDK messages to the Android log under one fixed tag, replacing a null message with the
 * text "null". Debug and error output appear only while debugEnabled is set.
 */
package com.my.target.core;

import android.util.Log;

public final class Logger {
    public static boolean debugEnabled;

    public static void logDebug(String msg) {
        if (debugEnabled) {
            if (msg == null)
                msg = "null";
            Log.d("[myTarget]", msg);
        }
    }

    public static void logError(String msg) {
        if (debugEnabled) {
            if (msg == null)
                msg = "null";
            Log.e("[myTarget]", msg);
        }
    }


    /**
     * Unlike the debug and error methods, this one is not gated by debugEnabled.
     */
    public static void logInfo(String msg) {
        if (msg == null)
            msg = "null";
        Log.i("[myTarget]", msg);
    }
}
