package app.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import c.b.c.m;
import g.z.q.b.c1.n.z1.c_2;

public class FeedbackSendListener implements View.OnClickListener {
    public final Context context;
    public final EditText et;
    public final m alert;

    public FeedbackSendListener(Context context, EditText et, m alert) {
        this.context = context;
        this.et = et;
        this.alert = alert;
    }

    /**
     * Hands the typed text to c_2.x, closes the dialog, then logs a feedback event. The feedback
     * category's sample rate is 1, so every send is counted.
     */
    @Override
    public void onClick(View view) {
        String content = et.getText().toString();
        c_2.x(context, content);
        alert.dismiss();
        Analytics.sendEvent(context, "反馈对话框", "FeedBack-send", "");
    }
}
