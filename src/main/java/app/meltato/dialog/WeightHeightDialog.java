/*
 * Shows a dialog where the user enters body weight, height or both, each with a selectable unit:
 * pounds or kilograms, and centimetres or feet and inches. The caller sets the starting values,
 * units, listener and button text through configure before the view is built. onCreateView fills
 * the fields from those values, wires the listeners and raises the keyboard on the requested
 * field. The select methods switch units in place. They read the current value in stored units,
 * change the unit code, redraw the field and tell the listener. readWeight and readHeight reuse
 * the last known value when the text still matches what the dialog wrote, and otherwise parse the
 * user's edits.
 */
package app.meltato.dialog;

import LocaleUtilsPackage.LocaleUtils;
import ResourceUtilsPackage.TextJoiner;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.util.Pair;
import app.core.KeyboardHelper;
import app.core.ShowKeyboardRunnable;
import androidx.fragment.app.DialogFragment;
import weightloss.loseweight.workout.fitness.R;

/**
 * Most state is public so that the separate listener classes, which receive this dialog in their
 * constructors, can read and change it.
 */
public class WeightHeightDialog extends DialogFragment {

    /**
     * Label for the next button; it is applied only when non-empty, so the layout's own label
     * stays otherwise.
     */
    public String nextText = "";
    public Button cancelButton;
    public Button nextButton;

    /**
     * Any value other than 1 or 2 shows both sections; configure always resets it to 0.
     */
    public int visibleMode = 0; // 0 weight & height, 1 weight, 2 height

    public LinearLayout heightCmLayout;
    public LinearLayout heightInLayout;
    public RelativeLayout weightKgLayout;
    public RelativeLayout weightLbLayout;
    public RelativeLayout heightCmUnitLayout;
    public RelativeLayout heightInUnitLayout;

    public EditText weightEdit;
    public EditText heightCmEdit;

    public EditText heightFtEdit;
    public EditText heightInEdit;

    public TextView weightKgText;
    public TextView weightLbText;
    public TextView heightCmUnitText;
    public TextView heightInUnitText;

    /**
     * Snapshots of the text this dialog last wrote into the fields, used by readWeight and
     * readHeight to tell a user edit from an unchanged value.
     */
    public String weightText = "";
    public String heightText = "";
    /**
     * Held in display units for the current heightUnit, because configure and the select methods
     * pass it through toDisplayHeight.
     */
    public double heightValue;
    /**
     * showHeight uses the feet and inches fields only for 3, while updateUnitHighlights marks the
     * inch button for both 1 and 3 and the cm button for 0 and 2.
     */
    public int heightUnit = 3; // 3 ft:in, otherwise cm field
    public int focusTarget;    // 0 weight 1 height

    public double weightValue;
    public int weightUnit = 0; // 0 lb 1 kg

    public DialogListener listener;
    public Activity activity;

