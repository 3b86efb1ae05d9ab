/*
 * Hands the end of TtsManager3 initialisation to a caller's TtsCompleteCallback. When onReady
 * fires, it notifies the listener if one was given, then detaches itself by clearing the callback
 * field of the TtsManager3 instance for its stored context.
 */
package app.tts;

import android.content.Context;

import app.tts.callback.TtsCompleteCallback;

public class InitCompletionCallback implements TtsManager3.TtsCallback {
    public final TtsCompleteCallback listener;
    public final Context context;


    public InitCompletionCallback(TtsManager2 ttsManager2, TtsCompleteCallback completeCallback, Context context2) {
        this.listener = completeCallback;
        this.context = context2;
    }

    @Override
    public void onReady() {
        TtsCompleteCallback ttsCompleteCallback = this.listener;
        if (ttsCompleteCallback != null) {
            ttsCompleteCallback.onComplete();
        }
        TtsManager3.getInstance(this.context).callback = null;
    }
}
