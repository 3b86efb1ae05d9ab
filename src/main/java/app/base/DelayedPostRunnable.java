package app.base;

import java.util.concurrent.TimeUnit;

/**
 * Blocks for up to 60 seconds on the client, then posts the connected callback to the fragment's
 * handler.
 */
public final class DelayedPostRunnable implements Runnable {
    public final e.e.b.c.e.m.d_2 client;
    public final SettingFragment owner;

    public DelayedPostRunnable(e.e.b.c.e.m.d_2 client, SettingFragment fragment) {
        this.client = client;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        e.e.b.c.e.m.d_2 c = this.client;
        SettingFragment f = this.owner;
        // Blocking call; it must run off the main thread, and the post that follows returns to the
        // handler's thread.
        c.d(60L, TimeUnit.SECONDS);
        f.handler.post(new GoogleFitConnectedRunnable(f));
    }

}
