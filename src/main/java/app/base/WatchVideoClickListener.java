/*
 * Click handler for the watch-video control. It sends three analytics events without checking
 * attachment. If the host is an ExerciseActivity, it marks the video as watched, stops
 * CountDownService and opens the exercise info screen with video.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import app.core.EventReporter;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class WatchVideoClickListener implements View.OnClickListener {
    public final ExerciseFragment fragment;

    public WatchVideoClickListener(ExerciseFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        // All three events fire on every tap, before the activity type is checked.
        Analytics.sendEvent(fragment.activity, "运动界面", "点击watchvideo", "");
        EventReporter.getInstance().reportEvent("运动界面-点击watchvideo");
        Analytics.sendEvent(fragment.activity, "Medical examination form",
                "youtube视频点击数", "From 运动界面");
        try {
            if (fragment.getActivity() instanceof ExerciseActivity) {
                // The watched flag is set before the service stops and the screen opens, so it
                // stays set even if a later step throws. Exceptions are caught and printed.
                fragment.videoWatched = true;
                fragment.getActivity().stopService(new Intent(fragment.getActivity(), CountDownService.class));
                ((ExerciseActivity) fragment.activity).openExerciseInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
