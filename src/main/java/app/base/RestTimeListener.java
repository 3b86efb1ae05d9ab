/*
 * Picker callback that saves the chosen rest time under "rest_time" and rebuilds the settings
 * list, while the settings fragment is visible.
 */
package app.base;

import app.dialog.picker.NumberPickerFragment;
import app.settings2.AppPrefs;

public final class RestTimeListener implements NumberPickerFragment.NumberSelectedListener {
    public final SettingFragment fragment;

    public RestTimeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberSelected(int num) {
        SettingFragment owner = this.fragment;
        if (!owner.isHidden()) {
            // The number is stored as picked, with none of the -5 offset used for the count-in
            // time.
            AppPrefs.saveIntValue(owner.getContext(), "rest_time", num);

            owner.buildItems();
        }
    }
}
