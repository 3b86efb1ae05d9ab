/*
 * Dialog click handler that restarts the 21-day challenge: it stores day index 0 in AppPrefs, then
 * finishes the hosting activity and opens IndexActivity.
 */
package app.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.settings2.AppPrefs;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class ChallengeRestartListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public ChallengeRestartListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingFragment fragment = this.fragment;
        AppPrefs.saveIntValue(fragment.getContext(), "21_days_challenge_current_day_index", 0);

        Activity activity = fragment.getActivity();
        // finish only schedules teardown, so the fragment is still attached and can start
        // IndexActivity on the next line.
        activity.finish();
        fragment.startActivity(new Intent(fragment.getActivity(), IndexActivity.class));
    }
}
