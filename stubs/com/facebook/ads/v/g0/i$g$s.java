// Stand-in for the Audience Network SDK's fade controller of an overlay view: with FADE_OUT_ON_PLAY
// the view fades out when the video plays and back in when it pauses; d shows it at once. j stays
// true until d has been asked for once.
package com.facebook.ads.v.g0;

import android.view.View;

public class i$g$s implements com.facebook.ads.v.g0.i$b.b_2 {
    public enum e_2 { FADE_OUT_ON_PLAY }

    public final View a;
    public final e_2 b;
    public final boolean c;
    public boolean j = true;

    public final i$f$m started = new i$f$m() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            a.animate().alpha(0f).setDuration(300);
        }
    };

    public final i$f$k paused = new i$f$k() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            d(null);
        }
    };

    public i$g$s(View view, e_2 mode, boolean fadeIn) {
        this.a = view;
        this.b = mode;
        this.c = fadeIn;
    }

    /** Shows the view. */
    public void d(Object reason) {
        a.setVisibility(View.VISIBLE);
        a.animate().alpha(1f).setDuration(c ? 300 : 0);
    }

    @Override
    public void a(i$f videoView) {
        videoView.getEventBus().c(started, paused);
    }

    @Override
    public void b(i$f videoView) {
        videoView.getEventBus().f(started, paused);
    }
}
