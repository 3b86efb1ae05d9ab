/*
 * Collects error details through setters and sends them in a single call to send(). When sending
 * is disabled, the fields are dumped to the debug log instead. Otherwise a command built by
 * CommandFactory is executed, but only if a Context was set. Attached data goes out with at most
 * one report per day across all instances, tracked by a static timestamp.
 */
package com.my.target.core.async;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.core.Logger;
import com.my.target.core.async.commands.Command;
import com.my.target.core.factories.CommandFactory;

import java.util.concurrent.TimeUnit;

public final class ErrorReport {
    // When false, reports are only written to the debug log instead of being sent
    public static boolean sendEnabled = true;

    private final String message;
    private String className;
    private String culprit;
    private int logLevel;
    private Throwable exception;
    private Context context;
    private String data;
    private String url;

    public ErrorReport(String message) {
        this.message = message;
    }

    public final void send() {
        if (!sendEnabled) {
            String content = "LogMessage{" +
                    "message='" + message + "\n" +
                    ", className='" + className + "\n" +
                    ", logLevel=" + logLevel + "\n" +
                    ", culprit='" + culprit + "\n" +
                    ", url='" + url + "\n" +
                    ", context=" + context + "\n" +
                    ", exception=" + exception + "\n" +
                    ", data='" + data + "\n" +
                    '}';

            Logger.logDebug("send message to sentry:\n " + content);
            return;
        }

        // Without a Context no command is built, so the report is dropped without any log output.
        if (context == null) {
            return;
        }

        // lastSendTime starts at 0, so the first report with non-empty data always takes this
        // branch. Later reports with data fall through to the else branch until the stored time
        // has passed.
        if (!TextUtils.isEmpty(data) && lastSendTime < System.currentTimeMillis()) {
            // If culprit is null, the concatenation yields the string "null with data".
            culprit += " with data";
            Command sentryCommand = CommandFactory.createSentryCommand(message + " with data", className, logLevel, culprit, exception, data, url, context);
            sentryCommand.execute();

            // Stores the next moment data may be attached, not the last send time: now plus
            // 86,400,000 ms.
            lastSendTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1);
        } else {
            // Data is passed as null here even when it is set, because either it is empty or the
            // daily allowance is used up.
            Command sentryCommand = CommandFactory.createSentryCommand(message, className, logLevel, culprit, exception, null, url, context);
            sentryCommand.execute();
        }
    }

    public final void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setException(Throwable exception) {
        this.exception = exception;
    }

    public final void setCulprit(String culprit) {
        this.culprit = culprit;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shared by every instance, so the once-a-day limit on attached data applies process-wide.
     */
    private static long lastSendTime;
}
