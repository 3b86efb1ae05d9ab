/*
 * AlertDialog.Builder whose only constructor applies the app's lib_v7_alert_dialog_theme style to
 * the dialogs it builds.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import weightloss.loseweight.workout.fitness.R;

public class ThemedAlertDialog extends AlertDialog.Builder {

    

    public ThemedAlertDialog(Context context) {
        super(context,
                R.style.lib_v7_alert_dialog_theme);
    }

}
