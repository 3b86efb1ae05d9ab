/*
 * Builds an alert dialog with three switches: mute all sound, voice, and coach tips. The
 * constructor shows it at once; show() only re-shows it later if it is hidden. Initial switch
 * states are read from preferences. Checked-change handlers write the preferences and keep the
 * switches consistent, while click handlers only send analytics. suppressListener controls the
 * cascade: while it is true, a change to the sound switch forces the other two switches off or
 * restores them. The voice and coach handlers set it to false while they uncheck the sound switch.
 */
package app.workout.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;

import com.zj.lib.guidetips.ExercisesUtils;

import app.core.Analytics;
import app.core.ReviewManager;
import app.dialog.ThemedAlertDialog;
import app.settings2.AppPrefs;
import app.tts.TtsPrefs;
import app.tts.SoundUtils;
import app.tts.TtsManager3;
import app.tts.TtsManager;
import app.tts.TtsManager2;

import java.util.HashMap;

import weightloss.loseweight.workout.fitness.R;

public class SoundSettingsDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public Context context;
    public AlertDialog dialog;

    public SwitchCompat voiceSwitch;
    public SwitchCompat coachSwitch;
    public SwitchCompat soundSwitch;
    public boolean suppressListener;

    public SoundSettingsDialog(Context context) {

        // The listeners are attached only after the initial setChecked calls, so loading the
        // stored states triggers no handler.
        this.suppressListener = true;
        this.context = context;
        AlertDialog.Builder builder = new ThemedAlertDialog(context);

        View root = LayoutInflater.from(context).inflate(R.layout.layout_dialog_sound, null);

        soundSwitch = root.findViewById(R.id.switch_sound);
        voiceSwitch = root.findViewById(R.id.switch_voice);
        coachSwitch = root.findViewById(R.id.switch_coach_tips);

        LinearLayout coachTipLayout = root.findViewById(R.id.ly_coach_tip);
        // The coach-tip row is hidden when no exercise has any tips.
        if (((HashMap) ExercisesUtils.getInstance(context).getTipsByExercise()).size() == 0) {
            coachTipLayout.setVisibility(View.GONE);
        }

        boolean isAllSoundMute = TtsManager2.isAllSoundMuted(context);
        boolean isCountdownEnabled = AppPrefs.getBooleanValue(context, "enable_coach_tip", true);

        // A checked sound switch means everything is muted; the voice switch shows the inverse of
        // speaker_mute.
        soundSwitch.setChecked(isAllSoundMute);
        voiceSwitch.setChecked(!TtsPrefs.getBoolean2(context.getApplicationContext(), "speaker_mute", false));
        coachSwitch.setChecked(isCountdownEnabled);

        // A user toggle fires both the click and the checked-change listeners, while a
        // programmatic setChecked fires only onCheckedChanged.
        soundSwitch.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        coachSwitch.setOnClickListener(this);

        soundSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);
        coachSwitch.setOnCheckedChangeListener(this);

        builder.setView(root);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (SoundSettingsDialog.this.dialog != null && SoundSettingsDialog.this.dialog.isShowing()) {
                        SoundSettingsDialog.this.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // builder.show() creates the dialog and displays it right away.
        dialog = builder.show();

    }

    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            Analytics.sendEvent(context, "声音弹窗", "显示", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_sound:
                // The mute preference and the ReviewManager silent flag are written on every
                // change of this switch, including changes made by the voice and coach handlers.
                TtsPrefs.putBoolean2(context, "all_sound_mute", isChecked);
                ReviewManager.getInstance(context).silent = isChecked;
                if (suppressListener) {
                    if (isChecked) {
                        // The current voice and coach states are saved before both are forced off,
                        // so unmuting can restore them. For example, voice on and coach off are
                        // saved as true and false, and unmuting brings voice back on with coach
                        // still off.
                        AppPrefs.saveBoolean(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                        AppPrefs.saveBoolean(context, "COACH_STATUS_BEFORE_MUTE", coachSwitch.isChecked());

                        voiceSwitch.setChecked(false);
                        coachSwitch.setChecked(false);                    } else {
                        // If nothing was saved yet, the switches keep their current states.
                        boolean voiceStatus = AppPrefs.getBooleanValue(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                        boolean coachStatus = AppPrefs.getBooleanValue(context, "COACH_STATUS_BEFORE_MUTE", coachSwitch.isChecked());

                        voiceSwitch.setChecked(voiceStatus);
                        coachSwitch.setChecked(coachStatus);
                    }

                }
                // The flag is set back to true after every sound change, so only a change made
                // from inside the voice or coach handlers skips the cascade.
                suppressListener = true;
                break;
            case R.id.switch_voice:
                if (isChecked) {
                    // With the flag false, unchecking the sound switch writes the mute preference
                    // but does not restore saved states over the switch the user just turned on.
                    suppressListener = false;
                    soundSwitch.setChecked(false);
                    suppressListener = true;
                }
                Context applicationContext = context.getApplicationContext();
                // This reads the stored speaker_mute before writing it and then stores its
                // inverse, so each change flips the stored value regardless of isChecked. When
                // voice was on and is now turning off, playing sounds are stopped, or if that is
                // not possible but TTS is, a single space is spoken through TtsManager3.
                boolean isVoiceToggled = !TtsPrefs.getBoolean2(applicationContext, "speaker_mute", false);
                if (isVoiceToggled) {
                    if (TtsManager.getInstance().canGenerateSounds(applicationContext)) {
                        SoundUtils.getInstance(applicationContext).stopAllSounds();
                    } else if (TtsManager.getInstance().canUseTts(applicationContext)) {
                        TtsManager3.getInstance(applicationContext).speak(applicationContext, " ", true, null);
                    }
                }

                TtsPrefs.putBoolean2(applicationContext, "speaker_mute", isVoiceToggled);
                break;
            case R.id.switch_coach_tips:
                if (isChecked) {
                    suppressListener = false;
                    soundSwitch.setChecked(false);
                    suppressListener = true;
                }
                // Unlike voice, the coach-tip preference follows isChecked directly.
                AppPrefs.saveBoolean(context, "enable_coach_tip", isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_sound:
                // The event records the switch state after the click has toggled it.
                Analytics.sendEvent(context, "声音弹窗", "sound", ""+((SwitchCompat)v).isChecked());
                break;
            case R.id.switch_voice:
                Analytics.sendEvent(context, "声音弹窗", "voice", ""+((SwitchCompat)v).isChecked());
                break;
            case R.id.switch_coach_tips:
                Analytics.sendEvent(context, "声音弹窗", "coach", ""+((SwitchCompat)v).isChecked());
                break;
            default:
                break;
        }
    }
}
