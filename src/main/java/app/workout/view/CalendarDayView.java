/*
 * Draws one fixed-size calendar day cell: a white square, then either a filled red circle with a
 * white day number when the cell's DayInfo has logged records, or a plain grey day number. The
 * constructor fixes the cell size, the paint's font and the circle diameter, and onDraw reads
 * everything else from data. setData must be called before the first draw because onDraw
 * dereferences data directly. onMeasure ignores the parent's specs, so the cell is always exactly
 * the width and height it was built with.
 */
package app.workout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.util.Calendar;

import app.core.FontManager;
import app.model.DayInfo;

import weightloss.loseweight.workout.fitness.R;

public class CalendarDayView extends View {
    public Rect bounds = null;
    public Context context;

    public int todayIndex;

    public Paint paint;
    public Rect textBounds = new Rect();

    public CalendarDayView(Context context, int width, int height, int todayIndex) {
        super(context);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

        float txtSize;
        try {
            // If the dimension lookup throws, the text size falls back to 14 raw pixels, not
            // scaled by density.
            txtSize = this.context.getResources().getDimension(R.dimen.calendar_date);
        } catch (Exception e) {
            e.printStackTrace();
            txtSize = 14;
        }
        paint.setTextSize(txtSize);
        FontManager fontManager = FontManager.getInstance();
        // The typeface is loaded once into the shared FontManager instance and reused by later
        // cells instead of being read from the file for each view.
        if (fontManager.typeface == null) {
            fontManager.typeface = Typeface.createFromFile("/system/fonts/Roboto-Regular.ttf");
        }
        paint.setTypeface(fontManager.typeface);

        try {
            context.getResources().getDimension(R.dimen.calendar_magin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();

        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.YEAR);

        float ds = context.getResources().getDisplayMetrics().density;

        this.todayIndex = todayIndex;
        this.width = width;
        this.height = height;

        bounds = new Rect(0, 0, this.width, this.height);

        // The circle diameter is 26dp in pixels; for example, density 3 gives 78px, drawn in
        // onDraw with radius 39.
        circleSize = 26 * ds;
    }

    public float circleSize;
    public int width;
    public int height;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        paint.setAntiAlias(true);
        canvas.drawRect(bounds, paint);

        // A day counts as worked out when its log exists and holds at least one record; only then
        // is the red circle drawn.
        if (data.log != null && data.log.records.size() > 0) {
            paint.setColor(getResources().getColor(R.color.main_red));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width / 2.0f, height / 2.0f, circleSize / 2f, paint);
            paint.setColor(Color.WHITE);
        } else {
            // For days without records, the day whose dayOfWeek equals todayIndex gets a
            // half-transparent dark grey (alpha 0x80), and every other day gets an opaque light
            // grey.
            if (todayIndex == data.dayOfWeek) {
                paint.setColor(0x80333333);
            } else {
                paint.setColor(0xffd3d3d3);
            }
        }
        String number = String.valueOf(data.dayOfMonth);
        float textSize = 14;
        try {
            // The text size is looked up again on every draw and replaces the calendar_date size
            // set in the constructor; it stays at 14px if the lookup throws.
            textSize = context.getResources().getDimension(R.dimen.lw_calendar_date_text_size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paint.setTextSize(textSize);
        paint.getTextBounds(number, 0, number.length(), textBounds);

        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is moved down by half the measured glyph height so the digits sit centred;
        // the integer division means a 41px wide cell centres at x = 20.
        canvas.drawText(number, width / 2, height / 2 + textBounds.height() / 2, paint);
    }

    public DayInfo data;

    public DayInfo getData() {
        return data;
    }

    public void setData(DayInfo data) {
        this.data = data;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
