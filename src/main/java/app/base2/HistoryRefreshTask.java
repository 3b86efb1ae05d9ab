package app.base2;

import weightloss.loseweight.workout.fitness.ui.LWHistoryActivity;

/**
 * Wraps loadDayRecords so it can be posted as a Runnable for the given activity.
 */
public class HistoryRefreshTask implements Runnable {

    public final LWHistoryActivity activity;

    public HistoryRefreshTask(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LWHistoryActivity.loadDayRecords(activity);
    }
}
