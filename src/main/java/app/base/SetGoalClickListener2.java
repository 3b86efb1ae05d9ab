/*
 * When the workout tab is attached, saves its scroll state in WorkoutSettings, logs the edit-goal
 * tap and starts SetGoalActivity for a result.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import app.settings2.WorkoutSettings;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;

public class SetGoalClickListener2 implements View.OnClickListener {

   public final WorkoutTabFragment fragment;

   public SetGoalClickListener2(WorkoutTabFragment workoutTabFragment) {
      fragment = workoutTabFragment;
   }

   @Override
   public void onClick(View view) {
      if (fragment.isAdded()) {
         // This is the same scroll-state save as the history card, into the settings singleton's
         // warmUpTime and exerciseTime fields.
         WorkoutSettings.getInstance(fragment.getContext()).warmUpTime = fragment.scrollOffset;
         WorkoutSettings.getInstance(fragment.getContext()).exerciseTime =
            fragment.scrollPosition;
         Analytics.sendEvent(fragment.getContext(), "点击首页编辑目标按钮", "", "");
         // Request code 10 lets the fragment tell this goal screen's result apart from other
         // requests, such as the sort screen's 11.
         fragment.startActivityForResult(
            new Intent(fragment.getContext(), SetGoalActivity.class), 10);
      }
   }
}
