/*
 * Manages one shared TextToSpeech engine: choosing the engine, starting it behind a progress
 * dialog, picking a voice language, speaking text with per-utterance callbacks, and checking
 * whether pre-generated sound files are complete. getTts creates the engine and starts
 * FakeProgressRunnable, whose steps feed the init dialog until TtsInitListener.onInit cancels it.
 * The runnable then finishes at 100 and messageHandler closes the dialog. Engine name, label,
 * voice language and voice_config live in TtsPrefs and tie these steps together, while the stopped
 * flag suppresses dialogs, tips and the ready callback.
 */
package app.tts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.tts.callback.TtsResultCallback;
import LocaleUtilsPackage.LocaleUtils;

import com.zj.lib.tts.SynthesizeAllTtsSoundsService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import weightloss.loseweight.workout.fitness.R;

/**
 * Audio focus changes are only logged; focus itself is requested and released in setAudioFocus.
 */
public class TtsManager3 implements AudioManager.OnAudioFocusChangeListener {

    /**
     * The single shared instance, created and reused by getInstance.
     */
    public static TtsManager3 instance = null;
    /**
     * Always the application context (see setContext), so it can outlive any Activity; dialogs use
     * activityRef instead.
     */
    public Context context;

    /**
     * When true, no loading spinner, init dialog, no-engine tip or ready callback is shown;
     * volatile since init threads read it.
     */
    public volatile boolean stopped = false;
    /**
     * Set once onInit has finished, whatever its status; nothing in this class sets it back to
     * false.
     */
    public volatile boolean initFinished = false;

    /**
     * The live engine, or null before getTts and after destroy or the init dialog's Cancel.
     */
    public TextToSpeech tts;
    /**
     * Held weakly so the manager doesn't keep a finished Activity alive.
     */
    public WeakReference<Activity> activityRef = null;

    /**
     * Run on the UI thread after onInit, only when not stopped and an Activity is present.
     */
    public TtsCallback callback;
    /** The result callback of each queued utterance, by its utterance id. */
    public final Map<String, TtsResultCallback> resultCallbacks = new ConcurrentHashMap<>();

