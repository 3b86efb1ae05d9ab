// Stand-in for the myTarget SDK class CacheImageView (the SDK is not served): an image view that keeps
// the size of its image's placeholder while the bitmap is still loading.
package com.my.target.core.ui.views;

import android.content.Context;
import android.widget.ImageView;

public class CacheImageView extends ImageView {
    private int placeholderWidth;
    private int placeholderHeight;

    public CacheImageView(Context context) {
        super(context);
    }

    public void setPlaceholderWidth(int placeholderWidth) {
        this.placeholderWidth = placeholderWidth;
    }

    public void setPlaceholderHeight(int placeholderHeight) {
        this.placeholderHeight = placeholderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null && placeholderWidth > 0 && placeholderHeight > 0) {
            int width = resolveSize(placeholderWidth, widthMeasureSpec);
            setMeasuredDimension(width, resolveSize(width * placeholderHeight / placeholderWidth, heightMeasureSpec));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
