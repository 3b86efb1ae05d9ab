/*
 * Picker callback that saves the chosen round count under "task_round" and rebuilds the settings
 * list, while the settings fragment is visible.
 */
package app.base;

import app.dialog.picker.NumberPickerFragment;
import app.settings2.AppPrefs;

public final class TaskRoundListener implements NumberPickerFragment.NumberSelectedListener {
    public final SettingFragment fragment;

    public TaskRoundListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberSelected(int num) {
        SettingFragment owner = this.fragment;
        if (!owner.isHidden()) {
            // The number is stored exactly as picked, unlike the count-in time, which is offset by
            // 5.
            AppPrefs.saveIntValue(owner.getContext(), "task_round", num);

            owner.buildItems();
        }
    }

}
