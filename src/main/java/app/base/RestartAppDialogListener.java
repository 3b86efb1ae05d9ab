/*
 * Applies the language picked in a settings dialog, where i is the chosen item index, and then
 * restarts into IndexActivity. Before restarting it stops the TTS synthesis service, clears loaded
 * sounds and destroys the TTS engine. The whole step is skipped while the fragment is hidden.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.zj.lib.tts.SynthesizeAllTtsSoundsService;

import app.core.LanguageHelper;
import app.tts.SoundUtils;
import app.tts.TtsManager3;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;

public final class RestartAppDialogListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public RestartAppDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingFragment fragment = this.fragment;
        if (!fragment.isHidden()) {
            LanguageHelper.setLanguage(fragment.getContext(), i);
            dialogInterface.dismiss();
            Context context = fragment.getContext();
            context.stopService(new Intent(fragment.getContext(), SynthesizeAllTtsSoundsService.class));
            SoundUtils soundUtils = SoundUtils.getInstance(context);
            soundUtils.clearLoadedSounds();
            TtsManager3 ttsEngineManager = TtsManager3.getInstance(context);
            ttsEngineManager.destroy();
            // When the host is SettingActivity the process is ended right after IndexActivity is
            // started, so that activity is created in a new process. Any other host is only
            // finished and restarted.
            if (fragment.getContext() instanceof SettingActivity) {
                Activity activity = fragment.getActivity();
                activity.finish();
                context.startActivity(new Intent(fragment.getActivity(), IndexActivity.class));
                Process.killProcess(Process.myPid());
                System.exit(0);
                return;
            }
            Activity activity2 = fragment.getActivity();
            activity2.finish();
            context.startActivity(new Intent(fragment.getActivity(), IndexActivity.class));
        }
    }
}
