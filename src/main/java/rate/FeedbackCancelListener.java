/*
 * Handles the cancel button of the feedback dialog shown for ratings below five. It dismisses that
 * dialog, calls onCancel on the optional callback, then reports a DoNotLike/NoFeedback event
 * through the shared Tracker.
 */
package rate;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Tracker;
import app.callback.ActionCallback;

public class FeedbackCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ActionCallback callback;
    public final Context context;

    public FeedbackCancelListener(RateDialog rateDialog, AlertDialog dialog, ActionCallback callback, Context context) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The callback may be null, in which case the cancel is only tracked.
        if (callback != null) {
            callback.onCancel();
        }
        Tracker.getInstance().sendEvent(context, "AppRate_new", "DoNotLike", "NoFeedback", null);
    }
}
