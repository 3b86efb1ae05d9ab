/*
 * Picker callback for the count-in time that stores the chosen number minus 5 under "countin_time"
 * and then rebuilds the settings list. The selection is ignored while the settings fragment is
 * hidden.
 */
package app.base;

import android.content.Context;

import java.util.List;

import app.dialog.picker.NumberPickerFragment;
import app.settings2.AppPrefs;

public final class CountInTimeListener implements NumberPickerFragment.NumberSelectedListener {
    public final SettingFragment fragment;

    public CountInTimeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNumberSelected(int num) {
        SettingFragment owner = this.fragment;
        if (!owner.isHidden()) {
            Context context = owner.getContext();
            List<Integer> cachedInts = AppPrefs.specialWorkoutIds;

            synchronized (AppPrefs.class) {
                synchronized (AppPrefs.class) {
                    // The stored value is offset from the picked one: picking 15 saves 10, and
                    // picking 5 saves 0.
                    AppPrefs.saveIntValue(context, "countin_time", num - 5);
                }
            }
            // The items are rebuilt after the save so the settings list shows the new value.
            owner.buildItems();
        }
    }
}
