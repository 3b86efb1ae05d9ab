/*
 * Sizes an ad container. A fixed size overrides everything when both of its dimensions are set.
 * Otherwise a desired size sets an aspect ratio that the view keeps while fitting the space its
 * parent offers. Without a desired size, the width is only capped by maxWidth. The setters just
 * store values, and onMeasure reads them on the next measure pass.
 */
package com.my.target.core.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private int fixedWidth;
    private int fixedHeight;
    private int desiredWidth = 0;
    private int maxWidth = 0;
    private int desiredHeight = 0;
    private float aspectRatio = 0.0f;

    public AdView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec;
        int heightSpec;
        if (this.fixedHeight > 0 && this.fixedWidth > 0) {
            // 1073741824 is MeasureSpec.EXACTLY, so the parent's constraints are ignored here.
            widthSpec = View.MeasureSpec.makeMeasureSpec(this.fixedWidth, 1073741824);
            heightSpec = View.MeasureSpec.makeMeasureSpec(this.fixedHeight, 1073741824);
        } else {
            if (this.aspectRatio > 0.0f && width > 0 && height > 0) {
                float ratio = ((float) width) / ((float) height);
                // The desired size is used as is when it fits. Otherwise the side that breaks the
                // ratio shrinks. Example: desired 300x250 (ratio 1.2) in 200x400 (ratio 0.5) gives
                // height 200/1.2 = 166 with width 200.
                if (this.desiredWidth <= width && this.desiredHeight <= height) {
                    width = this.desiredWidth;
                    height = this.desiredHeight;
                } else if (ratio > this.aspectRatio) {
                    width = (int) (((float) height) * this.aspectRatio);
                } else {
                    height = (int) (((float) width) / this.aspectRatio);
                }
            } else {
                if (width <= 0 || height <= 0) {
                    // With no usable available size, the original specs pass through unchanged.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                if (this.maxWidth > 0 && width > this.maxWidth) {
                    width = this.maxWidth;
                }
            }
            widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setDesiredSize(int desiredWidth, int desiredHeight) {
        this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
        // The ratio stays 0, which turns the aspect branch off, unless both sides are positive.
        this.aspectRatio = desiredWidth > 0 && desiredHeight > 0 ? (float) desiredWidth / desiredHeight : 0.0f;
    }

    public void setFixedSize(int fixedWidth, int fixedHeight) {
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
