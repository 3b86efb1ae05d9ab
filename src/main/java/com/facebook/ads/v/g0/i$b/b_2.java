package com.facebook.ads.v.g0.i$b;

import com.facebook.ads.v.g0.i$f;

/**
 * Hooks a plugin uses to attach to and detach from a video view.
 */
public interface b_2 {
    /**
     * Called when the plugin is attached to a video view
     * @param videoView the video view the plugin is being attached to
     */
    void a(i$f videoView);

    /**
     * Called when the plugin is being detached from a video view
     * @param videoView the video view the plugin is being detached from
     */
    void b(i$f videoView);
}
