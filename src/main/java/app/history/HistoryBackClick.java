package app.history;

import android.view.View;

import g.v.c.j_2;

import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

/**
 * Back button on the history screen; it runs the activity's g_3.a().
 */
public final class HistoryBackClick implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackClick(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity historyActivity = this.activity;
        j_2.f(historyActivity, "this$0");
        // The back action is delegated to the activity's g_3 object.
        historyActivity.g_3.a();
    }
}
