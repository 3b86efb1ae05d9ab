/*
 * Draws one fixed-size day cell for a goal tracker. When goalReached is set, it shows a completion
 * bitmap that was scaled once in the constructor to exactly width by height. Otherwise it draws a
 * thin grey ring with the day of month inside. The number is bold and in the goal colour when the
 * cell's timestamp falls on the current day, which is checked against the clock on every draw.
 */
package app.workout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core.FontManager;

import app.util.TimeUtils;

import weightloss.loseweight.workout.fitness.R;

public class GoalDayView extends View {
    public Rect bounds = null;
    public Context context;

    public Paint paint;
    public float density;
    public int width;
    public int height;
    public long date;
    public int goalColor = 0;
    public int defaultColor = 0;

    /**
     * @param time ms timestamp value of the day
     */
    public GoalDayView(Context context, int width, int height, long time, boolean isBestWeight) {
        super(context);
        this.width = width;
        this.height = height;
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setTextSize(this.context.getResources().getDimension(R.dimen.calendar_date));
        FontManager fontManager = FontManager.getInstance();
        if (fontManager.typeface == null) {
            fontManager.typeface = Typeface.createFromFile("/system/fonts/Roboto-Regular.ttf");
        }
        paint.setTypeface(fontManager.typeface);

        // Half of the 1dp ring stroke; it is subtracted from the radius so the stroke is not cut
        // off at the cell edge.
        halfStroke = (float) (0.5 * getResources().getDisplayMetrics().density);

        Calendar calendar = Calendar.getInstance();

        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.YEAR);

        density = context.getResources().getDisplayMetrics().density;

        this.date = time;

        goalColor = getResources().getColor(R.color.goal_color);
        // An opaque grey used both for the ring and for the numbers of days other than today.
        defaultColor = 0xFFBABABF;

        Bitmap goalBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_goal_complete_red);
        if (goalBmp != null) {
            try {
                int w = goalBmp.getWidth();
                int h = goalBmp.getHeight();

                Matrix matrix = new Matrix();
                float scaleW = ((float)width/w);
                float scaleH = ((float)height/h);
                matrix.preScale(scaleW, scaleH);
                // Scaling with a matrix stretches the icon to the cell's exact width and height,
                // so its aspect ratio may change.
                Bitmap bmp2  = Bitmap.createBitmap(goalBmp, 0, 0, w, h, matrix, true);
                // createBitmap can hand back the source bitmap itself, so the original is recycled
                // only when a separate scaled copy was made.
                if (!bmp2.equals(goalBmp)) {
                    if (!goalBmp.isRecycled()) {
                        goalBmp.recycle();
                    }
                    if (!bmp2.isRecycled()) {
                        goalBmp = bmp2;
                    } else {
                        goalBmp = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If scaling fails, no bitmap is kept, and a goal cell then draws only its white
                // background.
                goalBmp = null;
            }
        }
        this.goalBitmap = goalBmp;
        bounds = new Rect(0, 0, this.width, this.height);

        goalReached = isBestWeight;
    }

    public Bitmap goalBitmap;
    public boolean goalReached;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0f);
        canvas.drawRect(bounds, paint);

        // Comparing day keys instead of raw timestamps makes the today test ignore the time of
        // day.
        int dateKey = TimeUtils.getDayKey(date);
        int todayKey = TimeUtils.getDayKey(System.currentTimeMillis());
        boolean isToday = (dateKey == todayKey);

        if (goalReached) {
            if (goalBitmap != null && !goalBitmap.isRecycled()) {
                canvas.drawBitmap(goalBitmap, 0, 0, paint);
            }
        } else {
            paint.setColor(defaultColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density*1f);
            // The centre uses integer division, so an odd 41px cell centres at 20.
            canvas.drawCircle(width / 2, height / 2, width / 2 - halfStroke, paint);

            // The "d" pattern gives the day without a leading zero, for example 5 rather than 05.
            SimpleDateFormat sdf = new SimpleDateFormat("d");
            final String txt = sdf.format(new Date(date));

            paint.setTextSize(context.getResources().getDimension(R.dimen.calendar_date));
            if (!isToday) {
                paint.setColor(defaultColor);
            } else {
                // The bold typeface stays set on this view's paint for later draws, because
                // nothing sets the regular one again.
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setColor(goalColor);
            }
            paint.setStyle(Paint.Style.FILL);

            float txtWidth = paint.measureText(txt);

            float x = width / 2 - txtWidth / 2f;
            // The baseline is lowered by 0.65 times the width of "0", which stands in for the
            // glyph height to centre the digits vertically.
            float y = height / 2 + paint.measureText("0")*1.3f / 2f;;
            canvas.drawText(txt, x, y, paint);
        }
    }

    public float halfStroke = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
