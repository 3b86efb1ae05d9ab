/*
 * Wraps a chart update callback as a Runnable, so it can go wherever a Runnable is accepted; run
 * forwards straight to the callback.
 */
package app.base;

public final class CallbackRunnable implements Runnable {
    public final WeightChartFragment.ChartUpdateCallback callback;

    public CallbackRunnable(WeightChartFragment.ChartUpdateCallback chartUpdateCallback) {
        this.callback = chartUpdateCallback;
    }

    @Override
    public final void run() {
        WeightChartFragment.ChartUpdateCallback chartUpdateCallback = this.callback;
        chartUpdateCallback.run();
    }
}
