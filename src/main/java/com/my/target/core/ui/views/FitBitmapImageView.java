/*
 * Measures an ImageView to the aspect ratio of its image. The source size comes from the ImageData
 * dimensions, or from the bitmap itself when those are zero. setImageData stores the image and
 * sets FIT_XY, so the bitmap is stretched to the measured box.
 */
package com.my.target.core.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.my.target.nativeads.models.ImageData;

public class FitBitmapImageView extends ImageView {
    private Bitmap bitmap;
    private int imageHeight;
    private int imageWidth;

    public FitBitmapImageView(Context context) {
        super(context);
    }

    public FitBitmapImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FitBitmapImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Treat UNSPECIFIED as AT_MOST
        widthMode = widthMode == 0 ? Integer.MIN_VALUE : widthMode;
        heightMode = heightMode == 0 ? Integer.MIN_VALUE : heightMode;
        int sourceHeight = this.imageHeight;
        int sourceWidth = this.imageWidth;
        if (sourceHeight == 0 || sourceWidth == 0) {
            if (this.bitmap != null) {
                sourceWidth = this.bitmap.getWidth();
                sourceHeight = this.bitmap.getHeight();
            } else {
                // With neither dimensions nor a bitmap, the default ImageView measurement is used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }
        float f = 0.0f;
        // imageRatio is width over height of the source, and f is the same for the available
        // space. f stays 0 when height is 0, which always selects the width-driven branches below.
        float imageRatio = sourceHeight != 0 ? ((float) sourceWidth) / ((float) sourceHeight) : 0.0f;
        if (height != 0) {
            f = ((float) width) / ((float) height);
        }
        // 1073741824 is EXACTLY. With both sides exact, the image is fitted inside the space by
        // shrinking the side that is too long for its ratio. Example: a 600x300 image (2.0) in
        // 400x400 (1.0) gives 400x200.
        if (widthMode == 1073741824 && heightMode == 1073741824) {
            if (imageRatio < f) {
                setMeasuredDimension(Math.round(((float) height) * imageRatio), height);
            } else {
                setMeasuredDimension(width, Math.round(((float) width) / imageRatio));
            }
        } else if (widthMode == Integer.MIN_VALUE && heightMode == Integer.MIN_VALUE) {
            // This is the same fit, but also capped at the source size so the image is never
            // enlarged. Example: 300x150 in at most 400x400 gives min(300, 400) = 300 wide and 150
            // high.
            if (imageRatio < f) {
                int min = Math.min(sourceHeight, height);
                setMeasuredDimension(Math.round(((float) min) * imageRatio), min);
                return;
            }
            int min = Math.min(sourceWidth, width);
            setMeasuredDimension(min, Math.round(((float) min) / imageRatio));
        } else if (widthMode == Integer.MIN_VALUE && heightMode == 1073741824) {
            // The exact side is kept, and the other side follows from the ratio.
            setMeasuredDimension(Math.round(((float) height) * imageRatio), height);
        } else if (widthMode == 1073741824 && heightMode == Integer.MIN_VALUE) {
            setMeasuredDimension(width, Math.round(((float) width) / imageRatio));
        }
    }

    public void setImageData(ImageData imageData) {
        // Null data is ignored, which keeps the current image and source size.
        if (imageData != null) {
            setScaleType(ImageView.ScaleType.FIT_XY);
            this.bitmap = imageData.getBitmap();
            this.imageHeight = imageData.getHeight();
            this.imageWidth = imageData.getWidth();
            setImageBitmap(this.bitmap);
        }
    }
}
