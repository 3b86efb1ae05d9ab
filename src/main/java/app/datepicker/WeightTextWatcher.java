/*
 * Revalidates the weight field on each text change, so the error text and the Save button follow
 * what is typed. Empty text or "0" is flagged at once. Other text has a leading or trailing dot
 * removed, is parsed, and is range-checked by validateWeight in the current unit.
 */
package app.datepicker;

import android.text.Editable;
import android.text.TextWatcher;

import weightloss.loseweight.workout.fitness.R;

public class WeightTextWatcher implements TextWatcher {
    public final WeightDialog dialog;
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remove old error message
        this.dialog.inputLayout.setError("");

        // Caught before parsing, so "0" gets the error without a range check.
        if (s.toString().trim().equals("") || s.toString().trim().equals("0")) {
            this.dialog.inputLayout.setError(this.dialog.getContext().getString(R.string.number_invalid));
            if (this.dialog.saveButton != null)
                this.dialog.saveButton.setEnabled(false);
        } else {
            // Enabled here, but validateWeight below may disable it again.
            if (this.dialog.saveButton != null)
                this.dialog.saveButton.setEnabled(true);

            // Try to parse float values
            String text = s.toString().trim();

            if (text.equals("")) {

            } else {
                // A leading or trailing dot removes every dot in the text, so "80." is checked as
                // 80.
                if (text.indexOf(".") != -1 && (text.endsWith(".") || text.startsWith("."))) {
                    text = text.replace(".", "");

                    if (text == "") {
                        return;
                    }
                }

                // Try to parse number
                try {
                    double V = Double.valueOf(text);

                    // Validate range
                    this.dialog.isPounds();

                    this.dialog.validateWeight(V);
                } catch (Exception e) {
                    // An unparsable value is checked as 0. That is below both unit ranges, so it
                    // shows the error and disables Save.
                    this.dialog.validateWeight(0);
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public WeightTextWatcher(WeightDialog dialog){
        this.dialog=dialog;
    }
}
