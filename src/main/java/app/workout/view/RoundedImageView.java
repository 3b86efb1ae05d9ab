/*
 * An ImageView that rounds its own corners only below API 21, by drawing into an offscreen layer
 * and masking it with a rounded rectangle. On API 21 and above it draws normally, and setRadus
 * does nothing, which leaves any rounding to the enclosing view.
 */
package app.workout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    public float[] radii = {0, 0, 0, 0, 0, 0, 0, 0};
    public Path path;
    public Paint paint;
    public Xfermode xfermode;

    public RoundedImageView(Context context) {
        super(context, null);
        path = new Path();
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= 21) {
            super.onDraw(canvas);
            return;
        }
        // Below API 21 the corners are clipped by masking the drawn layer with a rounded rect
        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The offscreen layer makes the mask cut only this image's pixels, not whatever was drawn
        // beneath the view.
        canvas.saveLayer(rectF, null, saveFlags);
        super.onDraw(canvas);
        paint.reset();
        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_IN keeps the image's pixels only where the rounded path is opaque, so the corners
        // outside the path become transparent.
        paint.setXfermode(xfermode);
        canvas.drawPath(path, paint);
        // The transfer mode is cleared so the reused paint starts plain on the next pass, on top
        // of the reset.
        paint.setXfermode(null);
        canvas.restore();
    }

    public void setRadus(float r) {
        if (Build.VERSION.SDK_INT >= 21) {
            return;
        }
        // All eight entries get the same value, which gives the same circular radius on every
        // corner.
        for (int i = 0; i < radii.length; i++) {
            radii[i] = r;
        }
        invalidate();
    }
}
