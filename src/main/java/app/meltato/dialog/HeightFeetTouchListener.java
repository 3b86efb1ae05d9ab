/*
 * On touch, this focuses the feet field and strips the rp_ft label so only a whole number remains
 * to edit, with the cursor moved to the end.
 */
package app.meltato.dialog;

import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import weightloss.loseweight.workout.fitness.R;

public class HeightFeetTouchListener implements View.OnTouchListener {

    public final WeightHeightDialog dialog;

    public HeightFeetTouchListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        dialog.heightFtEdit.requestFocus();
        if (dialog.heightFtEdit.getText() == null) {return false;}
        // The label is removed and both sides trimmed, so "5" plus a space and the label leaves
        // "5".
        String str = dialog.heightFtEdit.getText().toString().trim()
                .replace(dialog.getString(R.string.rp_ft), "").trim();
        // Empty text and a lone dot are not parsed. Any other non-integer text, such as 5.5,
        // throws; the exception is only logged and the field keeps its labelled text.
        if (!str.equals("") && !str.equals(".")) {
            try {
                Integer number = Integer.parseInt(str);
                // Zero clears the field, so the user starts typing from empty.
                if (number == 0) {
                    dialog.heightFtEdit.setText("");
                } else {
                    dialog.heightFtEdit.setText(number + "");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        //移动光标到最后
        EditText editText = dialog.heightFtEdit;
        Spannable spanText = editText.getText();
        Selection.setSelection(spanText, spanText.length());
        // Returning false leaves the touch for the EditText to handle as well.
        return false;
    }
}
