/*
 * Puts SettingFragment into the content area and routes activity results by request code: 2 goes
 * to TtsManager3's voice check and 3 goes to the fragment found in that content area.
 */
package weightloss.loseweight.workout.fitness.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.SettingFragment;
import app.base2.TestResultListener;
import app.tts.TtsManager3;
import weightloss.loseweight.workout.fitness.R;

/**
 * The settings screen outside the main tabs. Opened with tag_from = tag_select_tts it offers the
 * voice engines and says the test tip once the chosen one is ready.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mine);
        // Runs only on first creation: after a rotation the fragment manager restores the fragment
        // itself, and the engine chooser is not opened a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingFragment()).commit();
            // The constant comes first, so a missing tag_from extra gives false instead of a
            // NullPointerException.
            if ("tag_select_tts".equals(getIntent().getStringExtra("tag_from"))) {
                TtsManager3 tts = TtsManager3.getInstance(this);
                tts.setCallback(new TestResultListener(this));
                tts.showEngineChooser(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            TtsManager3.getInstance(this).onVoiceCheckResult(this, resultCode, data);
        } else if (requestCode == 3) {
            getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(requestCode, resultCode, data);
        }
    }
}
