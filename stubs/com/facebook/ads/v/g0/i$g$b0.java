// Stand-in for the Audience Network SDK's touch layer over a video: each touch goes on its bus.
package com.facebook.ads.v.g0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

public class i$g$b0 extends com.facebook.ads.v.g0.i$b.c_2 {
    public i$g$b0(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getVideoView() != null) {
            getVideoView().getEventBus().b(new i$f$v(this, event));
        }
        return false;
    }
}
