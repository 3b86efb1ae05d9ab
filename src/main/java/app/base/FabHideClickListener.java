/*
 * When the workout tab is attached, a click slides the play button out with an animation, hides it
 * once the animation ends, and reports the tap to both the analytics and the event reporter
 * channels.
 */
package app.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.core.Analytics;
import app.core.EventReporter;
import weightloss.loseweight.workout.fitness.R;

public class FabHideClickListener implements View.OnClickListener {

   public final WorkoutTabFragment fragment;

   public FabHideClickListener(WorkoutTabFragment workoutTabFragment) {
      fragment = workoutTabFragment;
   }

   @Override
   public void onClick(View view) {
      // Returns early when the fragment is not added, so the animation and both events run only
      // for an attached tab.
      if (!fragment.isAdded()) {
         return;
      }

      Animation animation =
         AnimationUtils.loadAnimation(fragment.activity, R.anim.fab_slide_out);
      fragment.playButton.startAnimation(animation);
      // The listener goes on the animation read back from the button after it starts; setting GONE
      // at the end keeps the button hidden after the slide instead of leaving it in place.
      fragment.playButton.getAnimation().setAnimationListener(
         new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               fragment.playButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
         });
      Analytics.sendEvent(fragment.activity, "首页-WorkoutTab", "点击Fab-Start", "开启");
      EventReporter.getInstance().reportEvent("首页-WorkoutTab-点击Fab-Start-开启");
   }
}
