/*
 * Runnable that invokes a chart fragment's completion callback and skips it when no callback was
 * given; ChartDataRunnable posts it to the UI thread.
 */
package app.base;

public final class ChartCallbackRunner implements Runnable {

    public final CaloriesChartFragment.Callback callback;

    public ChartCallbackRunner(CaloriesChartFragment.Callback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CaloriesChartFragment.Callback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
