/*
 * Shows ReminderFragment as the whole content under the reminder time title.
 */
package weightloss.loseweight.workout.fitness.ui.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.ReminderFragment;
import weightloss.loseweight.workout.fitness.R;

/**
 * Hosts the reminder list.
 */
public class SettingReminderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.remind_time_setting);
        // Skipped on recreation, since the fragment manager then restores the fragment and a
        // second replace would swap in a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ReminderFragment()).commit();
        }
    }
}
