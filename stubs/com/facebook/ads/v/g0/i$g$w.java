// Stand-in for the Audience Network SDK's countdown of the seconds of video left.
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class i$g$w extends TextView implements com.facebook.ads.v.g0.i$b.b_2 {
    public i$f video;

    public final i$f$q progress = new i$f$q() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            setText(String.valueOf((video.getDuration() - video.getCurrentPosition() + 999) / 1000));
        }
    };

    public i$g$w(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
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
