/*
 * On click, starts the fragment's slide-out animation on its play button and hands that animation
 * to a FabHideListener built with the fragment.
 */
package app.instruction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.training.WorkoutFragment;

public final class SlideOutClickListener implements View.OnClickListener {
    public final WorkoutFragment fragment;

    public SlideOutClickListener(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageButton playButton = this.fragment.getPlayButton();
        if (playButton != null) {
            playButton.startAnimation(AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.fab_slide_out));
        }
        // The button is fetched again and its animation read back, because the listener must go on
        // the Animation that startAnimation has just set on it.
        ImageButton playButton2 = this.fragment.getPlayButton();
        if (playButton2 != null) {
            Animation animation = playButton2.getAnimation();
            if (animation != null) {
                animation.setAnimationListener(new FabHideListener(this.fragment));
            }
        }
    }
}
