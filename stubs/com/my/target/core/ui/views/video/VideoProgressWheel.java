// Stand-in for the myTarget SDK class VideoProgressWheel (the SDK is not served): a plain countdown
// wheel, an arc for the part played and the seconds left in its middle.
package com.my.target.core.ui.views.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class VideoProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int digit;

    public VideoProgressWheel(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setDigit(int digit) {
        this.digit = digit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 10);
        paint.setColor(Color.WHITE);
        canvas.drawArc(size / 10, size / 10, size * 0.9f, size * 0.9f, -90, 360 * progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Integer.toString(digit), size / 2, size * 0.68f, paint);
    }
}
