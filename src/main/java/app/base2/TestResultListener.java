/*
 * Once TtsManager3 reports it is ready, the listener speaks the test_result_tip string as a test
 * and then detaches itself.
 */
package app.base2;

import app.tts.TtsManager3;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;

public class TestResultListener implements TtsManager3.TtsCallback {
    public final SettingActivity activity;

    public TestResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        String tip = this.activity.getString(R.string.test_result_tip);
        TtsManager3.getInstance(this.activity).testTts(tip);
        // Clearing the callback after the test means this listener is no longer registered with
        // the shared manager.
        TtsManager3.getInstance(this.activity).callback = null;
    }
}
