/*
 * Pauses the exercise: logs the tap, pauses the activity's timer, and pauses the fragment's
 * exercise animator if it has one.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import app.core.ExerciseAnimator;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class PauseClickListener2 implements View.OnClickListener {
   public final ExerciseIntroFragment fragment;

   public PauseClickListener2(ExerciseIntroFragment exerciseIntroFragment) {
      fragment = exerciseIntroFragment;
   }

   @Override
   public void onClick(View view) {
      // The event is sent first; the cast that follows expects the host to be an ExerciseActivity
      // and throws ClassCastException otherwise.
      Analytics.sendEvent(fragment.activity2, "休息界面", "点击pause", "");
      ((ExerciseActivity) fragment.activity2).setTimerPaused(true);
      ExerciseAnimator animator = fragment.exerciseAnimator;
      // The animator may be unset; the timer is paused either way.
      if (animator != null) {
         animator.setPaused(true);
      }
   }
}
