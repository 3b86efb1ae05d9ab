/*
 * Draws a row of rating stars by handing all painting and sizing to a RatingStarsDrawable that the
 * view owns. Measuring takes the size from the drawable plus the view's padding. The rating and
 * spacing setters pass their values to the drawable and then redraw.
 */
package com.my.target.nativeads.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.my.target.core.ui.drawables.RatingStarsDrawable;

public class StarsRatingView extends View {

    private final RatingStarsDrawable drawable = new RatingStarsDrawable();

    public StarsRatingView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawable.draw(canvas);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When no star height has been set, the height from the default measure pass becomes the
        // star height, so the drawable's width follows the view's layout height.
        if (drawable.getStarHeight() <= 0){
            drawable.setStarHeight(getMeasuredHeight());
        }

        final int w = getPaddingLeft() + drawable.getTotalWidth() + getPaddingRight();
        final int h = getPaddingTop() + drawable.getStarWidth() + getPaddingBottom();

        setMeasuredDimension(w, h);
    }

    public void setRating(final double rating) {
        setRating((float) rating);
    }

    public void setRating(final float rating) {
        // The rating as text becomes the accessibility content description, so 3.5 gives "3.5".
        setContentDescription(Float.toString(rating));
        drawable.setRating(rating);
        invalidate();
    }

    public void setStarHeight(final int height) {
        // This setter does not invalidate or request a layout, so the new height applies on the
        // next measure and draw.
        drawable.setStarHeight(height);
    }

    public void setStarsPadding(float p) {
        drawable.setSpacing(p);
        invalidate();
    }
}
