/*
 * Runnable that connects a GoogleApiClient synchronously, waiting up to 60 seconds. It then posts
 * a PostRunnable for the settings fragment to that fragment's handler.
 */
package app.base;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

public final class DelayedPostRunnable implements Runnable {
    public final GoogleApiClient client;
    public final SettingFragment owner;

    public DelayedPostRunnable(GoogleApiClient client, SettingFragment fragment) {
        this.client = client;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        GoogleApiClient c = this.client;
        SettingFragment f = this.owner;
        // blockingConnect blocks the calling thread, so this runnable must run off the main
        // thread. Its ConnectionResult is ignored, so the post below happens after success,
        // failure or timeout alike.
        c.blockingConnect(60L, TimeUnit.SECONDS);
        f.handler.post(new PostRunnable(f));
    }

}
