/*
 * Logs an info-button tap on the rest screen, then opens the current exercise's details through
 * ExerciseIntroFragment.openExerciseInfo.
 */
package app.base;

import android.view.View;

import app.core.Analytics;

public class InfoClickListener implements View.OnClickListener {
   public final ExerciseIntroFragment fragment;

   public InfoClickListener(ExerciseIntroFragment exerciseIntroFragment) {
      fragment = exerciseIntroFragment;
   }

   @Override
   public void onClick(View view) {
      Analytics.sendEvent(fragment.activity2, "休息界面", "点击info按钮", "");
      ExerciseIntroFragment.openExerciseInfo(fragment);
   }
}
