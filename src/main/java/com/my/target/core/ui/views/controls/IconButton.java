/*
 * Draws one bitmap inset by a fixed padding on every side, sizes itself to that bitmap plus
 * padding, and dims the bitmap while a touch is held. setBitmap works out the drawn image size and
 * stores the measured size right away. onMeasure then only re-reports that stored size and ignores
 * the parent's specs, so the view stays 0x0 until setBitmap has run. onDraw reuses the same width,
 * height and padding to place the bitmap, and onTouchEvent changes the shared paint's colour
 * filter and clicks only when the touch is released inside the view.
 */
package com.my.target.core.ui.views.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.my.target.core.utils.DisplayUtils;

public class IconButton extends View {

    private static final int PADDING_DIP = 10;

    private Paint paint = new Paint();

    /**
     * Multiplies each colour channel by 0xcc/0xff and adds 1, which dims the image while it is
     * pressed.
     */
    private ColorFilter pressedFilter = new LightingColorFilter(0xFFcccccc, 1);

    /**
     * Reused on every draw so that onDraw doesn't allocate a new Rect.
     */
    private Rect bounds;
    private Bitmap image;
    private int imageHeight;
    private int imageWidth;

    private int padding;
    private float density;

    public IconButton(Context context) {
        super(context);
        this.paint.setFilterBitmap(true);
        this.density = context.getResources().getDisplayMetrics().density;
        this.padding = new DisplayUtils(context).dpToPx(PADDING_DIP);
        this.bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.image != null) {
            this.bounds.left = this.padding;
            this.bounds.top = this.padding;
            this.bounds.right = this.imageWidth + this.padding;
            this.bounds.bottom = this.imageHeight + this.padding;
            // A null source rect scales the whole bitmap into bounds, so with normalization the
            // on-screen size can differ from the bitmap's pixel size; filtering smooths that
            // scaling.
            canvas.drawBitmap(this.image, null, this.bounds, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the size stored by setBitmap whatever the specs ask for.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    public void setBitmap(Bitmap bitmap, Boolean normalize) {
        this.image = bitmap;

        if (this.image != null) {
            if (!normalize) {
                this.imageWidth = this.image.getWidth();
                this.imageHeight = this.image.getHeight();
            } else {
                // Any density above 1 halves the source size before multiplying by density. For
                // example, a 96 px bitmap at density 3 becomes 48 * 3 = 144 px, at density 1.5 it
                // becomes 72 px, and at density 1 it stays 96 px; the casts truncate.
                float scale = 1;
                if (this.density > 1) {
                    scale = 2;
                }
                this.imageHeight = (int) ((this.image.getHeight() / scale) * this.density);
                this.imageWidth = (int) ((this.image.getWidth() / scale) * this.density);
            }
        } else {
            this.imageWidth = 0;
            this.imageHeight = 0;
        }
        // With 30 px padding and a 144 px image, the view is 204 px on each axis.
        int width = this.imageWidth + (2 * this.padding);
        int height = this.imageHeight + (2 * this.padding);
        setMeasuredDimension(width, height);

        // Makes the parent lay the view out again at its new size.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.paint.setColorFilter(this.pressedFilter);
                invalidate();
                // Returning true on down is what delivers the later up or cancel events to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                // Inclusive bounds: a release dragged outside the view only clears the tint.
                if (event.getX() >= 0 && event.getX() <= getMeasuredWidth() && event.getY() >= 0 && event.getY() <= getMeasuredHeight()) {
                    performClick();
                }
                // falls through to clear the pressed state
            case MotionEvent.ACTION_CANCEL:
                this.paint.setColorFilter(null);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);

        }
    }
}
