/*
 * On touch, this focuses the weight field, replaces its labelled text with the bare converted
 * number, and asks the input method to show the soft keyboard for it.
 */
package app.meltato.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import LocaleUtilsPackage.LocaleUtils;

public class WeightTouchListener implements View.OnTouchListener {

    public final WeightHeightDialog dialog;


    public WeightTouchListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.weightEdit.requestFocus();
        double weight = dialog.readWeightField();
        // Zero clears the field. Any other value goes through the same toDisplayWeight and
        // formatNumber call used on focus loss, but without the unit label.
        if (weight == 0) {
            dialog.weightEdit.setText("");
        } else {
            dialog.weightEdit
                    .setText(LocaleUtils.formatNumber(2, LocaleUtils.toDisplayWeight(weight, dialog.weightUnit)));
        }
        InputMethodManager imm  = (InputMethodManager) (dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The keyboard is requested explicitly here; the touch itself still returns false so the
        // EditText handles it.
        imm.showSoftInput(dialog.weightEdit,0);

        return false;
    }
}