    public View weightLabel, weightInputLayout, heightLabel,heightInputLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.rp_dialog_input_weight_height, null);

        cancelButton = view.findViewById(R.id.btn_cancel);
        nextButton = view.findViewById(R.id.btn_next);
        weightEdit = view.findViewById(R.id.weight);

        weightKgLayout = view.findViewById(R.id.weight_unit_kg_layout);
        weightKgText = view.findViewById(R.id.weight_unit_kg);
        weightLbLayout = view.findViewById(R.id.weight_unit_lb_layout);
        weightLbText = view.findViewById(R.id.weight_unit_lb);

        heightCmLayout = view.findViewById(R.id.height_cm_layout);
        heightCmEdit = view.findViewById(R.id.height);

        heightInLayout = view.findViewById(R.id.height_in_layout);
        heightFtEdit = view.findViewById(R.id.etHeight);
        heightInEdit = view.findViewById(R.id.in);

        heightCmUnitLayout = view.findViewById(R.id.height_unit_cm_layout);
        heightCmUnitText = view.findViewById(R.id.height_unit_cm);
        heightInUnitLayout = view.findViewById(R.id.height_unit_in_layout);
        heightInUnitText = view.findViewById(R.id.height_unit_in);

        weightLabel=view.findViewById(R.id.tv_weight_text);
        weightInputLayout=view.findViewById(R.id.input_weight_layout);
        heightLabel=view.findViewById(R.id.tv_height_text);
        heightInputLayout=view.findViewById(R.id.input_height_layout);

        // Mode 2 shows height only, mode 1 shows weight only, and any other mode shows both; each
        // branch sets all four views, so nothing keeps a stale visibility.
        if (visibleMode == 2) {
            heightLabel.setVisibility(View.VISIBLE);
            heightInputLayout.setVisibility(View.VISIBLE);
            weightLabel.setVisibility(View.GONE);
            weightInputLayout.setVisibility(View.GONE);
        } else {
            if (visibleMode == 1) {
                heightLabel.setVisibility(View.GONE);
                heightInputLayout.setVisibility(View.GONE);
            } else {
                heightLabel.setVisibility(View.VISIBLE);
                heightInputLayout.setVisibility(View.VISIBLE);
            }
            weightLabel.setVisibility(View.VISIBLE);
            weightInputLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(nextText)) {
            nextButton.setText(nextText);
        }

        // The weight field holds a two-decimal number followed by the unit label, for example
        // "150.00 lb", and parseWeightText strips that label again.
        double weight = LocaleUtils.toDisplayWeight(weightValue, weightUnit);
        weightEdit.setText(LocaleUtils.formatNumber(2, weight) + " " + weightUnitLabel(weightUnit));
        // heightValue is in display units, so it is turned back into stored units here because
        // showHeight expects a stored value and converts it itself.
        showHeight(LocaleUtils.toStoredHeight(heightValue, heightUnit));

        // Selecting the whole text lets the user's first keystroke replace the value.
        weightEdit.setSelection(0, weightEdit.getText().length());

        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        weightEdit.setOnTouchListener(new WeightTouchListener(this));
        weightEdit.setOnFocusChangeListener(new WeightFocusListener(this));
        weightKgLayout.setOnClickListener(new WeightUnitKgListener(this));
        weightLbLayout.setOnClickListener(new WeightUnitLbListener(this));

        heightCmEdit.setOnTouchListener(new HeightCmTouchListener(this));
        heightCmEdit.setOnFocusChangeListener(new HeightCmFocusListener(this));
        heightFtEdit.setOnTouchListener(new HeightFeetTouchListener(this));
        heightFtEdit.setOnFocusChangeListener(new HeightFeetFocusListener(this));
        heightInEdit.setOnTouchListener(new HeightInchesTouchListener(this));
        heightInEdit.setOnFocusChangeListener(new HeightInchesFocusListener(this));
        heightCmUnitLayout.setOnClickListener(new HeightUnitCmListener(this));
        heightInUnitLayout.setOnClickListener(new HeightUnitInListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        // This hides the keyboard and clears focus on every field, so it runs before the delayed
        // keyboard request below and does not cancel it.
        updateUnitHighlights();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rp_dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The keyboard is shown after a 40 ms delay on the main looper, after the field is laid
        // out; a focusTarget other than 0 or 1 selects nothing and shows no keyboard.
        try {
            // select the requested field and show the keyboard for it
            if (focusTarget == 0) {
                if (weightEdit == null) return view;
                weightEdit.setSelection(0, weightEdit.getText().length());
                if (weightEdit == null) return view;
                new Handler().postDelayed(new ShowKeyboardRunnable(weightEdit), 40);
            } else if (focusTarget == 1) {
                // When focusTarget is 1, the feet field is chosen for ft:in mode and the cm field
                // for any other height unit.
                if (heightUnit == 3) {
                    if (heightFtEdit == null) return view;
                    heightFtEdit.setSelection(0, heightFtEdit.getText().length());
                    if (heightFtEdit == null) return view;
                    new Handler().postDelayed(new ShowKeyboardRunnable(heightFtEdit), 40);
                } else {
                    if (heightCmEdit == null) return view;
                    heightCmEdit.setSelection(0, heightCmEdit.getText().length());
                    if (heightCmEdit == null) return view;
                    new Handler().postDelayed(new ShowKeyboardRunnable(heightCmEdit), 40);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * This must be called before the view is created, because onCreateView reads these fields.
     * weightValue is kept as given, while heightValue is converted to display units for
     * heightUnit.
     */
    public void configure(int weightUnit, double weightValue, int heightUnit, double heightValue,
                          DialogListener listener, String nextText) {
        this.weightUnit = weightUnit;
        this.weightValue = weightValue;
        this.heightUnit = heightUnit;
        this.heightValue = LocaleUtils.toDisplayHeight(heightValue, heightUnit);
        this.listener = listener;
        this.visibleMode = 0;
        this.nextText = nextText;
    }

    /**
     * Each call to hideKeyboard can throw. An exception skips the later calls and dismiss, and is
     * only logged.
     */
    public void hideKeyboards() {
        try {
            KeyboardHelper.hideKeyboard(getContext(), heightFtEdit);
            KeyboardHelper.hideKeyboard(getContext(), weightEdit);
            KeyboardHelper.hideKeyboard(getContext(), heightInEdit);
            KeyboardHelper.hideKeyboard(getContext(), heightCmEdit);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching text means the user only switched units, so the unrounded weightValue is converted
     * instead of the two-decimal text. This avoids the drift that would build up from repeatedly
     * parsing rounded values.
     */
    public final double readWeight() {
        String newVal = weightEdit.getText().toString().trim();
        if (weightText.compareTo(newVal) == 0) {
            // it wasn't updated, just changed the unit
            return LocaleUtils.toStoredWeight(weightValue, weightUnit);
        } else {
            return parseWeightText(newVal);
        }
    }

    /**
     * Weight codes other than 0 or 1 leave the weight buttons unchanged, and height codes outside
     * 0 to 3 leave the height buttons unchanged.
     */
    public final void updateUnitHighlights() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(weightEdit.getWindowToken(), 0);
        heightFtEdit.clearFocus();
        heightInEdit.clearFocus();
        heightCmEdit.clearFocus();
        weightEdit.clearFocus();

        // weight kg or lb
        switch (weightUnit) {
            case 0:
                weightLbText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                weightLbText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                weightKgText.setTextColor(android.graphics.Color.parseColor("#979797"));
                weightKgText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
            case 1:
                weightKgText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                weightKgText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                weightLbText.setTextColor(android.graphics.Color.parseColor("#979797"));
                weightLbText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
        }
        // height cm or in
        switch (heightUnit) {
            case 0:
            case 2:
                heightCmUnitText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                heightCmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                heightInUnitText.setTextColor(android.graphics.Color.parseColor("#979797"));
                heightInUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
            case 1:
            case 3:
                heightInUnitText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                heightInUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                heightCmUnitText.setTextColor(android.graphics.Color.parseColor("#979797"));
                heightCmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
        }
    }

    /**
     * Returns the height in stored units. In ft:in mode, "5 ft" and "7 in" give 5 × 12 + 7 = 67
     * before conversion. Empty or lone-dot fields count as 0, and commas become dots to accept
     * decimal commas.
     */
    public double parseHeightInputs() {
        double height = 0;
        double feet;
        double inch;
        try {
            // heightUnit decides whether the cm field or the feet and inches fields are read, so
            // callers must read before changing the unit.
            if (heightUnit != 3) {
                String valueC = heightCmEdit.getText().toString().trim().replace(getString(R.string.rp_cm), "").trim().replace(',', '.');
                if (valueC.equals("") || valueC.equals("."))
                    valueC = "0";
                height = Double.parseDouble(valueC);
            } else {
                String valueF = heightFtEdit.getText().toString().trim().replace(getString(R.string.rp_ft), "").trim().replace(',', '.');
                if (valueF.equals("") || valueF.equals("."))
                    valueF = "0";
                // Feet are parsed as a decimal, so input like "5.5" is accepted.
                feet = Double.parseDouble(valueF);

                String v = heightInEdit.getText().toString().trim().replace(getString(R.string.rp_in), "").trim().replace(',', '.');
                if (v.equals("") || v.equals("."))
                    v = "0";
                inch = Double.parseDouble(v);
                height = feet * 12 + inch;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return LocaleUtils.toStoredHeight(heightValue, heightUnit);
        }

        // Only successfully parsed input reaches here, where it is converted and returned.
        return LocaleUtils.toStoredHeight(height, heightUnit);
    }

    /**
     * Both unit labels are removed whatever the current unit, so "70,5 kg" becomes 70.5 and is
     * converted with weightUnit. Unparseable text gives 0.0.
     */
    public final double parseWeightText(String newVal) {
        double result;
        try {
            newVal = newVal.replace(getString(R.string.rp_kg), "")
                    .replace(getString(R.string.rp_lb), "").trim().replace(',', '.');
            if (newVal.equals("") || newVal.equals(".")) newVal = "0";
            result = LocaleUtils.toStoredWeight(Double.parseDouble(newVal), weightUnit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * Unit 0 is pounds and every other code is kilograms, matching the branches in
     * updateUnitHighlights.
     */
    public String weightUnitLabel(int unit) {
        return getString(unit == 0 ? R.string.rp_lb : R.string.rp_kg);
    }

    /**
     * In ft:in mode the two trimmed field texts are concatenated and then compared with the
     * heightText snapshot that showHeight built with TextJoiner.
     */
    public double readHeight() {
        String newVal;
        if (heightUnit != 3)
            newVal = heightCmEdit.getText().toString().trim();
        else
            newVal = heightFtEdit.getText().toString().trim() + heightInEdit.getText().toString().trim();

        if (heightText.compareTo(newVal) == 0) {
            // it wasn't updated, just changed the unit
            return LocaleUtils.toStoredHeight(heightValue, heightUnit);
        } else {
            return parseHeightInputs();
        }
    }

    /**
     * The current height is read before heightUnit changes, because readHeight interprets the
     * fields by the unit in force. The same value is then shown and stored in the new unit.
     * Choosing the unit already active does nothing.
     */
    public void selectHeightCm() {
        if (heightUnit != 0) {
            double val = readHeight();
            heightUnit = 0;
            if (listener != null) {
                listener.onHeightUnitChanged(heightUnit);
            }
            updateUnitHighlights();
            // showHeight records the new heightText, so a later readHeight without edits returns
            // heightValue instead of reparsing the rounded text.
            showHeight(val);
            heightValue = LocaleUtils.toDisplayHeight(val, heightUnit);
            heightCmEdit.requestFocus();
        }
    }

    /**
     * This mirrors selectHeightCm, but switches to code 3 and moves focus to the feet field.
     */
    public void selectHeightFtIn() {
        if (heightUnit != 3) {
            double val = readHeight();
            heightUnit = 3;
            if (listener != null) {
                listener.onHeightUnitChanged(heightUnit);
            }
            updateUnitHighlights();
            showHeight(val);
            heightValue = LocaleUtils.toDisplayHeight(val, heightUnit);
            heightFtEdit.requestFocus();
        }
    }

    /**
     * Unlike readWeight, this always parses the field text and never reuses weightValue.
     */
    public double readWeightField() {
        String newVal = weightEdit.getText().toString().trim();
        return parseWeightText(newVal);
    }

    /**
     * The weight is read in the old unit before weightUnit changes. It is then reformatted, and
     * weightText records the exact text written so that readWeight can detect that it was not
     * edited.
     */
    public void selectWeightLb() {
        if (weightUnit != 0) {
            double val = readWeight();
            weightUnit = 0;
            if (listener != null) {
                listener.onWeightUnitChanged(weightUnit);
            }
            weightValue = LocaleUtils.toDisplayWeight(val, weightUnit);
            String text =
                    LocaleUtils.formatNumber(2, weightValue) + " " + weightUnitLabel(weightUnit);
            weightEdit.setText(text);
            weightText = text;
            updateUnitHighlights();
        }
    }

    /**
     * This mirrors selectWeightLb for kilograms, code 1.
     */
    public void selectWeightKg() {
        if (weightUnit != 1) {
            double val = readWeight();
            weightUnit = 1;
            if (listener != null) {
                listener.onWeightUnitChanged(weightUnit);
            }
            weightValue = LocaleUtils.toDisplayWeight(val, weightUnit);
            String text =
                    LocaleUtils.formatNumber(2, weightValue) + " " + weightUnitLabel(weightUnit);
            weightEdit.setText(text);
            weightText = text;
            updateUnitHighlights();
        }
    }

    /**
     * The argument is in stored units. Both layouts are reset first, so switching back to
     * centimetres hides the feet and inches row again.
     */
    public final void showHeight(double hsave) {
        heightCmLayout.setVisibility(View.VISIBLE);
        heightInLayout.setVisibility(View.GONE);

        if (heightUnit == 3) {
            heightCmLayout.setVisibility(View.GONE);
            heightInLayout.setVisibility(View.VISIBLE);
            double h = LocaleUtils.toDisplayHeight(hsave, heightUnit);
            // The display height is split into whole feet and remaining inches. Inches are printed
            // with default double formatting, unlike the cm value, which gets one decimal.
            Pair<Integer, Double> feetIn = LocaleUtils.splitFeetInches(h);
            int feet = feetIn.first;
            double inches = feetIn.second;
            String heightFtStr = feet + " " + getString(R.string.rp_ft);
            String heightINStr = inches + " " + getString(R.string.rp_in);

            // height text
            heightText = TextJoiner.join(heightFtStr, heightINStr);
            heightFtEdit.setText(heightFtStr);
            heightInEdit.setText(heightINStr);
        } else {
            String text =
                    LocaleUtils.formatNumber(1, LocaleUtils.toDisplayHeight(hsave, heightUnit)) + " "
                            + getString(R.string.rp_cm);
            heightCmEdit.setText(text);
            // height text
            heightText = text;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The listener is dropped so that the dialog keeps no reference to the caller after
        // destruction.
        if (this.listener != null) {
            this.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This runs when the dialog is cancelled, not when the cancel button calls dismiss
        // directly.
        if (listener != null) listener.onCancelled2();
    }

    /**
     * The unit callbacks receive the new unit code: 0 or 1 for weight, and 0 or 3 from the height
     * select methods.
     */
    public interface DialogListener {
        void onValuesChanged(double value, double value2);

        void onWeightUnitChanged(int value);

        void onHeightUnitChanged(int value);

        void onCancelled2();
    }
}
