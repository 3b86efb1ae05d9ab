/*
 * Runs the dialog's optional download callback and then dismisses the dialog. Any exception from
 * dismiss is logged instead of propagating.
 */
package app.tts;

import android.view.View;

public class NotHearDownloadListener implements View.OnClickListener {

    public final NotHearDialog dialog;

    public NotHearDownloadListener(NotHearDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if(dialog.downloadClickListener != null) {

            dialog.downloadClickListener.onClick(v);
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
