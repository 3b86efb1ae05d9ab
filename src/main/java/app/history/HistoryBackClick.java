package app.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

/**
 * Back button on the history screen; it runs the activity's getOnBackPressedDispatcher().onBackPressed().
 */
public final class HistoryBackClick implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackClick(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity historyActivity = this.activity;
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        // The back action is delegated to the activity's OnBackPressedDispatcher.
        historyActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
