/*
 * Draws a five-slot star rating strip from a 0–5 rating: full colored stars, at most one partially
 * colored star, then gray empty stars, laid left to right at a fixed step. Each setter stores its
 * input and reruns calculate(), which derives the star size, step, total width and per-kind counts
 * that draw() reads. The getters therefore reflect only the values from the last setter call.
 * Stars are square, because the width always copies the height.
 */
package com.my.target.core.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.my.target.core.Logger;

public final class RatingStarsDrawable extends Drawable {
    private float rating;
    private float spacing;
    private int starWidth;
    private int totalWidth;
    private int starHeight;
    private int step;
    private int fullStars;
    private int emptyStars;
    private boolean hasHalfStar;
    private float fraction;

    public RatingStarsDrawable() {
        calculate();
    }

    /** Builds a star outline in a 1000x1000 box, scaled by {@code scale} and shifted right by {@code x}. */
    private static Path createStarPath(int x, float scale) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        float centerX = ((float) x) + (500.0f * scale);
        path.moveTo((float) x, 383.0f * scale);
        path.lineTo(((float) x) + (345.0f * scale), 329.0f * scale);
        // Vertical coordinates get no offset, so the top point sits at y 0 and the star spans 0 to
        // 1000*scale downward.
        path.lineTo(centerX, 0.0f);
        path.lineTo(((float) x) + (655.0f * scale), 329.0f * scale);
        path.lineTo(((float) x) + (1000.0f * scale), 383.0f * scale);
        path.lineTo(((float) x) + (750.0f * scale), 637.0f * scale);
        path.lineTo(((float) x) + (810.0f * scale), 1000.0f * scale);
        path.lineTo(centerX, 829.0f * scale);
        path.lineTo(((float) x) + (190.0f * scale), 1000.0f * scale);
        path.lineTo(((float) x) + (250.0f * scale), 637.0f * scale);
        path.close();
        return path;
    }

    private static void drawStar(int x, int size, int color, Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Dividing by 1000 maps the path's 1000-unit box onto a square of size pixels.
        canvas.drawPath(createStarPath(x, ((float) size) / 1000.0f), paint);
    }

    /**
     * For rating 3.7: fullStars 3, fraction 0.7, emptyStars floor(1.3) = 1, and a remainder of 0.7
     * (at least 0.2) gives a partial star, 5 slots in all. For 3.1: full 3, empty floor(1.9) = 1,
     * and a remainder of 0.1 (under 0.2) adds one empty star, again 5. For 4.0 the remainder is 0
     * and nothing is added.
     */
    private void calculate() {
        this.starWidth = this.starHeight;
        // The step is truncated to an int, and totalWidth includes the spacing after the fifth
        // star.
        this.step = (int) (((float) this.starWidth) + this.spacing);
        this.totalWidth = this.step * 5;
        this.fullStars = (int) Math.floor((double) this.rating);
        this.fraction = (float) (((double) this.rating) - Math.floor((double) this.rating));
        this.emptyStars = (int) Math.floor((double) (5.0f - this.rating));
        float f = this.rating - ((float) this.fullStars);
        if (f >= 0.2f) {
            this.hasHalfStar = true;
            return;
        }
        this.hasHalfStar = false;
        // A small remainder is shown as an empty star instead of a partial one
        if (f > 0.0f) {
            this.emptyStars++;
        }
    }

    public final int getStarWidth() {
        return this.starWidth;
    }

    public final void setRating(float f) {
        // Out-of-range values are logged and replaced by 0, which renders five empty stars.
        if (f > 5.0f || f < 0.0f) {
            Logger.logDebug("Rating is out of bounds: " + f);
            f = 0.0f;
        }
        this.rating = f;
        calculate();
    }

    public final void setStarHeight(int i) {
        this.starHeight = i;
        calculate();
    }

    public final int getTotalWidth() {
        return this.totalWidth;
    }

    public final void setSpacing(float f) {
        this.spacing = f;
        calculate();
    }

    public final int getStarHeight() {
        return this.starHeight;
    }

    @Override
    public final void draw(Canvas canvas) {
        int emptyCount = this.emptyStars;
        int x = 0;
        // x advances by step after every star, so each of the three loops continues where the
        // previous kind of star ended.
        for (int n = 0; n < this.fullStars; n++) {
            drawStar(x, this.starHeight, -552162, canvas);
            x += this.step;
        }
        if (this.hasHalfStar) {
            // Gray star overlaid with the left part of a colored star
            int size = this.starHeight;
            drawStar(x, size, -3355444, canvas);
            Paint paint = new Paint();
            paint.setColor(-552162);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // The path is built at x 0 because it is drawn into a bitmap of its own, which rect
            // then places at x.
            Path path = createStarPath(0, ((float) size) / 1000.0f);
            float partWidth = ((float) size) * this.fraction;
            Rect rect = new Rect(x, 0, (int) (x + partWidth), size);
            Bitmap bitmap;
            try {
                // The bitmap is only partWidth wide, so drawing the full star into it keeps only
                // the left fraction. Drawing it into rect, which has the same size, copies it
                // without scaling. Example: size 20 and fraction 0.5 give a 10x20 bitmap.
                bitmap = Bitmap.createBitmap((int) partWidth, size, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // If allocation fails, the partial star shows only its gray base.
                Logger.logDebug("cannot build icon: OOME");
                bitmap = null;
            }
            if (bitmap != null) {
                Canvas bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawPath(path, paint);
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
            x += this.step;
        }
        for (int n = 0; n < emptyCount; n++) {
            drawStar(x, this.starHeight, -3355444, canvas);
            x += this.step;
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
