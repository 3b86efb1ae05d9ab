/*
 * Cancel listener that ignores the reminder fragment it is given and does nothing when a dialog is
 * cancelled.
 */
package app.base;

import android.content.DialogInterface;

public class EmptyCancelListener implements DialogInterface.OnCancelListener {
   public EmptyCancelListener(ReminderFragment reminderFragment) {
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {

   }
}
