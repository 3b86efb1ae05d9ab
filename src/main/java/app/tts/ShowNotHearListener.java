/*
 * Dialog button listener that builds a NotHearDialog, wires it to the manager's download and
 * engine-chooser actions, and shows it through the activity's support fragment manager.
 */
package app.tts;

import android.app.Activity;
import android.content.DialogInterface;

public class ShowNotHearListener implements DialogInterface.OnClickListener {

    public final TtsManager3 fragment;

    public ShowNotHearListener(TtsManager3 _fragment) {

        this.fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            NotHearDialog notHearDialog = new NotHearDialog();
            notHearDialog.downloadClickListener = new DownloadTtsListener(fragment);
            notHearDialog.selectClickListener = new SelectTtsListener(fragment);
            Activity activity = fragment.getActivity();
            // The dialog is shown only when the manager's activity is an AppCompatActivity;
            // otherwise nothing happens. Any exception is swallowed with no logging.
            if (activity != null && activity instanceof androidx.appcompat.app.AppCompatActivity) {
                notHearDialog.show(((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager(), "TTSLibNotHearDialog");
            }
        } catch (Exception e) {
        }
    }
}
