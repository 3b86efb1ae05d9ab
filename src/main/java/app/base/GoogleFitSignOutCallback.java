/*
 * TTS-ready callback that, while the settings fragment is visible, speaks the configured test
 * voice text and then detaches itself from TtsManager3.
 */
package app.base;

import androidx.fragment.app.Fragment;

import app.settings2.WorkoutSettings;
import app.tts.TtsManager3;

public final class GoogleFitSignOutCallback implements TtsManager3.TtsCallback {
    public final SettingFragment owner;

    public GoogleFitSignOutCallback(SettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onReady() {
        Fragment fragment = owner;
        if (!fragment.isHidden()) {
            TtsManager3.getInstance(fragment.getContext()).testTts(WorkoutSettings.getInstance(fragment.getContext()).testVoiceText);
            // The callback is cleared after the test is queued, so later ready events from the
            // same manager do not replay the sample.
            TtsManager3.getInstance(fragment.getContext()).callback = null;
        }
    }
}
