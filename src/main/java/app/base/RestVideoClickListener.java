/*
 * A watch-video tap on the rest screen sends two analytics events, then opens the same exercise
 * info screen as the info button.
 */
package app.base;

import android.view.View;

import app.core.Analytics;

public class RestVideoClickListener implements View.OnClickListener {

   public final ExerciseIntroFragment fragment;

   public RestVideoClickListener(ExerciseIntroFragment exerciseIntroFragment) {
      fragment = exerciseIntroFragment;
   }

   @Override
   public void onClick(View view) {
      Analytics.sendEvent(fragment.activity2, "休息界面", "点击watchvideo", "");
      Analytics.sendEvent(fragment.activity2, "Medical examination form", "youtube视频点击数",  "From 休息界面");
      ExerciseIntroFragment.openExerciseInfo(fragment);
   }
}
