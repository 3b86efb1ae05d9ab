/*
 * Entry point for setting up speech and playing phrases. initTts applies the locale and storage
 * root and re-applies the voice language. It destroys the TtsManager3 engine if the saved engine
 * name is not installed, then either reports completion at once or starts TtsManager3
 * initialisation with an InitCompletionCallback. playSound honours the mute preferences and
 * prefers a cached .stts clip queued on the SoundUtils executor, falling back to live
 * text-to-speech through TtsManager3. playText turns a plain string into a request.
 */
package app.tts;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import LocaleUtilsPackage.LocaleUtils;
import app.tts.callback.TtsCompleteCallback;
import app.tts.callback.TtsResultCallback;
import app.tts.callback.VoiceLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

public class TtsManager2 {

    private TtsManager2() {
    }

    /**
     * Holder idiom: the JVM initialises Holder, and so the instance, on the first getInstance
     * call, which is thread-safe without explicit locking.
     */
    public static class Holder {
        public static final TtsManager2 instance = new TtsManager2();
    }

    public static TtsManager2 getInstance() {
        return Holder.instance;
    }

    /**
     * Synchronized so two init calls cannot interleave. str becomes the storage root folder name
     * and must be set before any clip path is resolved.
     */
    public final synchronized void initTts(final Context context2, VoiceLoader provider, Locale locale, String str, Class<?> settingsClass, TtsCompleteCallback completeCallback, boolean stopped) {
        Log.v("TTSInit", "Locale=" + LocaleUtils.getLanguageCode(locale));
        Context context = context2.getApplicationContext();
        try {
            Configuration config = context.getResources().getConfiguration();//get the configuration
            // Updates the application's resource configuration so resources resolve in the
            // requested locale; a failure is logged and init continues.
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        }

        TtsFileUtils.rootFolderName = str;
        TtsManager.getInstance().provider = provider;
        TtsManager.getInstance().applyVoiceLanguage(context2.getApplicationContext(), false);
        // A temporary engine with no listener, created only to list installed engines and shut
        // down straight after.
        TextToSpeech engineCheckTts = new TextToSpeech(context2, null);//check installed tts engines
        try {
            List<TextToSpeech.EngineInfo> engines = engineCheckTts.getEngines();
            engineCheckTts.shutdown();

            // Destroys the engine when at least one engine is installed and none matches the saved
            // tts_engine_name; an empty saved name never matches, so it also triggers the destroy.
            if (engines.size() >= 1 && findEngineInfo(TtsPrefs.getString2(context2, "tts_engine_name", ""), engines) == null) {
                TtsManager3.getInstance(context2).destroy();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // If the engine is ready, completion is reported synchronously; otherwise init is started
        // and the callback assigned afterwards fires on readiness.
        if (TtsManager3.getInstance(context2).checkTtsReady()) {
            TtsManager3.getInstance(context2).stopped = stopped;
            TtsManager3.getInstance(context2).getTts();
            Log.e("TTSInit", "--end init--");
            if (completeCallback != null) {
                completeCallback.onComplete();
            }
        } else {
            Log.e("TTSInit", "--start init--");
            TtsManager3.getInstance(context2).stopped = stopped;
            TtsManager3.getInstance(context2).init(settingsClass);
            TtsManager3.getInstance(context2).callback = new InitCompletionCallback(this, completeCallback, context2);
        }
    }

    public void playSound(Context context, VoiceLanguage request, boolean withStop, TtsResultCallback onFinish, boolean force) {
        // Nothing plays while all_sound_mute is set; speaker_mute is ignored when force is true.
        if (!isAllSoundMuted(context) && (force || !isSpeakerMuted(context))) {
            if (request != null) {

                Resources sysRes = context.getResources();
                sysRes.getConfiguration().locale.getLanguage();

                ClassLock.synchronizeOnClass();
                if (TtsManager.getInstance().canGenerateSounds(context)) {
                    boolean customSoundExists;
                    try {
                        System.currentTimeMillis();

                        // Mirrors TtsFileUtils.toRequestFileName except that "/" is not replaced
                        // here; playText does that replacement before building its request.
                        String namePath = request.name.toLowerCase();

                        if (request.index == 1) {
                            namePath = LocaleUtils.normalizeLanguageCode(namePath);
                        }

                        String[] rawFiles = null;
                        try {
                            File ttsFolder = new File(TtsFileUtils.findTtsSoundFolder(context));
                            if (ttsFolder.isDirectory()) {
                                rawFiles = ttsFolder.list();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the folder is missing or listing fails, rawFiles stays null,
                        // Arrays.asList throws, and the outer catch treats the clip as absent.
                        customSoundExists = Arrays.asList(rawFiles).contains(namePath + ".stts");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        customSoundExists = false;
                    }
                    if (customSoundExists) {
                        // withStop cancels queued and playing clips first, so the new clip is the
                        // next one the single worker runs.
                        if (withStop) {
                            SoundUtils.getInstance(context).stopAllSounds();
                        }

                        SoundPlayTask task = new SoundPlayTask(SoundUtils.getInstance(context), context, request, onFinish);
                        // The task is registered after submit, so stopAllSounds can reach it while
                        // it is queued or running.
                        Future<?> future = SoundUtils.getInstance(context).executor.submit(task);
                        if (future != null && SoundUtils.getInstance(context).playingTasks != null) {
                            SoundUtils.getInstance(context).playingTasks.put(task, future);


                        }
                        String ttsEngine = TtsPrefs.getString2(context, "tts_engine_name", "");
                        try {
                            Log.e("TTS", "Play with CACHE " + request.name);
                            // Any exception from getTts() or an empty engine list is caught here,
                            // so it cannot affect the playback already queued.
                            String message = "Play with CACHE-->" + ttsEngine + "-->" + TtsManager3.getInstance(context).getTts().getEngines().get(0) + "-->" + request.name;
                            ClassLock.synchronizeOnClass();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                        // Returning here keeps live text-to-speech from speaking the phrase as
                        // well.
                        return;
                    }
                }

                // Live speech is used both when clips cannot be generated and when no clip file
                // exists, and only if canUseTts allows it.
                if (!TtsManager.getInstance().canUseTts(context)) {
                    return;
                }
                // Speaks request.name as given, not the file base name built above.
                TtsManager3.getInstance(context).speak(context, request.name, withStop, onFinish);

                String ttsEngine2 = TtsPrefs.getString2(context, "tts_engine_name", "");
                try {
                    Log.e("TTS", "Play with TTS " + request.name);
                    String message = "Play with TTS-->" + ttsEngine2 + "-->" + TtsManager3.getInstance(context).getTts().getEngines().get(0) + "-->" + request.name;
                    ClassLock.synchronizeOnClass();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }

            }


        }

    }

    /**
     * E.g. "a/b" becomes "a_b", so the cache lookup in playSound can match a_b.stts. force is
     * false, so speaker_mute applies, and no completion callback is passed.
     */
    public void playText(Context context, String name, boolean withStop) {

        if (!TextUtils.isEmpty(name)) {
            name = name.replace("/", "_");
        }

        VoiceLanguage request = new VoiceLanguage(name);

        playSound(context, request, withStop, (TtsResultCallback) null, false);
    }

    public static boolean isAllSoundMuted(Context context) {
        return TtsPrefs.getBoolean2(context, "all_sound_mute", false);
    }

    /**
     * Returns the first engine whose non-empty name equals nameToSearch exactly, or null for an
     * empty name or when nothing matches.
     */
    public TextToSpeech.EngineInfo findEngineInfo(String nameToSearch, List<TextToSpeech.EngineInfo> engines) {
        if (!TextUtils.isEmpty(nameToSearch) && engines.size() >= 1) {
            for (TextToSpeech.EngineInfo engine : engines) {
                if (TextUtils.isEmpty(engine.name) || !nameToSearch.equals(engine.name)) {
                    continue;
                }
                return engine;
            }
        }
        return null;
    }

    public boolean isSpeakerMuted(Context context) {
        return TtsPrefs.getBoolean2(context, "speaker_mute", false);
    }
}
