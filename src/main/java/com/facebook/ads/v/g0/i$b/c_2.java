/*
 * Base view for plugins attached to a video view. a stores the view and then calls hook c. b calls
 * hook d before clearing the view, so d can still read getVideoView. Subclasses override c and d.
 */
package com.facebook.ads.v.g0.i$b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.v.g0.i$f;

public abstract class c_2 extends RelativeLayout implements b_2 {

    public i$f a_4;

    public c_2(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets match-parent layout params; the one-argument constructor leaves
     * them unset.
     */
    public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void a(i$f videoView) {
        this.a_4 = videoView;
        c();
    }

    @Override
    public void b(i$f videoView) {
        d();
        this.a_4 = null;
    }

    public void c() {}

    public void d() {}

    public i$f getVideoView() {
        return a_4;
    }
}
