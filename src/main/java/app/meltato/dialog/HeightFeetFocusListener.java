/*
 * When the feet field loses focus, this appends the rp_ft label after a space, unless the text
 * already ends with that label.
 */
package app.meltato.dialog;

import android.text.TextUtils;
import android.view.View;

import weightloss.loseweight.workout.fitness.R;

public class HeightFeetFocusListener implements View.OnFocusChangeListener {

    public final WeightHeightDialog dialog;


    public HeightFeetFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String text = dialog.heightFtEdit.getText().toString().trim();
            // Empty text becomes 0, so the field always shows a number with the label.
            if (TextUtils.isEmpty(text)) {
                text = "0";
            }
            String ft = dialog.getString(R.string.rp_ft);
            // The endsWith check stops the label from doubling when focus is lost again without an
            // edit.
            if (!text.endsWith(ft)) {
                dialog.heightFtEdit.setText(text + " " + ft);
            }
        }
    }
}
