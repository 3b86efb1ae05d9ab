/*
 * Listens for a dialog being cancelled; the shown cancel handler takes no action.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
	public CancelListener(ReminderAdapter adapter) {
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {

	}
}
