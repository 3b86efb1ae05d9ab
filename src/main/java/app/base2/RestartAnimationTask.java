/*
 * Starts IndexActivity's animationDrawable if it exists and is not already running. It does the
 * same as StartAnimationTask.
 */
package app.base2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class RestartAnimationTask implements Runnable {

    public final IndexActivity activity;

    @Override
    public final void run() {
        IndexActivity activity = this.activity;
        Handler handler = IndexActivity.mainHandler;
        AnimationDrawable animation = activity.animationDrawable;
        // A null drawable is a quiet no-op, and the isRunning check keeps start from being called
        // on a running animation.
        if (animation != null) {
            if (!animation.isRunning()) {
                AnimationDrawable current = activity.animationDrawable;
                current.start();
            }
        }

    }

    public RestartAnimationTask(IndexActivity activity) {
        this.activity = activity;
    }
}
