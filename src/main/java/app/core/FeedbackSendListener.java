package app.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import app.util.TimeUtils;

public class FeedbackSendListener implements View.OnClickListener {
    public final Context context;
    public final EditText et;
    public final AlertDialog alert;

    public FeedbackSendListener(Context context, EditText et, AlertDialog alert) {
        this.context = context;
        this.et = et;
        this.alert = alert;
    }

    /**
     * Hands the typed text to TimeUtils.sendFeedback, closes the dialog, then logs a feedback event. The feedback
     * category's sample rate is 1, so every send is counted.
     */
    @Override
    public void onClick(View view) {
        String content = et.getText().toString();
        TimeUtils.sendFeedback(context, content);
        alert.dismiss();
        Analytics.sendEvent(context, "反馈对话框", "FeedBack-send", "");
    }
}
