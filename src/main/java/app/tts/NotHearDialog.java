/*
 * Dialog fragment with download and select buttons. Each button's listener runs the matching
 * callback field and then dismisses the dialog. Callers set downloadClickListener or
 * selectClickListener before showing it; either may stay null, in which case that button only
 * dismisses.
 */
package app.tts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import weightloss.loseweight.workout.fitness.R;

public class NotHearDialog extends androidx.fragment.app.DialogFragment {

    public View downloadButton;
    public View selectButton;

    public View.OnClickListener downloadClickListener = null;
    public View.OnClickListener selectClickListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container layout params are applied to
        // its root.
        View dialogView = inflater.inflate(R.layout.ttslib_dialog_nothear, null);

        downloadButton = dialogView.findViewById(R.id.btn_download_tts);
        selectButton = dialogView.findViewById(R.id.btn_select_tts);
        downloadButton.setOnClickListener(new NotHearDownloadListener(this));
        selectButton.setOnClickListener(new NotHearSelectListener(this));

        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialogView;
    }
}
