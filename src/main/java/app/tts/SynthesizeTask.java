/*
 * Pre-synthesizes text-to-speech sounds for a list of VoiceLanguage items in the background. It
 * first posts message 1 to the service's handler. Unless the service is already synthesizing, it
 * then drops items whose sound files already exist for the saved or the default language. If items
 * remain and an engine name is saved, it creates a TextToSpeech for that engine; on init it picks
 * a language and runs service.synthesizeAll on the service's executor. Every early exit and
 * failure posts message 0, as does the executor job once synthesizeAll returns.
 */
package app.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import LocaleUtilsPackage.LocaleUtils;

import com.zj.lib.tts.SynthesizeAllTtsSoundsService;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class SynthesizeTask implements Runnable {
    public final Context context;

    /**
     * Raw list of VoiceLanguage items; the checks in run remove entries from this same list, so
     * the shortened list is what later reaches synthesizeAll.
     */
    public final List items;

    public final SynthesizeAllTtsSoundsService service;

    public SynthesizeTask(SynthesizeAllTtsSoundsService service, List items, Context context) {
        this.service = service;
        this.items = items;
        this.context = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        // Message 1 is posted before any check, so the handler hears of the start even when
        // nothing gets synthesized.
        Message msg = Message.obtain();
        msg.what = 1;
        service.handler.sendMessage(msg);
        Log.e("-tts service-", "-TOAST_START-");

        // While the service reports isSynthesizing, the file check is skipped and the full list
        // goes on to synthesis.
        if (!service.isSynthesizing) {
            List _items = this.items;
            Context context = this.context;

            File[] files = SoundUtils.getInstance(context).listTtsSoundFiles(context);
            //对语言是否一致进行判断
            List<String> ttsName = TtsManager.getInstance().getSoundNames();
            // The check needs at least one expected sound name and at least one existing file;
            // otherwise no items are removed.
            if (ttsName.size() > 0 && files != null && files.length >= 1) {
                // The last path segment of the first file's parent folder is taken as the language
                // of all cached files and compared, ignoring case, with the language code of the
                // saved voice_language.
                String fileLanguage = TtsFileUtils.getLastPathSegment(files[0].getParent());
                String language = TtsPrefs.getString2(context, "voice_language", "");
                String _code = LocaleUtils.getLanguageCode(LocaleUtils.getLocale(context, language));
                if (!TextUtils.isEmpty(fileLanguage) && !TextUtils.isEmpty(_code)
                        && fileLanguage.equalsIgnoreCase(_code)) {
                    int count = 0;
                    for (File file : files) {
                        // File names map back to sound names by turning underscores into slashes:
                        // if the helper yields "rest_10", the name becomes "rest/10".
                        String name = TtsFileUtils.getFileNameWithoutExtension(file.getAbsolutePath()).replace("_", "/");
                        if (ttsName.contains(name)) {
                            count++;
                            // Items that match an existing file are removed, so only items without
                            // a cached file remain for synthesis.
                            for (int i = 0; i < _items.size(); i++) {
                                if (name.equals(((VoiceLanguage) _items.get(i)).name)) {
                                    _items.remove(i);
                                }
                            }
                        }
                    }
                    // When every expected sound name has a file, message 0 is posted here, but run
                    // continues and may post it again below.
                    if (count == ttsName.size()) {
                        service.handler.sendEmptyMessage(0);
                    }
                } else {
                    //判断是设置了默认语言
                    String defaultLanguage = LocaleUtils.getLanguageCode(null);
                    // If the files instead match the code from LocaleUtils.getLanguageCode(null),
                    // voices are reloaded with changeDefaultSystemLocale true and that list's
                    // names are checked the same way.
                    if (!TextUtils.isEmpty(fileLanguage) && !TextUtils.isEmpty(defaultLanguage)
                            && fileLanguage.equalsIgnoreCase(defaultLanguage)) {
                        TtsManager.getInstance().applyVoiceLanguage(context, true);
                        List<String> defaultName = TtsManager.getInstance().getSoundNames();
                        int count = 0;
                        for (File file : files) {
                            String name = TtsFileUtils.getFileNameWithoutExtension(file.getAbsolutePath()).replace("_", "/");
                            if (defaultName.contains(name)) {
                                count++;
                                for (int i = 0; i < _items.size(); i++) {
                                    if (name.equals(((VoiceLanguage) _items.get(i)).name)) {
                                        _items.remove(i);
                                    }
                                }
                            }
                        }
                        // If some default-language sounds lack files, voices are loaded again with
                        // false, which applies the saved voice_language; if all are present,
                        // message 0 is posted.
                        if (count != defaultName.size()) {
                            TtsManager.getInstance().applyVoiceLanguage(context, false);
                        } else {
                            service.handler.sendEmptyMessage(0);
                        }
                    }
                }
            }

        }
        // The synthesis steps run only for a non-empty list; a null or empty list just posts
        // message 0.
        int len = 0;
        if (items != null && items.size() > len) {
            // synthesize all voice language
            Log.v("TTSInit", "start synthesizeAll");
            long t1 = System.currentTimeMillis();
            Log.v("TTSInit", "TTSInit start cache tts time=" + t1);

            // Engine name and label come from preferences; with no saved engine name no
            // TextToSpeech is created and message 0 is posted.
            String engineName = TtsPrefs.getString2(context, "tts_engine_name", "");
            String engineLabel = TtsPrefs.getString2(context, "tts_engine_lable", "");
            if (!engineName.equals("")) {
                Message msg1 = Message.obtain();
                msg1.what = 3;
                // Message 3 carries the engine name and label joined by a newline.
                msg1.obj = engineName + "\n" + engineLabel;
                service.handler.sendMessage(msg1);
                Log.v("TTSInit", "init cache TTS engine");
                // Created on the application context for the saved engine; the listener does the
                // rest once the engine reports its init status.
                service.tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        Log.v("TTSInit", "init cache TTS engine finish");
                        // Any status other than SUCCESS posts message 0 and ends the task.
                        if (status == android.speech.tts.TextToSpeech.SUCCESS) {
                            Log.e("TTSInit", "finish");
                            try {
                                if (service.tts != null) {

                                    // The saved voice_language is turned into a Locale and tested
                                    // with isLanguageAvailable before it is set.
                                    String lang = TtsPrefs.getString2(context, "voice_language", "");
                                    final Locale local = LocaleUtils.getLocale(context, lang);
                                    Log.e("--local--", lang + "--" + local.getLanguage());
                                    int localeCode = service.tts.isLanguageAvailable(local);
                                    switch (localeCode) {
                                        // All three available results lead here: the locale is set
                                        // with normal rate and pitch, and synthesis uses its
                                        // language code.
                                        case TextToSpeech.LANG_AVAILABLE:
                                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                            service.tts.setLanguage(local);
                                            service.tts.setSpeechRate(1.0f);
                                            service.tts.setPitch(1.0f);
                                            Log.e("TTSInit", "success:" + local.getLanguage());
                                            final String code = LocaleUtils.getLanguageCode(local);
                                            // synthesizeAll runs on the executor rather than
                                            // inside the init callback; message 0 follows when it
                                            // returns.
                                            service.executor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    service.synthesizeAll(code, items);
                                                    service.handler.sendEmptyMessage(0);
                                                }
                                            });
                                            long t2 = System.currentTimeMillis();
                                            Log.v("TTSInit", "TTSInit end cache tts time=" + t2);
                                            Log.v("TTSInit", "TTSInit cache tts elapse time=" + (t2 - t1) + "ms");
                                            Log.v("TTSInit", "end synthesizeAll");
                                            break;
                                        default:
                                            // fall back to English when the voice language is unavailable
                                            localeCode = service.tts.isLanguageAvailable(Locale.ENGLISH);
                                            // If English is not available either, no language is
                                            // set here, yet synthesis still starts with the
                                            // English code.
                                            switch (localeCode) {
                                                case TextToSpeech.LANG_AVAILABLE:
                                                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                                                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                                                    service.tts.setLanguage(Locale.ENGLISH);
                                                    service.tts.setSpeechRate(1.0f);
                                                    service.tts.setPitch(1.0f);
                                                    Log.e("TTSInit", "use default:" + Locale.ENGLISH);
                                                    break;
                                            }

                                            String defaultCode = LocaleUtils.getLanguageCode(Locale.ENGLISH);
                                            service.executor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    service.synthesizeAll(defaultCode, items);
                                                    service.handler.sendEmptyMessage(0);
                                                }
                                            });
                                            long t3 = System.currentTimeMillis();
                                            Log.v("TTSInit", "TTSInit end cache tts time=" + t3);
                                            Log.v("TTSInit", "TTSInit cache tts elapse time=" + (t3 - t1) + "ms");
                                            Log.v("TTSInit", "end synthesizeAll");
                                            break;
                                    }
                                } else {
                                    // A null tts at callback time posts message 0 without
                                    // synthesizing.
                                    service.handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                // Any exception while choosing the language or submitting the job
                                // posts message 0.
                                service.handler.sendEmptyMessage(0);
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    e.getMessage();
                                }
                            }
                        } else {
                            service.handler.sendEmptyMessage(0);
                        }
                    }
                }, engineName);
            } else {
                service.handler.sendEmptyMessage(0);
            }
        } else {
            service.handler.sendEmptyMessage(0);
        }
    }
}
