/*
 * On click, asks the hosting ExerciseActivity to handle a back press, which serves as the intro
 * fragment's finish action.
 */
package app.base;

import android.view.View;

import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class ExerciseFinishClickListener implements View.OnClickListener {

   public final ExerciseIntroFragment fragment;

   public ExerciseFinishClickListener(ExerciseIntroFragment exerciseIntroFragment) {
      fragment = exerciseIntroFragment;
   }

   @Override
   public void onClick(View view) {
      try {
         // If activity2 is null or some other activity, instanceof is false and the click is
         // ignored; any exception from the back handling is printed, not rethrown.
         if (fragment.activity2 instanceof ExerciseActivity) {
            ((ExerciseActivity) fragment.activity2).handleBackPress();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
