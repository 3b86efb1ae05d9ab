/*
 * Opens the history screen of the given ReportFragment on each click, through its static
 * openHistory method.
 */
package app.base;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ActionClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ReportFragment.openHistory(fragment);
    }
}
