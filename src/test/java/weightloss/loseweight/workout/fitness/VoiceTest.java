/*
 * Exercises the text-to-speech layer against Robolectric's ShadowTextToSpeech, with one fake
 * engine registered in setUp. Static singletons are cleared before each test so no instance
 * carries a context or engine over from the previous test. Engine start-up is completed by calling
 * the shadow's OnInitListener with SUCCESS by hand, because nothing else does. await then polls
 * with looper idles and short sleeps until posted work has finished. Assertions read the spoken
 * text, the synthesized file, SoundPool plays, dialogs shown and values saved through TtsPrefs.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.ReviewManager;
import app.settings2.SpeechTextProvider;
import app.tts.NotHearDialog;
import app.tts.SoundUtils;
import app.tts.TtsFileUtils;
import app.tts.TtsManager;
import app.tts.TtsManager2;
import app.tts.TtsManager3;
import app.tts.TtsPrefs;
import app.tts.VoiceLanguage;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;

import com.zj.lib.tts.SynthesizeAllTtsSoundsService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * The voice layer on Android's TextToSpeech (shadowed): one installed engine, com.example.tts,
 * that speaks American English.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Package of the fake engine; also the value saved as tts_engine_name so the code under test
     * picks it.
     */
    private static final String ENGINE = "com.example.tts";
    /**
     * A saved voice configuration whose data field is itself a JSON array held as a string,
     * listing two voices in order.
     */
    private static final String VOICES = "{\"result\":\"success\",\"data\":\"[\\\"eng-USA\\\",\\\"deu-DEU\\\"]\"}";
    private Application app;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // These four singletons are static, so without resetting them a test would reuse an
        // instance holding the previous test's activity or engine.
        TtsManager3.instance = null;
        TtsManager.instance = null;
        SoundUtils.instance = null;
        ReviewManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Registering a resolve entry for the TTS service intent makes engine lookups find exactly
        // this one engine, labelled Sample engine.
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = ENGINE;
        engine.serviceInfo.name = ENGINE + ".Service";
        engine.serviceInfo.nonLocalizedLabel = "Sample engine";
        engine.serviceInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        // Only US English is available by default; one test adds GERMANY on top.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so AppCompat dialogs shown later can be created from this
        // activity.
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
    }

    /** Idles the main thread until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s; the loop stops as soon as the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The final idle gives posted work one more run; if the condition still fails, the test
        // fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts TTS as the app does, the saved engine answers, and returns the engine's TextToSpeech. */
    private TextToSpeech startTts(boolean stopped, AtomicBoolean ready) throws InterruptedException {
        TtsPrefs.putString2(app, "tts_engine_name", ENGINE);
        // The callback passed here sets ready; the stopped flag is passed through unchanged from
        // the test.
        TtsManager2.getInstance().initTts(activity, SpeechTextProvider.getInstance(), Locale.US, "WomenWorkout", null,
                () -> ready.set(true), stopped);
        TextToSpeech tts = TtsManager3.getInstance(activity).tts;
        // The shadow never reports initialisation by itself, so onInit is called directly.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> TtsManager3.getInstance(activity).isInitFinished());
        return tts;
    }

    @Test
    public void appStartInitialisesTheEngineAndReportsReady() throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        TextToSpeech tts = startTts(false, ready);
        await(ready::get);
        assertTrue(TtsManager.getInstance().canUseTts(app));
        assertEquals("Sample engine", TtsManager3.getEngineLabel(app));
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void promptIsSpokenThroughTextToSpeech() throws Exception {
        TextToSpeech tts = startTts(true, new AtomicBoolean());
        // Prompt text is lower-cased before speaking: Have a rest is spoken as have a rest.
        TtsManager2.getInstance().playText(app, "Have a rest", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("have a rest", shadowOf(tts).getLastSpokenText());

        // two prompts queued, each with its own callback: each hears of its own prompt
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        // Each callback must receive only the lower-cased text of its own prompt, even with both
        // queued together.
        TtsManager2.getInstance().playSound(app, new VoiceLanguage("Ready"), false, first::add, false);
        TtsManager2.getInstance().playSound(app, new VoiceLanguage("Go"), false, second::add, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready"), first);
        assertEquals(List.of("go"), second);
    }

    @Test
    public void cachedPromptIsWrittenByTheServiceAndPlayedBack() throws Exception {
        TtsPrefs.putString2(app, "tts_engine_name", ENGINE);
        TtsPrefs.putString2(app, "voice_config", VOICES);
        // A single item to synthesize, so the service has one file to write.
        TtsManager.getInstance().setItems(Arrays.asList(new VoiceLanguage("have a rest")));
        // startCommand with flags 0 and start id 1 runs the service as a normal start.
        SynthesizeAllTtsSoundsService service = Robolectric.buildService(SynthesizeAllTtsSoundsService.class).create().startCommand(0, 1).get();
        // The service builds its engine itself; the test waits for it before answering onInit.
        await(() -> service.tts != null);
        TextToSpeech serviceTts = service.tts;
        shadowOf(serviceTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The service clears its tts field when done, which marks the end of synthesis.
        await(() -> service.tts == null);
        File file = new File(TtsFileUtils.getTtsSoundFilePath(app, new VoiceLanguage("have a rest")));
        assertEquals(file, shadowOf(serviceTts).getLastSynthesizeToFile());

        // setStopped(true) comes first; checkTtsReady must then report true.
        TtsManager3.getInstance(app).setStopped(true);
        assertTrue(TtsManager3.getInstance(app).checkTtsReady());
        AtomicBoolean played = new AtomicBoolean();
        TtsManager2.getInstance().playSound(app, new VoiceLanguage("have a rest"), false, name -> played.set(true), false);
        // SoundPool loading is simulated by the shadow: notifyPathLoaded throws
        // IllegalArgumentException until the path has been requested, so it is retried inside
        // await.
        ShadowSoundPool pool = shadowOf(SoundUtils.getInstance(app).soundPool);
        await(() -> {
            try {
                pool.notifyPathLoaded(file.getAbsolutePath(), true);
            } catch (IllegalArgumentException notLoadedYet) {
            }
            return played.get();
        });
        assertTrue(pool.wasPathPlayed(file.getAbsolutePath()));
    }

    @Test
    public void chosenEngineIsSavedCheckedAndUsed() throws Exception {
        // The tag_from extra makes the settings screen open the engine chooser directly.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("tag_from", "tag_select_tts")).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(ENGINE, TtsManager3.getEngineName(app));
        // Choosing the engine starts a voice check for that engine package with request code 2.
        ShadowActivity.IntentForResult check = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2, check.requestCode);
        assertEquals(ENGINE, check.intent.getPackage());

        Intent data = new Intent().putStringArrayListExtra("availableVoices", new ArrayList<>(Arrays.asList("eng-USA-f", "eng-USA-m", "deu-DEU")));
        // The result comes back with code 1 and three voices.
        shadowOf(settings).receiveResult(check.intent, 1, data);
        // The saved list keeps eng-USA-f and deu-DEU but not eng-USA-m.
        assertEquals("[\"eng-USA-f\",\"deu-DEU\"]", new JSONObject(TtsPrefs.getString2(app, "voice_config", "")).getString("data"));
        // mRequestedEngine is a private field of TextToSpeech, read by reflection to confirm the
        // new instance targets the chosen engine.
        assertEquals(ENGINE, ReflectionHelpers.getField(TtsManager3.getInstance(app).tts, "mRequestedEngine"));
    }

    @Test
    public void chosenVoiceLanguageIsSavedAndUsed() throws Exception {
        // GERMANY must be available for the chosen German voice to be applied.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
        TtsPrefs.putString2(app, "tts_engine_name", ENGINE);
        TtsPrefs.putString2(app, "voice_config", VOICES);
        AtomicBoolean confirmed = new AtomicBoolean();
        TtsManager3 engine = TtsManager3.getInstance(activity);
        engine.setVoice(activity, (dialog, which) -> confirmed.set(true));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("deu-DEU", TtsManager3.getVoiceLanguage(app));
        assertTrue(confirmed.get());
        shadowOf(engine.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(engine::isInitFinished);
        // Compared by ISO3 code, which matches the deu prefix of the saved voice.
        assertEquals("deu", shadowOf(engine.tts).getCurrentLanguage().getISO3Language());
    }

    @Test
    public void voiceTestAsksAndNotHeardLeadsToTheEngineChooser() throws Exception {
        TextToSpeech tts = startTts(false, new AtomicBoolean());
        // The test sentence must be spoken and followed by a question dialog once the main looper
        // has run.
        TtsManager3.getInstance(activity).testTts("Did you hear the test voice?");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Did you hear the test voice?", shadowOf(tts).getLastSpokenText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotHearDialog notHear = (NotHearDialog) activity.getSupportFragmentManager().findFragmentByTag("TTSLibNotHearDialog");
        notHear.selectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser lists the single registered engine.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void soundEffectsPlay() {
        ReviewManager effects = ReviewManager.getInstance(app);
        // Index 0 must play the whistle and index 7 the cheer.
        effects.playSound(app, 0);
        effects.playSound(app, 7);
        assertTrue(shadowOf(effects.soundPool).wasResourcePlayed(R.raw.whistle));
        assertTrue(shadowOf(effects.soundPool).wasResourcePlayed(R.raw.cheer));
    }

    @Test
    public void unavailableVoiceLanguageFallsBackToEnglish() throws Exception {
        // French is not among the available languages, so initialisation is expected to fall back
        // to English and stay usable.
        TtsPrefs.putString2(app, "voice_language", "fra-FRA");
        TextToSpeech tts = startTts(true, new AtomicBoolean());
        assertEquals(Locale.ENGLISH, shadowOf(tts).getCurrentLanguage());
        assertTrue(TtsManager.getInstance().canUseTts(app));
    }

    @Test
    public void muteSettingsSilencePromptsAndEffects() throws Exception {
        TextToSpeech tts = startTts(true, new AtomicBoolean());
        // speaker_mute silences plain prompts, so nothing is spoken.
        TtsPrefs.putBoolean2(app, "speaker_mute", true);
        TtsManager2.getInstance().playText(app, "go", false);
        assertNull(shadowOf(tts).getLastSpokenText());
        // a coach tip is forced through the voice mute, not through the mute of all sound
        TtsManager2.getInstance().playSound(app, new VoiceLanguage("Keep your back straight", 1), false, null, true);
        assertEquals("keep your back straight", shadowOf(tts).getLastSpokenText());
        // Cleared so that the null check below reflects only the next call.
        shadowOf(tts).clearLastSpokenText();
        // all_sound_mute also blocks forced tips and the sound effects.
        TtsPrefs.putBoolean2(app, "all_sound_mute", true);
        TtsManager2.getInstance().playSound(app, new VoiceLanguage("Keep your back straight", 1), false, null, true);
        assertNull(shadowOf(tts).getLastSpokenText());
        ReviewManager.getInstance(app).playSound(app, 0);
        assertFalse(shadowOf(ReviewManager.getInstance(app).soundPool).wasResourcePlayed(R.raw.whistle));
    }

    @Test
    public void failedVoiceCheckIsSavedAndTheTipShownOnce() {
        TtsManager3 engine = TtsManager3.getInstance(activity);
        // Result code 0 with no data counts as failed: false is returned, the failure is saved and
        // a tip dialog is shown.
        assertFalse(engine.onVoiceCheckResult(activity, 0, null));
        assertEquals("{\"result\":\"failed\"}", TtsPrefs.getString2(app, "voice_config", ""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ShadowDialog.getShownDialogs().size();
        engine.onVoiceCheckResult(activity, 0, null);
        // A second failed check must not show another dialog; the count of shown dialogs stays the
        // same.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
