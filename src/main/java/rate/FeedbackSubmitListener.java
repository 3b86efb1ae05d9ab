package rate;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Tracker;
import app.callback.ActionCallback;

/**
 * Submit on the feedback form: closes it, logs which options were ticked (e.g. "1,3") and tells
 * the callback the rating flow closed, so the host can ask for a written feedback.
 */
public class FeedbackSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final CheckBox[] options;
    public final ActionCallback callback;

    public FeedbackSubmitListener(RateDialog rateDialog, AlertDialog dialog, Context context, CheckBox cb1, CheckBox cb2,
                                  CheckBox cb3, CheckBox cb4, CheckBox cb5, ActionCallback callback) {
        this.dialog = dialog;
        this.context = context;
        // The order of the boxes sets the numbers logged: the first box is 1, the fifth is 5.
        this.options = new CheckBox[]{cb1, cb2, cb3, cb4, cb5};
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The form closes whether or not any box is ticked.
        dialog.dismiss();
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            if (options[i].isChecked()) {
                // One-based, comma-separated, no trailing comma: ticks on boxes 1 and 3 give
                // "1,3"; no tick logs just "Feedback:".
                chosen.append(chosen.length() > 0 ? "," : "").append(i + 1);
            }
        }
        Tracker.getInstance().sendEvent(context, "AppRate_new", "DoNotLike", "Feedback:" + chosen, null);
        // The callback is optional; without it submit only closes and logs.
        if (callback != null) {
            callback.onClose();
        }
    }
}
