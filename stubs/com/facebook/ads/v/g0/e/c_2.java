// Stand-in for the Audience Network SDK's image view with rounded corners (radius in dp).
package com.facebook.ads.v.g0.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

public class c_2 extends ImageView {
    public int a;
    public final Path b = new Path();

    public c_2(Context context) {
        super(context);
    }

    public void setRadius(int radiusDp) {
        this.a = radiusDp;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float r = a * getResources().getDisplayMetrics().density;
        b.reset();
        b.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.clipPath(b);
        super.onDraw(canvas);
    }
}
