// Stand-in for the Audience Network SDK's skip button: it counts down the skip delay with the video
// it is attached to and can skip (c) once the delay has passed.
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class i$g$a0 extends TextView implements com.facebook.ads.v.g0.i$b.b_2 {
    public enum d_2 { SKIP_BUTTON_MODE }

    public final int e;
    public d_2 g;
    public boolean h;
    public i$f video;

    public final i$f$q progress = new i$f$q() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            i$g$a0.this.a(video.getCurrentPosition());
        }
    };

    public i$g$a0(Context context, int skipSeconds, int color) {
        super(context);
        this.e = skipSeconds;
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
        setGravity(Gravity.CENTER);
        a(0);
    }

    /** Shows the seconds left before a skip at the given position in ms. */
    public void a(int position) {
        int left = e - position / 1000;
        h = left <= 0;
        setText(h ? "Skip" : String.valueOf(left));
    }

    public void setButtonMode(d_2 mode) {
        this.g = mode;
    }

    /** Whether the video can be skipped now. */
    public boolean c() {
        return h;
    }

    public int getSkipSeconds() {
        return e;
    }

    @Override
    public void a(i$f videoView) {
        video = videoView;
        videoView.getEventBus().c(progress);
    }

    @Override
    public void b(i$f videoView) {
        videoView.getEventBus().f(progress);
        video = null;
    }
}
