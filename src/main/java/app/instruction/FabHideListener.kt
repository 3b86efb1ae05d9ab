/*
 * Hides the fragment's play button (sets it GONE) once the animation it listens to ends; start and
 * repeat events do nothing.
 */
package app.instruction

import android.view.View
import android.view.animation.Animation
import weightloss.loseweight.workout.fitness.ui.training.WorkoutFragment

class FabHideListener(val fragment: WorkoutFragment) : Animation.AnimationListener
{
	override fun onAnimationEnd(animation: Animation)
	{
		fragment.playButton?.setVisibility(View.GONE)
	}
	override fun onAnimationRepeat(animation: Animation){}
	override fun onAnimationStart(animation: Animation){}
}
