/*
 * Runnable wrapper that reloads day records for its HistoryActivity when it runs, so the reload
 * can be posted or scheduled.
 */
package app.base2;

import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

public class HistoryRefreshTask implements Runnable {

    public final HistoryActivity activity;

    public HistoryRefreshTask(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HistoryActivity.loadDayRecords(activity);
    }
}
