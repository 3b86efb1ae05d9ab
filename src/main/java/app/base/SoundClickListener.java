/*
 * Click handler that opens the sound settings dialog over the exercise screen and then logs an
 * event.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import app.workout.view.SoundSettingsDialog;

public class SoundClickListener implements View.OnClickListener {
    public final ExerciseFragment fragment;

    public SoundClickListener(ExerciseFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        try {
            // The dialog is shown before logging. If creating or showing it throws, the event is
            // skipped and the exception is printed.
            new SoundSettingsDialog(fragment.activity).show();
            Analytics.sendEvent(fragment.activity, "运动界面", "点击sound", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
