/*
 * Shows a bitmap inside a colored, elevated card that is sized to the view's width while keeping
 * the bitmap's aspect ratio, with an optional age label laid over it. setImage records the
 * bitmap's size and sets the padding. Each measure pass then rescales that size to the width left
 * after padding and writes it into the card's layout parameters. The age label is created on first
 * use and reused afterwards.
 */
package com.my.target.core.ui.views.fsslider;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.core.ui.views.BorderedTextView;
import com.my.target.core.utils.DisplayUtils;

public class FSSliderAppwallImageView extends FrameLayout{

    private final DisplayUtils displayUtils;
    private final int landscapePadding;
    private final int portraitPadding;

    private final RelativeLayout container;
    private final ImageView imageView;
    /**
     * These layout parameters are shared between the constructor and onMeasure, which rewrites
     * their width and height on every pass.
     */
    private final LayoutParams imageParams;

    /**
     * Holds the bitmap's pixel size, replaced by the scaled size after each measure. Both stay 0
     * until an image is set, which gives the card zero size.
     */
    private int imageWidth;
    private int imageHeight;
    private BorderedTextView ageRestrictionText;

    public FSSliderAppwallImageView(Context context, int backgroundColor) {
        super(context);
        displayUtils = new DisplayUtils(context);
        container = new RelativeLayout(context);
        imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        // Stretching does not distort the image, because the card itself has the bitmap's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        landscapePadding = displayUtils.dpToPx(8);
        portraitPadding = displayUtils.dpToPx(8);

        imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;

        addView(container, imageParams);
        container.addView(imageView);
        container.setBackgroundColor(backgroundColor);

        setClipToPadding(false);

        if (DisplayUtils.isSdkAtLeast(21)) {
            container.setElevation(displayUtils.dpToPx(4));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        // Scale the image to the available width, keeping its aspect ratio
        if (imageWidth > 0) {
            // Example: a 400 by 300 bitmap in 800 of width becomes 800 * 300 / 400 = 600 high.
            // Later passes at the same width keep 800 by 600, since the stored width already
            // equals it.
            imageHeight = (int) ((float) width * imageHeight / imageWidth);
            imageWidth = width;
        }

        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        container.setLayoutParams(imageParams);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAgeRestrictions(String ageRestrictions) {
        // The label is built only on the first call; later calls just replace its text.
        if (ageRestrictionText == null) {
            ageRestrictionText = new BorderedTextView(getContext());
            ageRestrictionText.setBorder(1, Color.GRAY);
            ageRestrictionText.setPadding(displayUtils.dpToPx(2), 0, 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(displayUtils.dpToPx(8), displayUtils.dpToPx(20), displayUtils.dpToPx(8), displayUtils.dpToPx(20));
            ageRestrictionText.setLayoutParams(lp);
            ageRestrictionText.setTextColor(0xffeeeeee);
            ageRestrictionText.setBorder(1, 0xffeeeeee, displayUtils.dpToPx(3));
            ageRestrictionText.setBackgroundColor(0x66000000);
            container.addView(ageRestrictionText);
        }
        ageRestrictionText.setText(ageRestrictions);
    }

    /**
     * Expects a non-null bitmap, since its width and height are read. The padding is picked from
     * the orientation at call time and is not checked again on rotation.
     */
    public void setImage(Bitmap imageBitmap) {
        imageView.setImageBitmap(imageBitmap);
        int padding = (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) ? landscapePadding : portraitPadding;
        setPadding(padding, padding, padding, padding);
        this.imageWidth = imageBitmap.getWidth();
        this.imageHeight = imageBitmap.getHeight();
    }
}
