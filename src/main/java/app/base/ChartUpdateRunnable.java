/*
 * Puts the owner fragment's entries into its combined chart as line data, caps the visible x range
 * at 30, logs the first and last entry days, and asks for a redraw. It then queues the callback on
 * the UI thread through CallbackRunnable. Any exception stops the remaining steps, including the
 * callback, and is only printed.
 */
package app.base;

import android.app.Activity;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.List;

/**
 * 更新图表数据
 */
public final class ChartUpdateRunnable implements Runnable {
    public final WeightChartFragment owner;
    public final List entries;
    public final WeightChartFragment.ChartUpdateCallback callback;

    public ChartUpdateRunnable(WeightChartFragment chartFragment, List list, WeightChartFragment.ChartUpdateCallback chartUpdateCallback) {
        this.owner = chartFragment;
        this.entries = list;
        this.callback = chartUpdateCallback;
    }

    @Override
    public final void run() {
        WeightChartFragment chartFragment = this.owner;
        List arrayList = this.entries;
        WeightChartFragment.ChartUpdateCallback chartUpdateCallback = this.callback;
        try {
            CombinedChart chart = chartFragment.chart;
            chart.setData(chartFragment.buildLineData(arrayList));

            CombinedChart chart2 = chartFragment.chart;
            // 展示元素个数
            chart2.setVisibleXRange(0.0f, 30.0f);

            Log.v(
                    "XINDEX",
                    "cycleChartFirstDataXIndex = " + chartFragment.firstEntryDay +
                            ",cycleChartLastDataXIndex = " + chartFragment.lastEntryDay
            );

            CombinedChart chart3 = chartFragment.chart;
            // postInvalidate can be called from any thread, so the redraw request works even when
            // this runnable runs off the main thread.
            chart3.postInvalidate();

            Activity activity = chartFragment.activity;
            // Posting through runOnUiThread makes the callback run on the main thread whatever
            // thread this runnable ran on.
            activity.runOnUiThread(new CallbackRunnable(chartUpdateCallback));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
