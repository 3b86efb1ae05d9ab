/*
 * Handles the cancel button of the Play Store review dialog. It dismisses that dialog, calls
 * onCancel on the optional callback, then reports a Like/NoReview event, recording that a
 * five-star user declined to review.
 */
package rate;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Tracker;
import app.callback.ActionCallback;

public class ReviewCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ActionCallback callback;
    public final Context context;

    public ReviewCancelListener(RateDialog rateDialog, AlertDialog dialog, ActionCallback callback, Context context) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The callback is optional; when it is null the cancel is only tracked.
        if (callback != null) {
            callback.onCancel();
        }
        Tracker.getInstance().sendEvent(context, "AppRate_new", "Like", "NoReview", null);
    }
}
