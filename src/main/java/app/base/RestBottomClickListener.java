/*
 * Click handler for the bottom area of the rest screen. It logs an event and, if the fragment is
 * attached, pauses the activity's timer and image animation and stops the rest countdown.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class RestBottomClickListener implements View.OnClickListener {
    public final RestFragment fragment;

    public RestBottomClickListener(RestFragment o2) {
        fragment = o2;
    }

    @Override
    public void onClick(View view) {
        // The event is sent even when the fragment is detached, because it comes before the
        // isAdded check.
        Analytics.sendEvent(fragment.activity3, "休息页面", "点击底部", "");
        if (fragment.isAdded()) {
            ((ExerciseActivity) fragment.activity3).setTimerPaused(true);
            // The animator may be null, so it is only paused when present.
            if (fragment.imageAnimator != null) {
                fragment.imageAnimator.setPaused(true);
            }
            RestFragment.stopCountDown(fragment);
        }
    }
}
