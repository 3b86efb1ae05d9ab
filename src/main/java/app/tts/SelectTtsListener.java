/*
 * Click listener that calls showEngineChooser on the held TtsManager3, passing that manager's own
 * context field.
 */
package app.tts;

import android.view.View;

public class SelectTtsListener implements View.OnClickListener{

    public final TtsManager3 fragment;

    public SelectTtsListener(TtsManager3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.showEngineChooser(fragment.context);
    }
}
