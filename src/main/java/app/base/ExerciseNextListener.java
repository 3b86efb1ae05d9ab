/*
 * Click handler that passes the tap straight to RestFragment.sendCountDownCommand, with no
 * attachment check and no analytics.
 */
package app.base;

import android.view.View;

public class ExerciseNextListener implements View.OnClickListener {
    public final RestFragment fragment;

    public ExerciseNextListener(RestFragment o) {
        fragment = o;
    }

    @Override
    public void onClick(View view) {
        RestFragment.sendCountDownCommand(fragment);
    }
}
