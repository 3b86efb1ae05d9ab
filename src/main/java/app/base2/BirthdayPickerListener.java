/*
 * Stores the birth date picked in DatePickerFragment under "user_birth_date", shows it in
 * FitActivity's birthday field and marks the profile as changed.
 */
package app.base2;

import app.dialog.picker.DatePickerFragment;
import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.ui.FitActivity;

public class BirthdayPickerListener implements DatePickerFragment.DateSelectedListener {

    public final FitActivity activity;

    public BirthdayPickerListener(FitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long date) {
        AppPrefs.saveLongValue(activity, "user_birth_date", date);
        // Boxing to Long sends the millisecond value through DateFormat.format(Object), which
        // formats a Number as epoch milliseconds.
        activity.birthdayText.setText(FitActivity.dateFormat.format(Long.valueOf(date)));
        activity.markProfileChanged();
    }
}
