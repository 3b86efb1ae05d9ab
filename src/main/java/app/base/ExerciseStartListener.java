/*
 * On click, opens the sound settings dialog over the intro fragment's activity.
 */
package app.base;

import android.view.View;

import app.workout.view.SoundSettingsDialog;

public class ExerciseStartListener implements View.OnClickListener {
   public final ExerciseIntroFragment fragment;

   public ExerciseStartListener(ExerciseIntroFragment exerciseIntroFragment) {
      fragment = exerciseIntroFragment;
   }

   @Override
   public void onClick(View view) {
      // Any failure while building or showing the dialog is printed and swallowed, so a click
      // never throws out of this handler.
      try {
         SoundSettingsDialog soundSettingsDialog =
            new SoundSettingsDialog(fragment.activity2);
         soundSettingsDialog.show();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
