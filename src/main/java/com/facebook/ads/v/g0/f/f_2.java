/*
 * A cell holding one ImageView that fills the cell's height and, with adjusted view bounds, takes
 * its width from the image's aspect ratio. The adapter loads images into it.
 */
package com.facebook.ads.v.g0.f;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class f_2 extends com.facebook.ads.v.g0.e.d_2 {
    public final ImageView d;

    public f_2(Context context) {
        super(context);
        this.d = new ImageView(context);
        this.d.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams llayout = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(this.d, llayout);
    }
}
