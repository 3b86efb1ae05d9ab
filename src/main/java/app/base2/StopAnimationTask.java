/*
 * Stops IndexActivity's animationDrawable if it exists and is currently running, the counterpart
 * to StartAnimationTask.
 */
package app.base2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class StopAnimationTask implements Runnable {

    public final IndexActivity activity;

    @Override
    public final void run() {
        IndexActivity activity = this.activity;
        Handler handler = IndexActivity.mainHandler;
        AnimationDrawable animation = activity.animationDrawable;
        // A null drawable or an already stopped animation leaves everything unchanged.
        if (animation != null) {
            if (animation.isRunning()) {
                AnimationDrawable current = activity.animationDrawable;
                current.stop();
            }
        }

    }

    public StopAnimationTask(IndexActivity activity) {
        this.activity = activity;
    }
}
