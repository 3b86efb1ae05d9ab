/*
 * Single-method callback that receives one String result.
 */
package app.tts.callback;

public interface TtsResultCallback {
    void onResult(String result);
}
