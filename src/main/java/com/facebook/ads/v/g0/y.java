package com.facebook.ads.v.g0;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that is kept square along its one fixed dimension.
 */
public class y extends ImageView {

    public y(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes priority; if neither dimension is EXACTLY, both specs are left unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            //we should scale to the width given
            heightMeasureSpec = widthMeasureSpec;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            //we should scale to the height
            widthMeasureSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
