/*
 * Handles Save. It checks the typed weight, converts pounds to kilograms, closes the dialog and
 * gives the listener a Measurement for the start of the selected day. When a callback is set, the
 * fragment holding it is replaced by a new WeightChartFragment. Empty text only shows a toast.
 * Unparsable or out-of-range text leaves the dialog open with an error on the input.
 */
package app.datepicker;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.ActionCallback;
import app.base.WeightChartFragment;
import app.model.Measurement;

import weightloss.loseweight.workout.fitness.R;

public class SaveClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        // Sanitize input
        WeightDialog.sanitizeInput(dialog);

        // Hide keyboard
        dialog.hideKeyboard();
        // Get weight
        String text = dialog.weightInput.getText().toString().trim();
        // An empty field only shows a toast and keeps the dialog open.
        if (text.equals("")) {
            Toast.makeText(dialog.getContext().getApplicationContext(), dialog.getContext().getString(R.string.weightnotnull), Toast.LENGTH_SHORT).show();
        } else {
            // A leading or trailing dot removes every dot in the text, so "72." becomes "72".
            if (text.indexOf(".") != -1 && (text.endsWith(".") || text.startsWith("."))){
                text = text.replace(".", "");
            }

            if (text == "") {
                dialog.inputLayout.setError(dialog.getContext().getString(R.string.number_invalid));
                dialog.weightInput.requestFocus();
            } else {
                // Try to parse number
                try {
                    // Non-numeric text throws here and falls to the catch below.
                    double V = Double.valueOf(text);
                    // Uses the range of the current unit. On failure it also sets the error and
                    // disables Save.
                    boolean isValid = dialog.validateWeight(V);

                    if (isValid) {
                        double kgV = 0;
                        if (dialog.isPounds()) {
                            // Pounds to kilograms, for example 150 lb × 0.45359237 ≈ 68.04 kg.
                            kgV = V * 0.453592369999995;
                        } else {
                            kgV = V;
                        }
                        // Dismissed before the listener runs, so the listener sees a closed
                        // dialog.
                        dialog.dismiss();
                        if (dialog.listener != null)
                            dialog.listener.onWeightSaved(new Measurement(0.0, kgV, app.util.TimeUtils.getStartOfDay(dialog.selectedDate.toDate().getTime())));

                        // Do call back: a fresh chart takes the place of the one that opened the
                        // dialog. An invalid entry keeps the dialog open with its error.
                        if (dialog.callback != null) {
                            // The callback must be an ActionCallback. Its fragment's parent must
                            // implement WeightChartFragment.RefreshListener, or these casts throw.
                            Fragment fragment = ((ActionCallback) dialog.callback).fragment;
                            WeightChartFragment weightChartFragment = new WeightChartFragment();
                            weightChartFragment.refreshListener = (WeightChartFragment.RefreshListener) fragment.getParentFragment();
                            FragmentTransaction transaction = fragment.getParentFragment().getChildFragmentManager().beginTransaction();
                            // Uses the old fragment's container id in the parent's child manager,
                            // so the new chart takes its exact place.
                            transaction.replace(fragment.getId(), weightChartFragment, "WeightChartFragment");
                            transaction.commit();
                        }
                    }
                } catch (Exception e) {

                    dialog.inputLayout.setError(dialog.getContext().getString(R.string.number_invalid));
                    dialog.weightInput.requestFocus();
                }
            }
        }



    }
    public SaveClickListener(WeightDialog dialog)
    {
        this.dialog=dialog;
    }
}
