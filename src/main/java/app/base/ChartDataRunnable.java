/*
 * Fills the fragment's combined chart with data built from its x labels, limits the visible range
 * and requests a redraw, then posts the completion callback to the UI thread through
 * ChartCallbackRunner.
 */
package app.base;

import android.app.Activity;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;

public final class ChartDataRunnable implements Runnable {

    public final CaloriesChartFragment fragment;

    public final CaloriesChartFragment.Callback callback;

    public ChartDataRunnable(CaloriesChartFragment caloriesChartFragment, CaloriesChartFragment.Callback callback) {
        this.fragment = caloriesChartFragment;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CaloriesChartFragment caloriesChartFragment = this.fragment;
        CaloriesChartFragment.Callback callback = this.callback;
        try {
            CombinedChart combinedChart = caloriesChartFragment.chart;
            combinedChart.setData(caloriesChartFragment.buildChartData(caloriesChartFragment.xLabels));
            CombinedChart combinedChart2 = caloriesChartFragment.chart;
            // At most 17 x-axis units fit in the view at once.
            combinedChart2.setVisibleXRange(0.0f, 17.0f);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + caloriesChartFragment.firstKey + ",cycleChartLastDataXIndex = " + caloriesChartFragment.lastKey);
            CombinedChart combinedChart3 = caloriesChartFragment.chart;
            // postInvalidate schedules the redraw through the view's message queue, so it works
            // from any thread.
            combinedChart3.postInvalidate();
            Activity activity = caloriesChartFragment.getActivity();
            activity.runOnUiThread(new ChartCallbackRunner(callback));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
