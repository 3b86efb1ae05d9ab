/*
 * Runs the dialog's optional select callback and then dismisses the dialog. Any exception from
 * dismiss is logged instead of propagating.
 */
package app.tts;

import android.view.View;

public class NotHearSelectListener implements View.OnClickListener {

    public final NotHearDialog dialog;

    public NotHearSelectListener(NotHearDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if(dialog.selectClickListener != null) {

            dialog.selectClickListener.onClick(v);
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
