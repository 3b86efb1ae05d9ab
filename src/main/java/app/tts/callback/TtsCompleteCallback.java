/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package app.tts.callback;

public interface TtsCompleteCallback {

    /**
     * 当TTS播报完成后触发
     */
    void onComplete();
}
