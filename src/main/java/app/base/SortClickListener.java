/*
 * While the workout tab is attached, a click logs the sort-button tap and opens IndexSortActivity
 * for a result with request code 11.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;

public class SortClickListener implements View.OnClickListener {
   public final WorkoutTabFragment fragment;

   public SortClickListener(WorkoutTabFragment workoutTabFragment) {
      fragment = workoutTabFragment;
   }

   @Override
   public void onClick(View view) {
      // A fragment that is not added cannot start an activity for a result, so the click is
      // ignored then.
      if (fragment.isAdded()) {
         Analytics.sendEvent(fragment.getContext(), "点击首页顶部排序按钮", "", "");
         fragment.startActivityForResult(new Intent(fragment.getContext(), IndexSortActivity.class),
            11);
      }
   }
}
