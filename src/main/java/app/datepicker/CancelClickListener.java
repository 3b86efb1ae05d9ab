/*
 * Hides the keyboard, reports the cancel to the dialog's listener if one is set, then dismisses
 * the dialog, so the listener hears first.
 */
package app.datepicker;

import android.view.View;

public class CancelClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.hideKeyboard();

        if (dialog.listener != null)
            dialog.listener.onCancelled();

        dialog.dismiss();
    }
    public CancelClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }
}
