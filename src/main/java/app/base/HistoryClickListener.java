/*
 * When the workout tab is attached, stores its scroll state in WorkoutSettings, logs the report
 * card tap and opens HistoryActivity.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import app.settings2.WorkoutSettings;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

public class HistoryClickListener implements View.OnClickListener {

   public final WorkoutTabFragment fragment;

   public HistoryClickListener(WorkoutTabFragment workoutTabFragment) {
      fragment = workoutTabFragment;
   }

   @Override
   public void onClick(View view) {
      if (fragment.isAdded()) {
         // The fragment's scroll offset and position go into the settings singleton's warmUpTime
         // and exerciseTime fields before the new activity starts, so the values are held outside
         // the fragment while another screen is in front.
         WorkoutSettings.getInstance(fragment.getContext()).warmUpTime = fragment.scrollOffset;
         WorkoutSettings.getInstance(fragment.getContext()).exerciseTime =
            fragment.scrollPosition;
         Analytics.sendEvent(fragment.getContext(), "点击首页report卡片", "", "");
         fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
      }
   }
}
