/*
 * Shows a platform number picker with a unit label beside it, inside a themed alert dialog. The
 * caller sets title, unit, range, start value and listener before showing. Cancel or dismissal
 * reports nothing, and a null listener makes OK do nothing.
 */
package app.dialog.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedAlertDialog;
import weightloss.loseweight.workout.fitness.R;

/**
 * Picks a whole number between minValue and maxValue; OK hands it to the number listener.
 */
public class NumberPickerFragment extends DialogFragment {
    public String title;
    public String unit;
    public int minValue;
    public int maxValue;
    public int currentValue;
    public NumberSelectedListener numberListener;

    public void setNumberListener(NumberSelectedListener numberListener) {
        this.numberListener = numberListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker picker = new NumberPicker(requireContext());
        // NumberPicker rejects negative bounds with an IllegalArgumentException, so minValue and
        // maxValue must be zero or more.
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        // Clamps the start into the range, so an out-of-range value shows the nearest end: with
        // min 30, max 200 and current 250 the picker starts at 200.
        picker.setValue(Math.max(minValue, Math.min(maxValue, currentValue)));
        TextView unitView = new TextView(requireContext());
        unitView.setText(unit);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setGravity(Gravity.CENTER);
        layout.addView(picker);
        layout.addView(unitView);
        return new ThemedAlertDialog(requireContext())
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    if (numberListener != null) {
                        // The value is read when OK is clicked, so the number the user scrolled to
                        // is the one reported.
                        numberListener.onNumberSelected(picker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public interface NumberSelectedListener {
        void onNumberSelected(int num);
    }
}
