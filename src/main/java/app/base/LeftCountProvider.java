/*
 * Gives the countdown view the cached left_counts value from AppPrefs. It returns 0 while the
 * fragment's activity2 is still null.
 */
package app.base;

import app.settings2.AppPrefs;
import app.workout.view.CircularCountdownView;

public class LeftCountProvider implements CircularCountdownView.CountSource {
    public final ExerciseIntroFragment fragment;

    public LeftCountProvider(ExerciseIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        if (fragment.activity2 == null) {
            return 0;
        }
        return AppPrefs.getCacheInt(fragment.activity2, "left_counts", 0);
    }
}
