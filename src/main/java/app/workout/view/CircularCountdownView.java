/*
 * Draws a square countdown: a coloured arc starting at 12 o'clock whose length grows with the time
 * since startTime, and a centred number. setSpeed sets degrees per millisecond, setElapsedSeconds
 * back-dates startTime, and onDraw computes the next sweep only after drawing, so each frame shows
 * the sweep computed on the previous frame. When a CountSource is set, the number is pulled from
 * it on every draw. The view never schedules its own redraw, so the arc only advances when
 * something invalidates it.
 */
package app.workout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import weightloss.loseweight.workout.fitness.R;

public class CircularCountdownView extends View {

    public float sweep;
    public String text = "";
    public Paint paint = null;
    public int size;
    public float density;
    public int color;
    public float strokeInset;
    public RectF arcRect;
    public int count = 0;
    public int textColor = R.color.white;
    public CountSource listener;

    /**
     * Sets the arc speed so that a full circle takes the given number of seconds.
     * @param seconds
     */
    public void setSpeed(int seconds) {
        // Speed is in degrees per millisecond; for example, 30 seconds gives 360 / 30000 = 0.012
        // degrees per ms.
        speed = 360f / (seconds * 1000);
    }
    public float speed;
    public long startTime;

    public CircularCountdownView(Context context, final int size) {
        super(context);
        this.size = size;
        density = context.getResources().getDisplayMetrics().density;
        strokeInset = 4f * density;
        color = context.getResources().getColor(R.color.colorPrimary);


        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

        float outInset = strokeInset * 1.2f;
        // The arc is inset by 1.2 times the stroke inset so the 4dp stroke stays inside the view;
        // for example, density 2 and size 200 put the arc rectangle at 9.6 to 190.4.
        arcRect = new RectF(outInset, outInset, size - outInset, size - outInset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(4f * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // startTime is in the past, so the sweep is negative and the arc grows counter-clockwise
        // from the top. For example, speed 0.012 and 10 s elapsed give sweep -120, and the arc
        // drawn spans 1 - 120 = -119 degrees. The extra degree leaves a visible dot when sweep is
        // 0.
        canvas.drawArc(arcRect, 270, 1 + sweep, false, paint);
        paint.setStrokeWidth(0f);

        if (listener != null) {
            count = listener.getCount();
            text = String.valueOf(count);
        }
        paint.setTextSize(50 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(getTextColor()));
        paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the average of the font's top and bottom metrics puts the visual middle of
        // the glyphs on the view's centre.
        canvas.drawText(text, size / 2.0f, size / 2.0f - (fm.bottom + fm.top) / 2f, paint);

        sweep = (float) (speed * (startTime - System.currentTimeMillis()) * 1);
    }

    public void setElapsedSeconds(int seconds) {
        // Moving startTime back by the elapsed seconds makes the next computed sweep show that
        // much progress at once.
        startTime = System.currentTimeMillis() - seconds * 1000L;;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public void setCountChangeListener(CountSource listener) {
        this.listener = listener;
    }

    public interface CountSource {
        int getCount();
    }
}
