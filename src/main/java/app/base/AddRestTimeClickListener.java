/*
 * Click handler that adds 10 seconds to the current rest period. It updates the "left_counts" and
 * "total_counts" values in AppPrefs, then resyncs the fragment's progress view from those two
 * numbers. It also hides the add-time button and shows a tip once the user has added time several
 * times.
 */
package app.base;

import android.view.View;
import android.widget.Toast;

import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.R;

public class AddRestTimeClickListener implements View.OnClickListener {
    public final RestFragment fragment;

    public AddRestTimeClickListener(RestFragment o2) {
        fragment = o2;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            // Example: left_counts 12 becomes 22. A missing value counts as 0, so the result is
            // 10.
            AppPrefs.saveCacheInt(fragment.activity3, "left_counts", AppPrefs.getCacheInt(fragment.activity3, "left_counts", 0) + 10);
            fragment.tvAddTime.setVisibility(View.INVISIBLE);
            // The total defaults to 30 when unset. A total of 30 becomes 40, and progress is
            // redrawn as 40 - 22 = 18 elapsed seconds.
            int count = AppPrefs.getCacheInt(fragment.activity3, "total_counts", 30) + 10;
            AppPrefs.saveCacheInt(fragment.activity3, "total_counts", count);
            fragment.progressView.setSpeed(count);
            fragment.progressView.setElapsedSeconds(count - AppPrefs.getCacheInt(fragment.activity3, "left_counts", 0));
            int addCount = AppPrefs.getCacheInt(fragment.activity3, "cache_add_rest_time_count", 0);
            // The stored counter is read before it is incremented, so the tip toast appears on the
            // fourth tap and on every tap after it. The counter persists in AppPrefs and is never
            // reset here.
            if (addCount >= 3) {
                Toast.makeText(fragment.activity3, R.string.tip_add_rest_time, Toast.LENGTH_SHORT).show();
            }
            AppPrefs.saveCacheInt(fragment.activity3, "cache_add_rest_time_count", addCount + 1);
            AppPrefs.saveCacheBoolean(fragment.activity3, "has_add_rest_time_curr_exercise", true);
        }
    }
}
