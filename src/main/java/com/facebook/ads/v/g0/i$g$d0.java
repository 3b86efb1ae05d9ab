/*
 * A Button that paints its own icon from paths laid out on a 100-unit grid: a triangle while flag
 * e is set, and two vertical bars otherwise. setChecked updates the flag and redraws, and the
 * container toggles it from player events.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.Button;

public class i$g$d0 extends Button {

    public final Path d = new Path();
    public final Path a = new Path();
    public final Path b = new Path();

    public final Paint c;
    public boolean e = false;

    public i$g$d0(final Context context, final boolean useBlackTint) {
        super(context);
        // White is used over the dark circle and grey over the light one, so the icon contrasts
        // with either background.
        c = new Paint() {{
            setStyle(Style.FILL_AND_STROKE);
            setStrokeCap(Cap.ROUND);
            setStrokeWidth(3);
            setAntiAlias(true);
            setColor(useBlackTint ? Color.WHITE : 0xff666666);
        }};

        setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {

        canvas.isHardwareAccelerated();
        // Maps the 100-unit grid onto the larger canvas side; a 48 px canvas gives 0.48, so the
        // triangle tip at 90 lands at 43.2 px.
        final float scaleFactor = (float) Math.max(canvas.getWidth(), canvas.getHeight()) / 100;

        if (e) {
            // The paths are rewound rather than reallocated, so their storage is reused on every
            // draw.
            d.rewind();
            d.moveTo(26.5f * scaleFactor, 15.5f * scaleFactor);
            d.lineTo(26.5f * scaleFactor, 84.5f * scaleFactor);
            d.lineTo(90 * scaleFactor, 50 * scaleFactor);
            d.lineTo(26.5f * scaleFactor, 15.5f * scaleFactor);
            d.close();
            canvas.drawPath(d, c);
        } else {
            a.rewind();
            // Two 16-unit-wide bars, x 29 to 45 and x 55 to 71, span y 21 to 79 and leave a
            // 10-unit gap between them.
            a.moveTo(29 * scaleFactor, 21 * scaleFactor);
            a.lineTo(29 * scaleFactor, 79 * scaleFactor);
            a.lineTo(45 * scaleFactor, 79 * scaleFactor);
            a.lineTo(45 * scaleFactor, 21 * scaleFactor);
            a.lineTo(29 * scaleFactor, 21 * scaleFactor);
            a.close();

            b.rewind();
            b.moveTo(55 * scaleFactor, 21 * scaleFactor);
            b.lineTo(55 * scaleFactor, 79 * scaleFactor);
            b.lineTo(71 * scaleFactor, 79 * scaleFactor);
            b.lineTo(71 * scaleFactor, 21 * scaleFactor);
            b.lineTo(55 * scaleFactor, 21 * scaleFactor);
            b.close();

            canvas.drawPath(a, c);
            canvas.drawPath(b, c);
        }

        super.onDraw(canvas);
    }

    public void setChecked(final boolean checked) {
        this.e = checked;
        // The icon exists only in onDraw, so without invalidate the shape would not change until
        // some other redraw.
        refreshDrawableState();
        invalidate();
    }
}
