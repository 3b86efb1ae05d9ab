/*
 * On touch, this focuses the inches field and replaces its labelled text with the bare number so
 * it can be edited, with the cursor at the end.
 */
package app.meltato.dialog;

import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import weightloss.loseweight.workout.fitness.R;

public class HeightInchesTouchListener implements View.OnTouchListener {

    public final WeightHeightDialog dialog;

    public HeightInchesTouchListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.heightInEdit.requestFocus();
        if (dialog.heightInEdit.getText() == null) {return false;}
        String str = dialog.heightInEdit.getText().toString().trim()
                .replace(dialog.getString(R.string.rp_in), "").trim();
        if (!str.equals("") && !str.equals(".")) {
            try {
                // The text is parsed as a double, unlike the feet field, so fractional inches are
                // kept. The value is re-rendered as Java double text; for example, "7" becomes
                // "7.0".
                Double number = Double.parseDouble(str);
                // Zero, including 0.0, clears the field.
                if (number == 0) {
                    dialog.heightInEdit.setText("");
                } else {
                    dialog.heightInEdit.setText(number + "");
                }
            } catch (NumberFormatException e) {
                // Text that is not a number is only logged, and the field keeps its contents.
                e.printStackTrace();
            }
        }
        //移动光标到最后
        EditText editText = dialog.heightInEdit;
        Spannable spanText = editText.getText();
        Selection.setSelection(spanText, spanText.length());
        // Returning false lets the EditText handle the touch too.
        return false;
    }
}
