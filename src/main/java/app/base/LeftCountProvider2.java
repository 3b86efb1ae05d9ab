/*
 * Supplies the circular countdown view with the remaining count cached under "left_counts". As a
 * side effect, reading zero marks the rest fragment's countdown as finished.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import app.settings2.AppPrefs;
import app.workout.view.CircularCountdownView;

public class LeftCountProvider2 implements CircularCountdownView.CountSource {
    public final RestFragment fragment;

    public LeftCountProvider2(RestFragment restFragment) {
        this.fragment = restFragment;
    }

    @Override
    public int getCount() {
        FragmentActivity activity = this.fragment.activity3;
        // A detached fragment yields 0 without setting countdownFinished.
        if (activity == null) {
            return 0;
        }
        int cacheInt = AppPrefs.getCacheInt(activity, "left_counts", 0);
        if (cacheInt == 0) {
            this.fragment.countdownFinished = true;
        }
        return cacheInt;
    }
}
