// Stand-in for MPAndroidChart's CombinedChart (not served): holds line and bar data and draws them
// plainly (bars, a polyline with dots, value and x labels) for the visible x range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {
    private CombinedData data;
    private final YAxis axisLeft = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerView markerView;
    private float visibleRange = 30f;
    private float lowestVisibleX;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
    }

    public CombinedData getData() {
        return data;
    }

    /**
     * The minimum range is ignored in this stub, unlike MPAndroidChart, which also uses it to
     * limit zooming in; here only the maximum sets how many x slots are drawn.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleRange = Math.max(1f, maxXRange);
    }

    public void moveViewToX(float xIndex) {
        lowestVisibleX = Math.max(0f, xIndex);
        postInvalidate();
    }

    public float getLowestVisibleXIndex() {
        return lowestVisibleX;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    /**
     * Draws bars and lines directly with no touch, zoom or highlighting, so the marker view is
     * never shown, unlike MPAndroidChart, which shows it at a highlighted entry.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0) {
            return;
        }
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (data.getBarData() != null) sets.addAll(data.getBarData().getDataSets());
        if (data.getLineData() != null) sets.addAll(data.getLineData().getDataSets());
        float max = 0f;
        for (DataSet<? extends Entry> set : sets) {
            for (Entry e : set.getYVals()) max = Math.max(max, e.getVal());
        }
        float text = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(text);
        float left = text * 3, bottom = getHeight() - text * 1.5f, top = text * 1.5f;
        float step = (getWidth() - left) / visibleRange;
        float scale = max > 0 ? (bottom - top) / max : 0f;
        paint.setColor(0xFF888888);
        canvas.drawText(axisLeft.getFormattedLabel(max), 0, top, paint);
        canvas.drawLine(left, bottom, getWidth(), bottom, paint);
        List<String> xVals = data.getXVals();
        for (int i = (int) lowestVisibleX; i < xVals.size() && i <= lowestVisibleX + visibleRange; i++) {
            canvas.drawText(xVals.get(i), left + (i - lowestVisibleX) * step, getHeight() - text * 0.3f, paint);
        }
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            paint.setColor(set.getColor());
            float lastX = -1, lastY = -1;
            for (Entry e : set.getYVals()) {
                float x = left + (e.getXIndex() - lowestVisibleX + 0.5f) * step;
                float y = bottom - e.getVal() * scale;
                if (set instanceof BarDataSet) {
                    canvas.drawRect(x - step * 0.35f, y, x + step * 0.35f, bottom, paint);
                } else if (set instanceof LineDataSet) {
                    canvas.drawCircle(x, y, text / 4, paint);
                    if (lastX >= 0) canvas.drawLine(lastX, lastY, x, y, paint);
                    lastX = x;
                    lastY = y;
                }
                if (set.getValueFormatter() != null) {
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, s, viewPortHandler), x, y - 2, paint);
                }
            }
        }
    }
}