    /**
     * Speaks a test phrase in the background behind the loading spinner, then asks whether it was
     * heard.
     */
    public class TtsTestTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            Log.v("testTTS", "showLoading");
            showLoading();
        }

        @Override
        protected Void doInBackground(String... doInParams) {
            // Needs at least one text; without it only the 1.5 s wait runs.
            if (doInParams != null && doInParams.length >= 1) {
                Log.v("testTTS", "doInBackground-" + System.currentTimeMillis());
                TextToSpeech tempTTS = getTts();
                // If the engine is not marked usable yet, waits 3 s for its init and speaks
                // anyway.
                if (tempTTS != null && TtsManager.getInstance().canUseTts(context)) {
                    tempTTS.speak(doInParams[0], TextToSpeech.QUEUE_FLUSH, null);
                    Log.v("TTSInit", "speak test tts text:" + doInParams[0]);
                } else {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // tempTTS can be null here when getTts found no engine; then nothing is spoken.
                    if (tempTTS != null) {
                        tempTTS.speak(doInParams[0], TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
            // Keeps the spinner up another 1.5 s after speaking starts, before onPostExecute asks
            // the question.
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.v("testTTS", "doInBackground--" + System.currentTimeMillis());
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            hideLoading();
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.ttslib_test_result_tip);
                    builder.setPositiveButton(R.string.ttslib_yes, new DismissListener(TtsManager3.this));
                    builder.setNegativeButton(R.string.ttslib_no, new ShowNotHearListener(TtsManager3.this));
                    builder.create();
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.v("testTTS", "hideLoading");
        }
    }

    public interface TtsCallback {
        void onReady();
    }

    /**
     * Advances a fake progress from 1 to 80, slowing as it goes, until cancelled; after a cancel
     * it fills to 100 in four quick steps, and in both cases it then signals messageHandler to
     * close the dialog.
     */
    public class FakeProgressRunnable implements Runnable {
        public int progress = 0;
        public volatile boolean cancelled = false;
        public int lastProgress = 0;

        @Override
        public void run() {
            try {
                if (!Thread.currentThread().isInterrupted()) {
                    // Step timings: values 1 to 19 wait 1 s, 20 to 39 wait 1.5 s, 40 to 59 wait 2
                    // s and 60 to 80 wait 2.5 s, so reaching 80 uncancelled takes about 141.5 s.
                    while (progress < 80 && !cancelled) {
                        progress += 1;
                        if (progress < 20) {
                            Thread.sleep(1000L);
                        } else if (progress >= 20 && progress < 40) {
                            Thread.sleep(1500L);
                        } else if (progress >= 40 && progress < 60) {
                            Thread.sleep(2000L);
                        } else {
                            Thread.sleep(2500L);
                        }
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateProgress(FakeProgressRunnable.this.progress);
                                }
                            });
                        }
                        lastProgress = progress;
                    }
                    if (cancelled) {
                        // finish the remaining progress in four quick steps
                        for (int i = 0; i < 4; i++) {
                            if (i < 3) {
                                // Example: cancelled at 40 gives three steps of (100 - 40) / 4 =
                                // 15, so 55, 70, 85, then 100; integer division leaves the last
                                // step to close the gap.
                                progress += (100 - lastProgress) / 4;
                            } else {
                                progress = 100;
                            }
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateProgress(FakeProgressRunnable.this.progress);
                                    }
                                });
                            }
                            Thread.sleep(100L);
                        }
                    }
                    Context context = TtsManager3.this.context;
                    String sb = "--fakeprogress set 100--" + TtsManager3.this.context;
                    ClassLock.synchronizeOnClass();
                    // Sent whether or not init was cancelled, so reaching 80 uncancelled still
                    // jumps the dialog to 100 and closes it.
                    messageHandler.sendEmptyMessage(0);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; an interrupt from destroy or Cancel ends the run
                // without sending the close message.
                Thread.currentThread().interrupt();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The runnable of the current init, shared with initThread; onInit and destroy set its
     * cancelled flag.
     */
    public FakeProgressRunnable fakeProgress;

    /**
     * Handles the engine's init result on a new thread: cancels the fake progress, sets the
     * language, marks TTS usable, may start sound synthesis, and then signals the UI.
     */
    public class TtsInitListener implements TextToSpeech.OnInitListener {
        public TtsInitListener() {
        }

        @Override
        public void onInit(final int status) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling lets the fake progress run to 100 and close the init dialog.
                    if (fakeProgress != null) {
                        fakeProgress.cancelled = true;
                    }
                    // 0 is TextToSpeech.SUCCESS.
                    if (status == 0) {
                        Log.e("TTSInit", "finish");
                        try {
                            if (tts != null) {
                                Locale fLocale = LocaleUtils.getLocale(context, TtsPrefs.getString2(context, "voice_language", ""));
                                int result;
                                // Holding lock keeps destroy from shutting the engine down while
                                // the language is read and set.
                                synchronized (lock) {
                                    result = tts.isLanguageAvailable(fLocale);
                                    // If the stored locale is unsupported, English is applied when
                                    // available and the voice language is switched to its default.
                                    // Otherwise the stored locale is set.
                                    if (result != TextToSpeech.LANG_AVAILABLE
                                            && result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                                            && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                                        // 改变默认语言
                                        result = tts.isLanguageAvailable(Locale.ENGLISH);
                                        // English is applied only if the engine supports it;
                                        // otherwise the engine keeps whatever language it has.
                                        if (result == TextToSpeech.LANG_AVAILABLE
                                                || result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                                                || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                                            tts.setLanguage(Locale.ENGLISH);
                                            tts.setSpeechRate(1.0f);
                                            tts.setPitch(1.0f);
                                            Log.e("TTSInit", "TTSCanUse22");
                                            TtsManager.getInstance().setTtsCanUse(context, true);
                                            Log.e("TTSInit", "use default:" + Locale.ENGLISH);
                                        }
                                        TtsManager.getInstance().applyVoiceLanguage(context, true);
                                    } else {
                                    tts.setLanguage(fLocale);
                                    tts.setSpeechRate(1.0f);
                                    tts.setPitch(1.0f);
                                    Log.e("TTSInit", "TTSCanUse11");
                                    TtsManager.getInstance().setTtsCanUse(context, true);
                                    TtsManager.getInstance().applyVoiceLanguage(context, false);
                                    }

                                    Log.e("TTSInit", "success:" + fLocale.getLanguage());
                                }
                                // Synthesis of all sounds starts only with the storage permission
                                // granted; 0 is PERMISSION_GRANTED.
                                boolean hasPermission = context != null
                                        && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                                if (hasPermission) {
                                    context.startService(new Intent(context, SynthesizeAllTtsSoundsService.class));
                                }
                                Log.v("TTSInit", "TTSInit End time=" + System.currentTimeMillis());
                            } else if (stopped) {
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        Log.e("TTSInit", "failed");
                        if (stopped) {
                        }
                    }
                    // Marked finished after both success and failure, before the ready callback.
                    initFinished = true;
                    if (!stopped) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (fakeProgress != null) {
                                        fakeProgress.cancelled = true;
                                    }
                                    // testTts places a one-shot callback here to run its test once
                                    // a rebuilt engine is ready.
                                    if (callback != null) {
                                        callback.onReady();
                                    }
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Created on the thread that builds TtsManager3, so progress 100 and dismissal run there; this
     * must be the main thread for the dialog calls.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 0 is the only message, sent by FakeProgressRunnable as it ends.
            if (msg.what == 0) {
                updateProgress(100);
                dismissInitDialog();
            }
        }
    };

    /**
     * Guards the shutdown in destroy against the language setup in onInit.
     */
    public Object lock = new Object();

    /**
     * Returns the shared instance and points it at the caller's context on each call; a
     * non-Activity context keeps the previous Activity for dialogs.
     */
    public static synchronized TtsManager3 getInstance(Context context) {
        TtsManager3 engine;
        synchronized (TtsManager3.class) {
            if (instance == null) {
                instance = new TtsManager3(context);
            }
            instance.setContext(context);
            engine = instance;
        }
        return engine;
    }

    public Class<?> settingsClass = null;
    public AlertDialog dialog;
    public ProgressDialog indeterminateProgressDialog;
    public Thread initThread;
    public AudioManager audioManager;
    public boolean audioFocusHeld = false;

    /**
     * Opens a Play Store search for TTS engines; if the Store app is missing, retries with any app
     * that can view the link, in a new task because the context may not be an Activity.
     */
    public static void openTtsStore(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://play.google.com/store/search?q=text to speech"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limits the intent to the store app's package; starting it throws when that app is
            // absent, which leads to the second try without a package.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("http://play.google.com/store/search?q=text to speech"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * These keys are written by showEngineChooser and getTts.
     */
    public static String getEngineName(Context context) {
        return TtsPrefs.getString2(context, "tts_engine_name", "");
    }

    public static String getEngineLabel(Context context) {
        return TtsPrefs.getString2(context, "tts_engine_lable", "");
    }

    public static String getVoiceLanguage(Context context) {
        return TtsPrefs.getString2(context, "voice_language", "");
    }

    /**
     * Returns the engine whose name equals str exactly, or null for an empty name, an empty list
     * or no match.
     */
    public TextToSpeech.EngineInfo findEngineInfo(String str, List<TextToSpeech.EngineInfo> list) {
        if (!TextUtils.isEmpty(str) && list.size() >= 1) {
            for (TextToSpeech.EngineInfo next : list) {
                if (!TextUtils.isEmpty(next.name) && str.equals(next.name)) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Only touches the init dialog while it shows; other threads reach it through runOnUiThread or
     * messageHandler.
     */
    public final void updateProgress(int progress) {
        if (dialog != null && dialog.isShowing()) {
            ProgressBar progressBar = dialog.findViewById(R.id.progress);
            progressBar.setProgress(progress);
            TextView textView = dialog.findViewById(R.id.progress_number);
            // Example: 40 of a max of 100 reads 40/100.
            textView.setText(String.format("%1d/%2d", new Object[]{Integer.valueOf(progress), Integer.valueOf(progressBar.getMax())}));
            Log.e("TTSInit", "progress=" + progress);
        }
    }

    /**
     * Stops sound synthesis, then lists installed engines by label; picking one drops the current
     * engine and sounds, stores the choice with an empty voice language, and starts that engine's
     * voice data check.
     */
    public void showEngineChooser(final Context context2) {
        final List<TextToSpeech.EngineInfo> engineInfos;
        context2.stopService(new Intent(context2, SynthesizeAllTtsSoundsService.class));
        // A throwaway engine with no listener, used only to read the engine list and shut down at
        // the end.
        TextToSpeech tempTTS = new TextToSpeech(context2, null);
        engineInfos = tempTTS.getEngines();
        int engineCount = engineInfos.size();
        if (engineCount > 0) {
            String[] engineLabels = new String[engineCount];
            for (int i = 0; i < engineCount; i++) {
                engineLabels[i] = engineInfos.get(i).label;
            }
            // The chooser needs a live Activity; without one nothing is shown and the spinner is
            // hidden at the end.
            Activity activity = getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.ttslib_tts_engine_list_title);
                DialogInterface.OnClickListener engineListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index, and rows follow engineInfos order.
                        TextToSpeech.EngineInfo info = engineInfos.get(which);
                        Log.e("TTSInit", "TTS Engine change from=" + TtsPrefs.getString2(context2, "tts_engine_name", "") + ",to=" + info.name);
                        // destroy marks TTS and sounds unusable before the new engine is stored.
                        destroy();
                        SoundUtils.getInstance(context2).clearLoadedSounds();
                        // Clearing the voice language and setting is_selected_preferred_tts_engine
                        // make the next getTts use this engine by name.
                        TtsPrefs.putString2(context2, "voice_language", "");
                        TtsPrefs.putString2(context2, "tts_engine_lable", info.label);
                        TtsPrefs.putString2(context2, "tts_engine_name", info.name);
                        TtsPrefs.putBoolean2(context2, "is_selected_preferred_tts_engine", true);
                        // Recomputes whether the stored sounds still match, marking sounds usable
                        // or not.
                        checkTtsReady();
                        showLoading();
                        // getActivity is read again at pick time; without an Activity the spinner
                        // is hidden and no check starts.
                        Context context = getActivity();
                        if (context instanceof Activity) {
                            // The check's result comes back to the Activity with request code 2;
                            // onVoiceCheckResult reads such a result.
                            startCheckTtsData((Activity) context, info.name, stopped);
                        } else {
                            hideLoading();
                        }
                        dialog.dismiss();
                    }
                };
                // -1 leaves no row checked.
                builder.setSingleChoiceItems(engineLabels, -1, engineListener);
                builder.create();
                builder.show();
            }
        }
        // Runs right after show(), so the temporary engine is shut down while the dialog is open;
        // the listener only uses the list already read.
        tempTTS.shutdown();
        hideLoading();
    }

    /**
     * Reached through getInstance; audioManager stays null if the lookup throws.
     */
    public TtsManager3(Context context2) {
        setContext(context2);
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Marks both TTS and pre-made sounds unusable, stops the fake progress and its thread, then
     * shuts the engine down under lock; a later getTts builds a new one.
     */
    public void destroy() {
        TtsManager.getInstance().setTtsCanUse(context, false);
        TtsManager.getInstance().setSoundCanUse(context, false);
        if (fakeProgress != null) {
            fakeProgress.cancelled = true;
            fakeProgress = null;
        }
        if (initThread != null) {
            initThread.interrupt();
            initThread = null;
        }
        synchronized (lock) {
            try {
                if (tts != null) {
                    tts.shutdown();
                    tts = null;
                }
                Log.e("TTSInit", "destroy tts");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the engine's CHECK_TTS_DATA result: on success it stores voice_config as result
     * success plus a data string holding a JSON array of voices, one per language or
     * language-country pair, and starts the engine; otherwise it shows the no-engine tip unless
     * stopped.
     */
    public boolean onVoiceCheckResult(Context context, int resultCode, Intent data) {
        boolean isValidVoiceInfo;
        Log.e("TTSInit", "checkTTSFinished start");

        JSONObject voiceConfig = new JSONObject();
        ArrayList<String> availableVoices;
        // 1 is TextToSpeech.Engine.CHECK_VOICE_DATA_PASS; any other code is stored as failed.
        if (resultCode != 1) {
            isValidVoiceInfo = false;
            try {
                voiceConfig.put("result", "failed");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Log.e("TTSInit", "voice_config:" + voiceConfig.toString());
            TtsPrefs.putString2(context, "voice_config", voiceConfig.toString());
        } else if ((availableVoices = (ArrayList<String>) data.getSerializableExtra("availableVoices")) != null) {
            JSONArray voices = new JSONArray();
            for (String voice : availableVoices) {
                boolean isContains = false;
                int k = 0;
                while (k < voices.length()) {
                    try {
                        // Example: after eng-USA-f000 is kept, eng-USA-f001 has the same three
                        // parts and matching first two, so it is skipped, while eng-USA has two
                        // parts and is only compared with two-part entries; one-part codes compare
                        // whole.
                        String[] voiceArray = voices.getString(k).split("-");
                        String[] voiceArray2 = voice.split("-");
                        if (voiceArray.length == voiceArray2.length) {
                            int arrayLen = voiceArray.length;
                            if (arrayLen != 1) {
                                if (arrayLen > 1 && voiceArray[0].equals(voiceArray2[0]) && voiceArray[1].equals(voiceArray2[1])) {
                                    isContains = true;
                                    break;
                                }
                            } else if (voiceArray[0].equals(voiceArray2[0])) {
                                isContains = true;
                                break;
                            }
                        }
                        k++;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The first voice of each matching group is kept, in list order.
                if (!isContains) {
                    voices.put(voice);
                }
            }
            try {
                voiceConfig.put("result", "success");
                // data is stored as a string, not a nested array; setVoice parses it back.
                voiceConfig.put("data", voices.toString());
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
            isValidVoiceInfo = true;
            Log.e("TTSInit", "voice_config:" + voiceConfig.toString());
            TtsPrefs.putString2(context, "voice_config", voiceConfig.toString());
        } else {
            isValidVoiceInfo = false;
        }
        if (!isValidVoiceInfo) {
            hideLoading();
            if (!stopped) {
                showNoTtsTip(context, true);
            }
        } else {
            // A valid voice list starts the engine.
            getTts();
        }
        Log.e("TTSInit", "checkTTSFinished end");
        return isValidVoiceInfo;
    }

    /**
     * Requests or releases audio focus only when the speaker_enable_request_audio_focus setting is
     * on; audioFocusHeld keeps requests and releases paired.
     */
    public static void setAudioFocus(TtsManager3 engine, boolean request) {
        if (TtsPrefs.getBoolean2(engine.context, "speaker_enable_request_audio_focus", false)) {
            if (request && !engine.audioFocusHeld) {
                engine.audioFocusHeld = 1 == engine.audioManager.requestAudioFocus(engine, 3, 3);
            } else if (!request && engine.audioFocusHeld) {
                engine.audioManager.abandonAudioFocus(engine);
                engine.audioFocusHeld = false;
            }
        }
    }

    /**
     * Reports, and stores through setSoundCanUse, whether pre-generated sounds can be used:
     * voice_config and an engine must be stored, and the sound folder must match the chosen
     * language, or the default one, with every needed sound present.
     */
    public boolean checkTtsReady() {
        // TTS setting, TTS engine data
        boolean ttsReady = !TextUtils.isEmpty(TtsPrefs.getString2(context, "voice_config", ""))
                && !TextUtils.isEmpty(TtsPrefs.getString2(context, "tts_engine_name", ""));
        if (ttsReady) {
            // Either list empty gives not ready.
            File[] availableVoices = SoundUtils.getInstance(context).listTtsSoundFiles(context);
            List<String> targetVoicesList = TtsManager.getInstance().getSoundNames();
            boolean isReady = true;
            if (targetVoicesList.size() <= 0 || availableVoices == null || availableVoices.length < 1) {
                isReady = false;
            } else {
                // The name of the folder holding the first sound file is compared with the code of
                // the chosen voice language.
                String voiceLabel = TtsFileUtils.getLastPathSegment(availableVoices[0].getParent());
                String targetVoiceLabel = LocaleUtils.getLanguageCode(LocaleUtils.getLocale(context, TtsPrefs.getString2(context, "voice_language", "")));
                if (!TextUtils.isEmpty(voiceLabel) && !TextUtils.isEmpty(targetVoiceLabel) && voiceLabel.equalsIgnoreCase(targetVoiceLabel)) {
                    isReady = TtsFileUtils.checkGeneratedTtsSoundsCompletion(availableVoices, targetVoicesList);
                } else {
                    // Otherwise the folder must match the code LocaleUtils gives for a null
                    // locale.
                    String defaultVoiceLabel = LocaleUtils.getLanguageCode(null);
                    if (TextUtils.isEmpty(voiceLabel) || TextUtils.isEmpty(defaultVoiceLabel) || !voiceLabel.equalsIgnoreCase(defaultVoiceLabel)) {
                        isReady = false;
                    } else {
                        // Sounds in the default language: switch to it, and switch back if they
                        // are incomplete.
                        TtsManager.getInstance().applyVoiceLanguage(context, true);
                        isReady = TtsFileUtils.checkGeneratedTtsSoundsCompletion(availableVoices, TtsManager.getInstance().getSoundNames());
                        if (!isReady) {
                            TtsManager.getInstance().applyVoiceLanguage(context, false);
                        }
                    }
                }
            }
            if (!isReady) {
                ttsReady = false;
            }
        }
        // Sounds are marked usable or not on every call, including when the prefs are empty.
        TtsManager.getInstance().setSoundCanUse(context, ttsReady);
        return ttsReady;
    }

    /**
     * Shows the init dialog again while a fake progress is still running, starting from its
     * current value.
     */
    public void showInitDialogIfNeeded() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                Log.e("TTSInit", "fakeProgressRunnable != null returns " + (fakeProgress != null));
                // A cancelled or absent progress means init has ended, so no dialog is needed.
                if (fakeProgress != null && !fakeProgress.cancelled) {
                    updateProgress(fakeProgress.progress);
                    if (!activity.isFinishing() && !fakeProgress.cancelled) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.ttslib_initialize_tts);
                        builder.setView(R.layout.ttslib_dialog_cancelableprogress);
                        // Cancel shuts the engine down and interrupts the progress thread, which
                        // then ends without sending the close message; the button itself closes
                        // the dialog.
                        builder.setPositiveButton(R.string.ttslib_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (TtsManager3.this.tts != null) {
                                    tts.shutdown();
                                    tts = null;
                                }
                                if (TtsManager3.this.initThread != null) {
                                    initThread.interrupt();
                                    initThread = null;
                                }
                            }
                        });
                        builder.setCancelable(false);
                        dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Replaces any open init dialog with a new one that back presses and outside taps can't close,
     * only Cancel or the end of the progress.
     */
    public final void showInitDialog() {
        final Activity activity = getActivity();
        if (activity != null) {
            dismissInitDialog();

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.ttslib_initialize_tts);
                builder.setView(R.layout.ttslib_dialog_cancelableprogress);
                builder.setPositiveButton(R.string.ttslib_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TtsManager3.this.tts != null) {
                            tts.shutdown();
                            tts = null;
                        }
                        if (TtsManager3.this.initThread != null) {
                            initThread.interrupt();
                            initThread = null;
                        }
                    }
                });
                builder.setCancelable(false);
                dialog = builder.create();
                // The dialog is built even for a finishing Activity but shown only otherwise;
                // dismissInitDialog then finds it not showing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown only until the user answers once, as both buttons set show_no_tts_tip; conditional
     * only switches the positive label between settings and OK, and that button opens
     * settingsClass whenever it is set.
     */
    public void showNoTtsTip(final Context context, final boolean conditional) {
        if (!TtsPrefs.getBoolean2(context, "show_no_tts_tip", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.ttslib_tip);
            builder.setMessage(R.string.ttslib_no_tts_engine);
            builder.setPositiveButton(conditional ? R.string.ttslib_setting : R.string.ttslib_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TtsPrefs.putBoolean2(context, "show_no_tts_tip", true);
                    if (settingsClass != null) {
                        try {
                            // settingsClass comes from init; if no activity matches, the no-engine
                            // text is shown as a toast.
                            context.startActivity(new Intent(context, settingsClass));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.ttslib_no_tts_engine), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            builder.setNegativeButton(R.string.ttslib_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TtsPrefs.putBoolean2(context, "show_no_tts_tip", true);
                }
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * Starts the voice data check with the stored engine only while no voice_config is stored;
     * passing true keeps its failure tip hidden.
     */
    public void checkVoiceConfig(Activity activity) {
        if (TextUtils.isEmpty(TtsPrefs.getString2(activity, "voice_config", ""))) {
            Log.e("TTSInit", "getVoiceConfig");
            startCheckTtsData(activity, TtsPrefs.getString2(activity, "tts_engine_name", ""), true);
        }
    }

    /**
     * Returns the current engine, creating one if needed: with at least one engine installed it
     * shows the init dialog, starts the fake progress, builds the engine from the stored one if
     * preferred and installed or else from the first listed, and applies the voice language or
     * English. With no engine installed it returns null.
     */
    public synchronized TextToSpeech getTts() {
        if (tts == null) {
            // TTS stays unusable until onInit marks it usable.
            TtsManager.getInstance().setTtsCanUse(context, false);
            TextToSpeech tempTTS = new TextToSpeech(context, (TextToSpeech.OnInitListener) null);
            List<TextToSpeech.EngineInfo> engineInfos = tempTTS.getEngines();
            tempTTS.shutdown();
            if (engineInfos.size() >= 1) {
                String fixedEngineName = TtsPrefs.getString2(context, "tts_engine_name", "");
                TextToSpeech.EngineInfo selectedEngineInfo = findEngineInfo(fixedEngineName, engineInfos);
                // While stopped, the engine still starts but without dialog or fake progress.
                if (!stopped) {
                    showInitDialog();
                    fakeProgress = new FakeProgressRunnable();
                    initThread = new Thread(fakeProgress);
                    initThread.start();
                }
                // Example: a stored engine that is no longer installed gives null here, so the
                // first listed engine is used and then stored as preferred.
                if (!TtsPrefs.getBoolean2(context, "is_selected_preferred_tts_engine", false) || selectedEngineInfo == null) {
                    String engineName = engineInfos.get(0).name;
                    // A stored engine that is installed but not yet preferred wins over the first
                    // one.
                    if (!TextUtils.isEmpty(fixedEngineName) && selectedEngineInfo != null) {
                        engineName = fixedEngineName;
                    }
                    Log.e("TTSInit", "new TextToSpeech");
                    tts = new TextToSpeech(context, new TtsInitListener(), engineName);
                    if (!TextUtils.isEmpty(engineName)) {
                        TextToSpeech.EngineInfo engineInfo = findEngineInfo(engineName, engineInfos);
                        if (engineInfo != null) {
                            TtsPrefs.putString2(context, "tts_engine_lable", engineInfo.label);
                            TtsPrefs.putString2(context, "tts_engine_name", engineInfo.name);
                            TtsPrefs.putBoolean2(context, "is_selected_preferred_tts_engine", true);
                            Log.e("TTSInit", "getTTS silently engine name=" + fixedEngineName);
                        } else {
                            Log.e("TTSInit", "getTTS silently not found engine name=" + engineName);
                        }
                    } else {
                        Log.e("TTSInit", "getTTS silently defaultEngineName=" + engineName + ",engineInfos.size()=" + engineInfos.size());
                    }
                } else {
                    // Preferred and installed: the stored engine is used as is.
                    tts = new TextToSpeech(context, new TtsInitListener(), fixedEngineName);
                    Log.e("TTSInit", "getTTS silently engine name=" + fixedEngineName);
                }
                String voiceLanguage = TtsPrefs.getString2(context, "voice_language", "");
                Locale fLocale = LocaleUtils.getLocale(context, voiceLanguage);
                Log.e("--local--", voiceLanguage + "--" + fLocale.getLanguage());
                // This may run before onInit reports; onInit checks the language again.
                int result = tts.isLanguageAvailable(fLocale);
                if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                    result = tts.isLanguageAvailable(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        tts.setLanguage(Locale.ENGLISH);
                        tts.setSpeechRate(1.0f);
                        tts.setPitch(1.0f);
                        Log.e("TTSInit", "use default:" + Locale.ENGLISH);
                    }
                } else {
                tts.setLanguage(fLocale);
                tts.setSpeechRate(1.0f);
                tts.setPitch(1.0f);
                }

                Log.e("TTSInit", "success:" + fLocale.getLanguage());
            }
        }

        // Closes any loading spinner, including the one init opened.
        hideLoading();
        return tts;
    }

    /**
     * Remembers the settings screen for the no-engine tip, shows the spinner, and either asks for
     * an engine when none is stored and not stopped, or starts one.
     */
    public void init(Class<?> settingsCls) {
        Log.v("TTSInit", "start initTTS");
        settingsClass = settingsCls;
        showLoading();
        String fixedEngineName = TtsPrefs.getString2(context, "tts_engine_name", "");
        if (!stopped && TextUtils.isEmpty(fixedEngineName)) {
            showEngineChooser(context);
            return;
        }
        Log.e("TTSInit", "getTTS");
        getTts();
    }

    /**
     * Keeps the Activity weakly for dialogs and the application context for everything else; a
     * non-Activity context leaves the old Activity in place.
     */
    public void setContext(Context context2) {
        if (context2 instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context2);
        }
        context = context2.getApplicationContext();
    }

    public final Activity getActivity() {
        WeakReference<Activity> weakReference = activityRef;
        if (weakReference == null || weakReference.get() == null) {
            return null;
        }
        return activityRef.get();
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    /**
     * Lists the voices the engine reported (voice_config) in a single-choice dialog;
     * LanguageSelectListener saves the chosen one and then calls listener.
     */
    public void setVoice(Context context, DialogInterface.OnClickListener listener) {
        try {
            // Throws JSONException, caught below, when voice_config is empty or holds no data, as
            // after a failed check.
            JSONArray languages = new JSONArray(new JSONObject(TtsPrefs.getString2(context, "voice_config", "")).getString("data"));
            String[] names = new String[languages.length()];
            int checked = -1;
            for (int i = 0; i < names.length; i++) {
                names[i] = LocaleUtils.getLocale(context, languages.getString(i)).getDisplayName();
                // The stored voice language preselects its row; -1 if none matches.
                if (languages.getString(i).equals(getVoiceLanguage(context))) {
                    checked = i;
                }
            }
            new AlertDialog.Builder(context).setSingleChoiceItems(names, checked, new LanguageSelectListener(this, context, languages, listener)).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests right away when TTS is usable; otherwise rebuilds the engine and runs the test from a
     * one-shot callback once onInit reports ready.
     */
    public void testTts(String text) {
        Log.v("testTTS", "text=" + text);
        if (TtsManager.getInstance().canUseTts(context)) {
            new TtsTestTask().execute(new String[]{text});
        } else {
            // destroy clears the engine so getTts builds a fresh one with a new init dialog.
            destroy();
            getTts();
            callback = new TtsCallback() {
                @Override
                public void onReady() {
                    new TtsTestTask().execute(new String[]{text});
                    // Cleared after one use, so a later init won't repeat the test.
                    callback = null;
                }
            };
        }
    }

    /**
     * Speaks the lower-cased text, using it as the utterance id too, so a result callback is keyed
     * by that text and runs on done or error; nothing is spoken when no engine is usable.
     */
    public void speak(final Context context, String text, boolean flush, final TtsResultCallback callback) {
        String utteranceId = "";
        if (!TextUtils.isEmpty(text)) {
            // Empty or null text gives the empty id, and the empty string is spoken.
            utteranceId = text.toLowerCase();
        }
        TextToSpeech tempTTS = getTts();
        // canUseTts turns true in onInit; before that, the call only starts the engine.
        if (tempTTS != null && TtsManager.getInstance().canUseTts(context)) {
            try {
                if (callback != null) {
                    // Keyed by text: queuing the same text twice leaves one entry, which runs when
                    // the first of the two ends.
                    resultCallbacks.put(utteranceId, callback);
                }
                int speakResult;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // flush picks 0, QUEUE_FLUSH, which drops queued speech; otherwise the text is
                    // appended.
                    speakResult = tempTTS.speak(utteranceId, flush ? 0 : 1, null, utteranceId);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("utteranceId", utteranceId);
                    speakResult = tempTTS.speak(utteranceId, flush ? 0 : TextToSpeech.QUEUE_ADD, map);
                }
                Log.e("TTSUtils", "-" + "ICE_CREAM_SANDWICH_MR1" + "-");
                // Set again after each speak; every instance does the same work, so replacing it
                // loses nothing.
                tempTTS.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        Log.e("TTSUtils", "onStart " + utteranceId);
                        // initThread is null when init was never started or was cleared by destroy
                        // or Cancel, so it is checked first.
                        if (initThread != null && initThread.getState() == Thread.State.NEW) {
                            initThread.setDaemon(true);
                        }
                        // Focus is taken on start and released on done or error, through
                        // setAudioFocus's paired flag.
                        setAudioFocus(TtsManager3.this, true);
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        Log.e("TTSUtils", "onDone " + utteranceId);
                        if (initThread != null && initThread.getState() == Thread.State.NEW) {
                            initThread.setDaemon(false);
                        }
                        setAudioFocus(TtsManager3.this, false);
                        // remove makes each callback run at most once.
                        TtsResultCallback result = resultCallbacks.remove(utteranceId);
                        if (result != null) {
                            result.onResult(utteranceId);
                        }
                    }

                    @Override
                    public void onError(String utteranceId) {
                        Log.e("TTSUtils", "onError " + utteranceId);
                        setAudioFocus(TtsManager3.this, false);
                        if (initThread != null && initThread.getState() == Thread.State.NEW) {
                            initThread.setDaemon(false);
                        }
                        TtsResultCallback result = resultCallbacks.remove(utteranceId);
                        if (result != null) {
                            result.onResult(utteranceId);
                        }
                    }
                });
                Log.e("TTSInit", "speak:" + text + "/" + (speakResult == TextToSpeech.SUCCESS));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any open spinner with a new one on the current Activity, unless stopped or the
     * Activity is finishing; hideLoading closes it.
     */
    public void showLoading() {
        hideLoading();

        if (!stopped) {
            try {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Log.v("testTTS", "showLoading context=" + activity.toString());
                    indeterminateProgressDialog = new ProgressDialog(activity);
                    indeterminateProgressDialog.setMessage(context.getString(R.string.ttslib_loading));
                    indeterminateProgressDialog.setCancelable(true);
                    indeterminateProgressDialog.setIndeterminate(true);
                    indeterminateProgressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the init dialog only while it shows; any exception is printed and ignored.
     */
    public final void dismissInitDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                ClassLock.synchronizeOnClass();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            Log.v("testTTS", "hideLoading indeterminateProgressDialog != null ?" + (indeterminateProgressDialog != null));
            if (indeterminateProgressDialog != null && indeterminateProgressDialog.isShowing()) {
                Log.v("testTTS", "hideLoading indeterminateProgressDialog.isShowing() ?" + indeterminateProgressDialog.isShowing());
                indeterminateProgressDialog.dismiss();
                // Cleared only after a dismiss, so a spinner that is not showing keeps its
                // reference.
                indeterminateProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks an engine, by package, to check its voice data; the result returns to the Activity with
     * request code 2. With an empty name the first installed engine is asked, or any handler if
     * none is listed, and a failure shows the no-engine tip unless stopped.
     */
    public void startCheckTtsData(Activity activity, String packageName, boolean stopped) {
        Intent checkIntent;
        Log.e("TTSInit", "startCheckTTS  start");
        try {
            checkIntent = new Intent();
            checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            // A null name throws here and ends in the failure branch.
            if (!packageName.equals("")) {
                checkIntent.setPackage(packageName);
            } else {
                TextToSpeech tempTTS = new TextToSpeech(activity, (TextToSpeech.OnInitListener) null);
                List<TextToSpeech.EngineInfo> engines = tempTTS.getEngines();
                if (engines.size() >= 1) {
                    checkIntent.setPackage(engines.get(0).name);
                }
                tempTTS.shutdown();
            }
            activity.startActivityForResult(checkIntent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            if (!stopped) {
                showNoTtsTip(activity, false);
            }
        }
        Log.e("TTSInit", "startCheckTTS  end");
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e("audiofocus", "TTSUTils focusChange=" + focusChange);
    }
}
