/*
 * Builds a platform date dialog whose start date comes from the date field, and reports the pick
 * as milliseconds at local midnight. The caller sets date and listener before showing; both are
 * plain fields, not fragment arguments.
 */
package app.dialog.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks a date, starting at the given one (or 1 January 1990); the chosen day's start in
 * milliseconds goes to the listener.
 */
public class DatePickerFragment extends DialogFragment {
    public long date;
    public DateSelectedListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Zero or a negative value means no date was given.
        if (date > 0) {
            calendar.setTimeInMillis(date);
        } else {
            calendar.set(1990, Calendar.JANUARY, 1);
        }
        return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the current time of day, so the result is midnight of the picked date
            // in the default time zone; month stays zero-based as the dialog gives it.
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onDateSelected(picked.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public interface DateSelectedListener {
        void onDateSelected(long date);
    }
}
