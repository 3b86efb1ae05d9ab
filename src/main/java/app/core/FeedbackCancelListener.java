/*
 * Click handler for a feedback dialog's cancel button.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class FeedbackCancelListener implements View.OnClickListener {
    public final AlertDialog alert;
    public final Context context;

    public FeedbackCancelListener(AlertDialog alert, Context context) {
        this.alert = alert;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog, then logs a cancel event whose category is sampled at rate 1, so each
        // cancel is reported.
        alert.dismiss();
        Analytics.sendEvent(context, "反馈对话框", "FeedBack-cancle", "");
    }
}
