/*
 * TTS completion callback whose onComplete takes no action; callers pass the static INSTANCE
 * instead of allocating one.
 */
package app.base2;

import android.os.Handler;

import app.tts.callback.TtsCompleteCallback;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class NoopIndexCallback implements TtsCompleteCallback {
    public static final NoopIndexCallback INSTANCE = new NoopIndexCallback();

    @Override
    public final void onComplete() {
        Handler handler = IndexActivity.mainHandler;
    }
}
