/*
 * A TextView that paints its own GradientDrawable behind the text instead of using the view
 * background. The fill, stroke and corner radius of that drawable come from setBackgroundColor and
 * setBorder. The measured width grows by two border paddings of 2dp, and onDraw places the
 * drawable before drawing the text over it.
 */
package com.my.target.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class BorderedTextView extends TextView {
    private GradientDrawable background;
    private int borderPadding;

    public BorderedTextView(Context context) {
        super(context);
        init();
    }

    public BorderedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BorderedTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        this.background = new GradientDrawable();
        // A zero stroke width and a transparent fill draw nothing until a border or a color is
        // set.
        this.background.setStroke(0, -13421773);
        this.background.setColor(0);
        // Unit 1 is dip, so this is 2dp converted to pixels.
        this.borderPadding = (int) TypedValue.applyDimension(1, 2.0f, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The drawable starts one border padding left of the left padding and at the top padding,
        // and reaches the view's right and bottom edges.
        this.background.setBounds(getPaddingLeft() - this.borderPadding, getPaddingTop(), getWidth(), getHeight());
        this.background.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth() + (this.borderPadding * 2), getMeasuredHeight());
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to recolor the drawn drawable, leaving the view's own background unchanged.
        this.background.setColor(color);
        invalidate();
    }

    public void setBorder(int width, int color) {
        setBorder(width, color, 0);
    }

    public void setBorder(int width, int color, int radius) {
        this.background.setStroke(width, color);
        this.background.setCornerRadius((float) radius);
        invalidate();
    }
}
