/*
 * Plays one cached voice clip on the SoundUtils worker thread. run first makes sure the clip's
 * file is loaded into the shared SoundPool, blocking up to ten seconds for the load callback. It
 * then plays the clip and records the stream id so stopAllSounds can stop it. After that it holds
 * the thread for the clip's length, measured by preparing the same file in the shared MediaPlayer.
 * Audio focus is updated before that wait and released after it, and the result callback then
 * receives the request name.
 */
package app.tts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.tts.callback.TtsResultCallback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundPlayTask implements SoundUtils.CancellableTask {
    public final SoundUtils soundUtils;
    public final Context context;
    public final VoiceLanguage request;
    public final TtsResultCallback callback;
    /**
     * Set by run and cleared by cancel2; run reads it only once, directly after setting it.
     */
    public AtomicBoolean running;

    public SoundPlayTask(SoundUtils soundUtils, Context context, VoiceLanguage request, TtsResultCallback callback) {
        this.soundUtils = soundUtils;
        this.context = context;
        this.request = request;
        this.callback = callback;
        running = new AtomicBoolean();
    }

    @Override
    public void cancel2() {
        running.set(false);
    }

    @Override
    public void run() {
        running.set(true);
        if (running.get()) {

            SoundUtils soundUtils = this.soundUtils;
            Context context = this.context;
            VoiceLanguage request = this.request;
            TtsResultCallback callback = this.callback;
            int soundId = 0;
            // Load the sound if it is not loaded yet and wait up to 10 seconds for it.
            String fileName = TtsFileUtils.toRequestFileName(request);
            // Loading happens only when the map has no id for this name. The listener is cleared
            // before load() and attached after it, and the new id is stored before waiting, so a
            // later task for the same name goes straight to play.
            if (soundUtils.loadedSoundIds != null && !soundUtils.loadedSoundIds.containsKey(fileName) && soundUtils.soundPool != null) {
                if (!TextUtils.isEmpty(fileName)) {
                    soundUtils.soundPool.setOnLoadCompleteListener(null);
                    String ttsFilePath = TtsFileUtils.getTtsSoundFilePath(context, request);
                    CountDownLatch isLoadedSync = new CountDownLatch(1);
                    int newSoundId = soundUtils.soundPool.load(ttsFilePath, 1);
                    if (soundUtils.loadedSoundIds != null) {
                        soundUtils.loadedSoundIds.put(fileName, newSoundId);
                    }
                    soundUtils.soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundUtils, isLoadedSync));
                    try {
                        // On timeout await returns false, and execution still falls through to
                        // play using the id already stored in loadedSoundIds.
                        isLoadedSync.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        soundUtils.soundPool.setOnLoadCompleteListener(null);
                        // Restores the interrupt flag that the exception cleared and abandons the
                        // request without playing or calling back.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }

            // Play the sound if it is loaded.
            fileName = TtsFileUtils.toRequestFileName(request);
            if (soundUtils.loadedSoundIds != null && soundUtils.loadedSoundIds.containsKey(fileName) && soundUtils.soundPool != null && soundUtils.audioManager != null) {
                if (!TextUtils.isEmpty(fileName)) {
                    soundId = soundUtils.loadedSoundIds.get(fileName).intValue();

                    // Full volume on both channels, priority 1, no loop, normal rate. A zero
                    // result means play failed, and no stream id is then tracked.
                    int stream = soundUtils.soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    if (stream != 0) {
                        synchronized (soundUtils.playingLock) {
                            if (soundUtils.playingStreamIds != null && !soundUtils.playingStreamIds.contains(stream)) {
                                soundUtils.playingStreamIds.add(stream);
                            }
                        }
                    }

                    Log.e("TTSUtils", "playTtsSound start");
                    SoundUtils.isPlaying = true;
                    soundUtils.updateAudioFocus(context, true);
                    // Clip length comes from preparing the same file in MediaPlayer. If there is
                    // no player or no path, or prepare throws, duration stays 0 and the sleep
                    // returns at once.
                    try {
                        int duration = 0;
                        if (soundUtils.mediaPlayer != null) {
                            String fRawPath = TtsFileUtils.getTtsSoundFilePath(context, request);
                            if (!TextUtils.isEmpty(fRawPath)) {
                                soundUtils.mediaPlayer.reset(); // Reset MediaPlayer to its uninitialized state

                                try {
                                    soundUtils.mediaPlayer.setDataSource(fRawPath); // Set the data source
                                    soundUtils.mediaPlayer.prepare();
                                    duration = soundUtils.mediaPlayer.getDuration(); // Get the duration after prepare() is complete
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Thread.sleep((long) duration);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    SoundUtils.isPlaying = false;
                    soundUtils.updateAudioFocus(context, false);
                    if (callback != null) {
                        callback.onResult(request.name);
                    }
                    Log.e("TTSUtils", "playTtsSound stop");
                }
            }


        }
    }
}
