// Stand-in for the myTarget SDK class MediaAdView (the SDK is not served): holds a card's image and
// keeps the image's proportions, known from its placeholder size before the bitmap arrives.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.my.target.core.ui.views.CacheImageView;

public class MediaAdView extends FrameLayout {
    private final CacheImageView imageView;
    private int placeholderWidth;
    private int placeholderHeight;

    public MediaAdView(Context context) {
        super(context);
        imageView = new CacheImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlaceHolderDimension(int width, int height) {
        placeholderWidth = width;
        placeholderHeight = height;
        requestLayout();
    }

    public CacheImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (placeholderWidth > 0 && placeholderHeight > 0 && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * placeholderHeight / placeholderWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
