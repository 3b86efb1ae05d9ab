/*
 * Closes the dialog whose button was clicked; the adapter given to the constructor is not kept.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener  {
    public DismissDialogListener(ReminderAdapter adapter) {}

    @Override
    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
        paramAnonymousDialogInterface.dismiss();
    }
}
