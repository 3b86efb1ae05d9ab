/*
 * When the inches field loses focus, this makes sure its text ends with the rp_in label, appending
 * it after a space when it is missing.
 */
package app.meltato.dialog;

import android.text.TextUtils;
import android.view.View;

import weightloss.loseweight.workout.fitness.R;

public class HeightInchesFocusListener implements View.OnFocusChangeListener {

    public final WeightHeightDialog dialog;


    public HeightInchesFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String text = dialog.heightInEdit.getText().toString().trim();
            // Empty input is shown as 0 with the label. Text that already ends in the label is
            // left alone, so repeated focus changes don't stack labels.
            if (TextUtils.isEmpty(text)) {
                text = "0";
            }
            String in = dialog.getString(R.string.rp_in);
            if (!text.endsWith(in)) {
                dialog.heightInEdit.setText(text + " " + in);
            }
        }
    }
}
