/*
 * Plays short sound effects through one process-wide SoundPool, which getInstance creates with the
 * first Context it receives. loadSounds builds the pool and maps app sound ids to loaded sample
 * ids. playSound plays a sample scaled to the current music volume. The mute setting is read only
 * when sounds are loaded.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import app.tts.TtsManager2;

import java.util.HashMap;
import java.util.Map;

import weightloss.loseweight.workout.fitness.R;

public class ReviewManager {
    public SoundPool soundPool;
    public Map<Integer, Integer> soundIds;

    public static ReviewManager instance = null;
    public boolean silent = false;
    public AudioManager audioManager;

    public static ReviewManager getInstance(Context context) {
        synchronized (ReviewManager.class) {
            if (instance == null) {
                instance = new ReviewManager(context);
            }
        }
        return instance;
    }

    public ReviewManager(Context context) {
        loadSounds(context);
    }

    /**
     * Any exception or error during setup is only printed. Fields left null then make playSound
     * retry the load.
     */
    public void loadSounds(Context context) {
        silent = TtsManager2.isAllSoundMuted(context);

        // Load from res/raw/
        try {
            // API 21 and later use SoundPool.Builder with media audio attributes. Older versions
            // use the stream-type constructor with the same ten-stream limit.
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                        .build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }

            soundIds = new HashMap<Integer, Integer>();

            // Keys are the ids callers pass to playSound. Key 4 is absent, and keys 5 and 6 load
            // the same sound.
            soundIds.put(0, soundPool.load(context, R.raw.whistle, 1));
            soundIds.put(1, soundPool.load(context, R.raw.ding, 1));
            soundIds.put(2, soundPool.load(context, R.raw.po, 1));
            soundIds.put(3, soundPool.load(context, R.raw.tick, 1));
            soundIds.put(5, soundPool.load(context, R.raw.di, 1));
            soundIds.put(6, soundPool.load(context, R.raw.di, 1));
            soundIds.put(7, soundPool.load(context, R.raw.cheer, 1));

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public void playSound(Context context, int Id) {
        if (silent) {
            return;
        }
        // A missing piece triggers a reload, and this call plays nothing even if the reload
        // succeeds.
        if (soundPool == null || soundPool == null || soundIds == null || audioManager == null) {
            loadSounds(context);
            return;
        }

        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume is relative to the music stream; for example, level 6 of 15 plays at 0.4.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // An Id with no entry, such as 4, makes get return null, and unboxing it throws
        // NullPointerException.
        soundPool.play(soundIds.get(Id), volume, volume, 1, 0, 1.0f);
    }
}
