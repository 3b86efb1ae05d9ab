/*
 * Centers a TextView's LinearLayout parent vertically when the text fits on one line. getLineCount
 * returns 0 until the text is laid out, so this acts only when it runs after layout. A parent of
 * another type fails the cast, and the exception is caught and printed.
 */
package app.dialog.picker;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SingleLineGravityTask implements Runnable {
	public final TextView textView;

	public SingleLineGravityTask(ReminderManager context, TextView ctxTxt) {
		this.textView = ctxTxt;
	}

	@Override
	public void run() {
		if (this.textView != null && this.textView.getLineCount() == 1) {
			try {
				LinearLayout parentLayout = (LinearLayout) this.textView.getParent();
				parentLayout.setGravity(Gravity.CENTER_VERTICAL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
