/*
 * Runnable that checks how many lines the exercise name takes. If it wraps past two lines, it
 * clamps the name to two lines and shows the repeat count in a separate green view. It reads the
 * laid-out line count, so it only gives a useful answer after the name view has been laid out.
 */
package app.base;

import android.text.Html;
import android.util.Log;
import android.view.View;

import ResourceUtilsPackage.TextJoiner;

public class HintTextUpdater implements Runnable {
    public final ExerciseFragment fragment;
    public final String text;

    public HintTextUpdater(ExerciseFragment t, String s) {
        fragment = t;
        text = s;
    }

    @Override
    public void run() {
        if (fragment.infoView.getLineCount() > 2) {
            // For a rep count "12" this builds HTML that renders as " x 12" in green. For timed
            // exercises the hint is empty, so countView becomes visible but shows nothing.
            String hint = fragment.isTimed ? "" : TextJoiner.join(TextJoiner.newBuilder("<font color= '#00d986'>&nbsp;x "), text, "</font>");
            fragment.infoView.setMaxLines(2);
            fragment.countView.setText(Html.fromHtml(hint));
            fragment.countView.setVisibility(View.VISIBLE);
        }
        // Logs the line count on every run, whether or not the name was clamped.
        Log.e("--name line count--", TextJoiner.newBuilder("--").append(fragment.infoView.getLineCount()).toString());
    }
}
