// Stand-in for the myTarget SDK class CommandFactory (the SDK is not served): builds the error-report
// command. The error-report server is not rebuilt: its address (and key) are local settings of this
// machine, the shared preferences "mytarget"; with none set the report goes nowhere.
package com.my.target.core.factories;

import android.content.Context;
import android.util.Log;

import com.my.target.core.async.commands.Command;
import com.my.target.core.async.commands.SentryLogCommand;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommandFactory {
    public static final String AD_SERVER_URL = "ad_server_url";
    public static final String LOG_SERVER_URL = "log_server_url";
    public static final String LOG_SERVER_KEY = "log_server_key";

    public static String getServerUrl(Context context, String key) {
        return context.getSharedPreferences("mytarget", Context.MODE_PRIVATE).getString(key, null);
    }

    public static Command createSentryCommand(String message, String className, int level, String culprit,
                                              Throwable exception, String data, String url, Context context) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("message", message);
            payload.put("logger", className);
            payload.put("level", level);
            payload.put("culprit", culprit);
            payload.put("timestamp", System.currentTimeMillis() / 1000);
            if (exception != null) {
                payload.put("exception", Log.getStackTraceString(exception));
            }
            if (data != null) {
                payload.put("extra", data);
            }
            if (url != null) {
                payload.put("url", url);
            }
        } catch (JSONException e) {
            // put only fails on non-finite numbers, which none of these are
        }
        String auth = "Sentry sentry_version=7, sentry_client=myTarget, sentry_key="
                + context.getSharedPreferences("mytarget", Context.MODE_PRIVATE).getString(LOG_SERVER_KEY, "");
        return new SentryLogCommand(getServerUrl(context, LOG_SERVER_URL), auth, payload.toString(), context);
    }
}
