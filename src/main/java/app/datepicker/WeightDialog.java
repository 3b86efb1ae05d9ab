/*
 * Holds the state of a weight-entry dialog and the helpers its listener classes share. That state
 * is the bound views, the unit (0 lb, 1 kg), the selected date with its allowed range, and an
 * optional listener and callback. The constructor loads the saved unit and starts on today.
 * WeightDialogBase binds the views and wires separate listener classes, which read and write these
 * public fields directly. Weights are stored in kilograms and shown in the current unit. Range
 * checks, the error text and the Save button state all go through validateWeight.
 */
package app.datepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.PreferenceStore;
import app.core.ShowKeyboardRunnable;
import app.model.Measurement;
import app.settings2.StatsDbHelper;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog.HorizontalDatePicker;

public class WeightDialog extends WeightDialogBase {
    public static final int defaultUnit = 0;

    public EditText weightInput;
    public RelativeLayout kgLayout;
    public TextView kgLabel;
    public RelativeLayout lbLayout;
    public TextView lbLabel;
    public TextInputLayout inputLayout;
    public Button saveButton;
    public TextView unitLabel;
    /**
     * May be null. Every caller shown checks it before use.
     */
    public WeightListener listener;
    /**
     * SaveClickListener casts this to ActionCallback when it is not null.
     */
    public FragmentCallback callback;
    public Context context;
    /**
     * Chooses the month range with month arrows or the one-week range in setupDialog.
     */
    public boolean showMonthPicker;

    public HorizontalDatePicker datePicker;
    public ImageView preMonthButton;
    public ImageView nextMonthButton;
    public TextView monthText;

    /**
     * minDate and maxDate are set in setupDialog and bound the month arrows. selectedDate starts
     * at today.
     */
    public org.joda.time.LocalDate minDate;
    public org.joda.time.LocalDate maxDate;
    public org.joda.time.LocalDate selectedDate;
    public org.joda.time.format.DateTimeFormatter dateFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
    /**
     * Prints month labels that updateMonthLabel reparses with an English parser and reformats in
     * the configured locale.
     */
    public org.joda.time.format.DateTimeFormatter monthFormat = org.joda.time.format.DateTimeFormat.forPattern("MMM, yyyy");

    // 0 = lb, 1 = kg
    public int unit;

    /**
     * Set to the text a unit switch last wrote into the field.
     */
    public String lastText = "";

    public WeightDialog(Context context, boolean showMonthPicker, WeightListener listener) {
        this.context = context;
        this.showMonthPicker = showMonthPicker;

        SharedPreferences preferences = context.getSharedPreferences("WomenFitness", Context.MODE_PRIVATE);
        int savedUnit;
        synchronized (PreferenceStore.class) {
            // A missing key gives 1, so the dialog starts in kilograms.
            savedUnit = preferences.getInt("weight_unit", 1);
        }
        this.unit = savedUnit;
        this.listener = listener;
        // The string from formatToday must match yyyy-MM-dd, or Joda's parse throws.
        this.selectedDate = org.joda.time.LocalDate.parse(DateUtil.formatToday(), dateFormat);

    }

