/*
 * Dialog confirm handler that sets a GoogleFitSignOutCallback for the fragment as the callback of
 * the TtsManager3 instance for its context, then has the fragment rebuild its items. The button
 * index is ignored.
 */
package app.base;

import android.content.DialogInterface;

import app.tts.TtsManager3;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public ConfirmClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        SettingFragment settingFragment = this.fragment;
        TtsManager3.getInstance(settingFragment.getContext()).callback = new GoogleFitSignOutCallback(settingFragment);
        settingFragment.buildItems();
    }
}
