/*
 * Posts a prepared payload to the given endpoint with a Sentry auth header and discards the
 * response body. Any failure while connecting, writing or reading is caught and only written to
 * the debug log. As a result, runCommand never throws to its caller.
 */
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.Logger;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SentryLogCommand extends AbstractCommand<Void> {
    private String endpoint;
    private String authHeader;
    private String payload;

    public SentryLogCommand(String endpoint, String authHeader, String payload, Context context) {
        super(context);
        this.endpoint = endpoint;
        this.authHeader = authHeader;
        this.payload = payload;
    }

    @Override
    public final void runCommand() {
        HttpURLConnection connection = null;

        Logger.logDebug("send log");
        try {
            URL url = new URL(endpoint);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Five-second connect and read limits stop an unreachable endpoint from holding the
            // thread for long.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            connection.setRequestProperty("X-Sentry-Auth", authHeader);
            // Asks the server to close the connection after it responds, rather than keeping it
            // alive.
            connection.setRequestProperty("connection", "close");

            connection.connect();

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
            writer.write(payload);

            writer.flush();
            writer.close();
            os.close();

            // Opening the input stream waits for the response. It throws on HTTP error status
            // codes, which sends control to the catch block.
            InputStream in = connection.getInputStream();
            in.close();

            connection.disconnect();

        } catch (Throwable t) {
            Logger.logDebug(t.toString());
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