    public static void sanitizeInput(WeightDialog dialog) {
        String text = dialog.weightInput.getText().toString().trim();
        String date = dialog.dateFormat.print(dialog.selectedDate);

        // Check valid chars
        if (!text.equals("")) {
            if (text.indexOf(".") != -1 && (text.endsWith(".") || text.startsWith("."))) {
                text = text.replace(".", "");

                if (text == "") {
                    return;
                }
            }

            // Try to parse number
            try {
                Double.valueOf(text).doubleValue();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the typed weight converted by toStoredWeight for the current unit. The kg and lb
     * resource strings are removed from the text first, so a value with a unit suffix still
     * parses.
     */
    public static double readWeightValue(WeightDialog dialog) {
        double weight = 0; // Initial weight
        // Validate
        String text = dialog.weightInput.getText().toString().trim();
        {
            try {
                text = text.replace(dialog.context.getString(R.string.rp_kg), "");
                text = text.replace(dialog.context.getString(R.string.rp_lb), "");
                text = text.trim();

                // An empty field or a lone dot counts as 0 instead of failing the parse.
                if (text.equals("") || text.equals(".")) {
                    text = "0";
                }
                double value = Double.parseDouble(text);
                weight = LocaleUtilsPackage.LocaleUtils.toStoredWeight(value,dialog.unit);
            } catch (NumberFormatException e) {
                // Text that still doesn't parse leaves the result at 0.
                e.printStackTrace();
            }
        }
        return weight;
    }

    /**
     * Shows the first stored weight dated on or after the selected date, otherwise 65.01 kg
     * (143.33 lb).
     */
    public final void loadSavedWeight(){
            double weight_initial = 65.01;
            // The LocalDate becomes a Date at the start of that day, so rows stamped later the
            // same day also match "date >= ?".
            long selectedDate = this.selectedDate.toDate().getTime();
            Cursor from = null;
            try {
                StatsDbHelper sbh = new StatsDbHelper(this.context);

                SQLiteDatabase db = sbh.getWritableDatabase();
                from =  db.query(
                    "user_stats", //The table to query
                    null, // The array of columns to return (pass null to get all)
                    "date >= ?", // The columns for the WHERE clause
                    new String[]{String.valueOf(selectedDate)}, // The values for the WHERE clause
                    null, // don't group the rows
                    null, // don't filter by row groups
                    "date asc" // The sort order
                );
                if (from != null) {
                    try {
                        // Sorted ascending, so only the earliest row on or after the selected day
                        // is used.
                        if (from.getCount() >= 1 && from.moveToNext()) {
                            long measureDate = from.getLong(from.getColumnIndex("date"));
                            if (measureDate >= selectedDate) {
                                weight_initial = from.getDouble(from.getColumnIndex("weight"));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The cursor and database close on the normal path. A throw inside the outer try
                // skips these closes.
                if(from!=null)
                    from.close();
                db.close();

            } catch (Throwable e) {
                // Keep the default weight when the stored one cannot be read
            }
            // The stored or default value is in kilograms; lb mode converts with 0.45359237
            // (about 65.01 kg = 143.33 lb).
            if (isPounds())
                weight_initial /= 0.453592369999995;

        // Replaces the value setupDialog first showed from the last input weight.
        setWeightText(weight_initial);

    }
    /**
     * Formats the value, selects all of it so typing replaces it, and then shows the keyboard 40
     * ms later. weightInput must already be bound.
     */
    public final void setWeightText(double weight_initial){
        String weight_initialS = LocaleUtilsPackage.LocaleUtils.formatNumber(weight_initial + "");


        this.weightInput.setText(weight_initialS);
        this.weightInput.setSelection(0, weight_initialS.length());
        if (weightInput != null)
            new Handler().postDelayed(new ShowKeyboardRunnable(weightInput), 40);

    }

    /**
     * Both bounds are valid values themselves. The limits match across units: 20 kg ≈ 44.09 lb and
     * 997.9 kg ≈ 2200 lb.
     */
    public final boolean isOutOfRange(double weight) {
        if (isPounds()) {
            return weight > 2200 || weight < 44.09;
        } else {
            return weight > 997.9 || weight < 20.00;
        }
    }

    public final boolean isPounds() {
        return this.unit == 0;
    }


    /**
     * Update selected month on month view
     */
    public final void updateMonthLabel() {
        String monthLabel = monthFormat.print(selectedDate);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM, yyyy", getContext().getResources().getConfiguration().locale);

            SimpleDateFormat p = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);

            // If the Joda label does not parse as English, the ParseException keeps the Joda
            // label.
            monthLabel = sdf.format(p.parse(monthFormat.print(selectedDate)));
        } catch (ParseException e) {

            e.printStackTrace();
        }

        monthText.setText(monthLabel);
        // Next is enabled only while one month after the selected date, minus a day, is not after
        // today. For example, if today is the 10th and the selected date is the 15th of last
        // month, the 14th is after today, so Next is disabled.
        nextMonthButton.setEnabled(!selectedDate.plusMonths(1).minusDays(1).isAfter(new org.joda.time.LocalDate()));
    }

    /**
     * Hide keyboard
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is HIDE_IMPLICIT_ONLY. A missing activity, window or focused view throws, and
            // the throw is swallowed.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 1);
        } catch (Exception e) {

        }
    }

    /**
     * Update selected button unit
     */
    public final void updateUnitButtons() {
        // A unit other than 0 or 1 leaves both labels as they were.
        switch (unit) {
            case 0: // lb
                lbLabel.setTextColor(Color.parseColor("#FFFFFF"));
                lbLabel.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                kgLabel.setTextColor(Color.parseColor("#979797"));
                kgLabel.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;

            case 1: // kg
                kgLabel.setTextColor(Color.parseColor("#FFFFFF"));
                kgLabel.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                lbLabel.setTextColor(Color.parseColor("#979797"));
                lbLabel.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        this.hideKeyboard();
        // Posted so the listener runs after the current cancel dispatch finishes. The Cancel
        // button calls onCancelled directly instead.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onCancelled();
            }
        });

    }

    /**
     * Used by the text watcher on each edit and by Save before saving. Besides the result, it sets
     * or clears the error and enables or disables Save.
     */
    public boolean validateWeight(double weight) {
        boolean isValid = true;
        if (isOutOfRange(weight)) {
            this.inputLayout.setError(getContext().getString(R.string.number_invalid));
            this.weightInput.requestFocus();

            this.saveButton.setEnabled(false); // Disable save button
            isValid = false;
        } else {
            this.inputLayout.setError("");
            this.saveButton.setEnabled(true); // Enable save button
        }

        return isValid;
    }


    public interface WeightListener {
        void onWeightSaved(Measurement measurement);

        void onCancelled();

        void onChartRequested(org.joda.time.LocalDate date);

        void onUnitChanged(int unit);
    }

    /**
     * Has no members. SaveClickListener casts an instance of it to ActionCallback.
     */
    public interface FragmentCallback {
    }
}
