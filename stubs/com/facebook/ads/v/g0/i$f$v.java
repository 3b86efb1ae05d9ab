// Stand-in for the Audience Network SDK's touch event on a video: the view a and the motion b.
package com.facebook.ads.v.g0;

import android.view.MotionEvent;
import android.view.View;

public class i$f$v extends com.facebook.ads.v.v.c_2 {
    public final View a;
    public final MotionEvent b;

    public i$f$v(View view, MotionEvent event) {
        super("touch");
        this.a = view;
        this.b = event;
    }
}
