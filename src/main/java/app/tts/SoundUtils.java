/*
 * Holds process-wide audio state for cached clip playback. This includes one SoundPool with its
 * map from file name to sound id, the list of live stream ids, a MediaPlayer that SoundPlayTask
 * uses to measure clip length, and a single-thread executor whose tasks are tracked with their
 * Futures. SoundPlayTask fills these structures, while stopAllSounds and clearLoadedSounds empty
 * them. Audio focus is requested and abandoned around playback only when a preference enables it.
 */
package app.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SoundUtils implements AudioManager.OnAudioFocusChangeListener {
    public static SoundUtils instance;
    /**
     * Static and volatile so any thread can see whether a clip is inside its play wait;
     * SoundPlayTask sets and clears it.
     */
    public static volatile boolean isPlaying = false;
    /**
     * Records whether the last focus request was granted, so updateAudioFocus neither requests
     * twice nor abandons focus it does not hold.
     */
    public boolean hasAudioFocus;
    public ConcurrentHashMap<CancellableTask, Future<?>> playingTasks = new ConcurrentHashMap();
    public ConcurrentHashMap<String, Integer> loadedSoundIds = new ConcurrentHashMap(); //file name and sound id

    public AudioManager audioManager;
    public SoundPool soundPool;
    /**
     * Not thread-safe on its own; reads and writes are made while holding playingLock.
     */
    public List<Integer> playingStreamIds = new ArrayList<>();
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * One worker thread, so queued SoundPlayTasks run one after another, and each holds the thread
     * until its clip's wait ends.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Object playingLock = new Object();

    /**
     * Synchronized on the class, so concurrent first calls build a single instance; only the first
     * caller's context is used.
     */
    public static synchronized SoundUtils getInstance(Context context) {
        synchronized (SoundUtils.class) {
            if (instance == null) {
                instance = new SoundUtils(context);
            }
        }
        return instance;
    }

    public interface CancellableTask extends Runnable {
        void cancel2();
    }


    public SoundUtils(Context context) {
        this.hasAudioFocus = false;
        context = context.getApplicationContext();
        try {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // One simultaneous stream on stream type 3 (music) with quality 0. A failure here
            // leaves audioManager or soundPool null, and the play path checks both.
            this.soundPool = new SoundPool(1, 3, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Forgets every load id and stream id without unloading or stopping anything in the pool, so
     * the next play of a name loads its file again.
     */
    public void clearLoadedSounds() {
        if (this.loadedSoundIds != null) {
            this.loadedSoundIds.clear();
        }
        synchronized (this.playingLock) {
            if (this.playingStreamIds != null) {
                this.playingStreamIds.clear();
            }
        }

    }

    public final void updateAudioFocus(Context context, boolean gainAudioFocus) {
        if (context != null && TtsPrefs.getBoolean2(context, "speaker_enable_request_audio_focus", false)) {
            boolean z = false;
            AudioManager audioManager;
            if (gainAudioFocus && !this.hasAudioFocus) {
                audioManager = this.audioManager;


                // Asks for transient focus that lets other audio duck (hint 3) on the music
                // stream; a result of 1 means the request was granted.
                if (audioManager.requestAudioFocus(this, 3, 3) == 1) {
                    z = true;
                }
                this.hasAudioFocus = z;
            } else if (gainAudioFocus || !this.hasAudioFocus) {
            } else {
                // Reached only when releasing while focus is held; releasing without focus, or
                // gaining while already holding it, does nothing.
                this.audioManager.abandonAudioFocus(this);
                this.hasAudioFocus = false;
            }
        }
    }


    /**
     * First cancels each tracked task, flagging it and interrupting its thread through its Future,
     * then stops every recorded SoundPool stream under playingLock.
     */
    public void stopAllSounds() {
        if (this.playingTasks != null) {
            for (Map.Entry<CancellableTask, Future<?>> entry : this.playingTasks.entrySet()) {
                CancellableTask task = entry.getKey();
                Future<?> future = entry.getValue();
                task.cancel2();
                future.cancel(true);
            }
            this.playingTasks.clear();
        }

        synchronized (this.playingLock) {
            if (this.soundPool != null && this.playingStreamIds != null && this.playingStreamIds.size() > 0) {
                for (Integer intValue : this.playingStreamIds) {
                    this.soundPool.stop(intValue.intValue());
                }
                this.playingStreamIds.clear();
            }
        }
    }


    /**
     * Returns null when the resolved folder is not a directory; otherwise returns the files whose
     * first ".stts" sits at the very end of the name, e.g. hello.stts but not hello.stts.bak.
     */
    public File[] listTtsSoundFiles(Context context) {
        File file = new File(TtsFileUtils.findTtsSoundFolder(context));
        if (!file.isDirectory()) {
            return null;
        }
        File[] fRaws = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return !TextUtils.isEmpty(filename) && filename.contains(".stts") && filename.indexOf(".stts") == filename.length() - 5;
            }
        });
        return fRaws;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are only logged; playback is not paused or ducked in response.
        Log.e("audiofocus", "SoundUtils focusChange=" + focusChange);
    }


}
