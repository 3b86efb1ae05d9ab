/*
 * On touch, this focuses the centimetre height field and replaces its labelled text with the bare
 * parsed number, with the cursor at the end, so the user edits a plain value.
 */
package app.meltato.dialog;

import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class HeightCmTouchListener implements View.OnTouchListener {

    public final WeightHeightDialog dialog;

    public HeightCmTouchListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.heightCmEdit.requestFocus();
        double cm = dialog.parseHeightInputs();
        // A zero reading clears the field instead of showing 0.0; other values use Java double
        // text, so 170 shows as 170.0 without the label.
        if (cm == 0) {
            dialog.heightCmEdit.setText("");
        } else {
            dialog.heightCmEdit.setText(cm + "");
        }
        //移动光标到最后
        EditText editText = dialog.heightCmEdit;
        Spannable spanText = editText.getText();
        Selection.setSelection(spanText, spanText.length());

        // Returning false lets the EditText still handle the touch itself.
        return false;
    }
}
