// Stand-in for the myTarget SDK class StatSender (the SDK is not served): fires tracking URLs, which
// come from the ad's own data, on the command queue.
package com.my.target.core.async;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.core.Logger;
import com.my.target.core.async.commands.AbstractCommand;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class StatSender {
    public static void send(List<String> urls, Context context) {
        for (String url : urls) {
            send(url, context);
        }
    }

    public static void send(final String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AbstractCommand<Void>(context) {
            @Override
            public void runCommand() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    Logger.logDebug("stat " + url + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Logger.logDebug("stat failed: " + e);
                }
            }
        }.execute();
    }
}
