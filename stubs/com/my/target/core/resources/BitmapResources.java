// Stand-in for the myTarget SDK class BitmapResources (the SDK is not served): the SDK's own icons,
// drawn here as plain placeholders, one solid shape each: the close icon a dark grey disc, the play
// icon a blue triangle, sound on a green square, sound off a red square.
package com.my.target.core.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class BitmapResources {
    private static Bitmap draw(int size, int color, int shape) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (shape == 0) {
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else if (shape == 1) {
            Path triangle = new Path();
            triangle.moveTo(size * 0.2f, 0);
            triangle.lineTo(size, size / 2f);
            triangle.lineTo(size * 0.2f, size);
            triangle.close();
            canvas.drawPath(triangle, paint);
        } else {
            canvas.drawRect(0, 0, size, size, paint);
        }
        return bitmap;
    }

    public static Bitmap getCloseIcon(int size) {
        return draw(size, 0xFF555555, 0);
    }

    public static Bitmap loadBitmap(int size) {
        return getCloseIcon(size);
    }

    public static Bitmap getCloseIconBitmap(int size) {
        return getCloseIcon(size);
    }

    public static Bitmap getCloseButtonBitmap(int size) {
        return getCloseIcon(size);
    }

    /** The play icon. */
    public static Bitmap getBitmap(int size) {
        return draw(size, 0xFF1E88E5, 1);
    }

    public static Bitmap createSoundOnBitmap(int size) {
        return draw(size, 0xFF43A047, 2);
    }

    public static Bitmap createSoundOffBitmap(int size) {
        return draw(size, 0xFFE53935, 2);
    }
}
