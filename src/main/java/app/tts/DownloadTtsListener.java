/*
 * Click listener that calls openTtsStore on the held TtsManager3, passing that manager's own
 * context field.
 */
package app.tts;

import android.view.View;

public class DownloadTtsListener implements View.OnClickListener {

    public final TtsManager3 fragment;

    public DownloadTtsListener(TtsManager3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.openTtsStore(fragment.context);
    }
}
