/*
 * Loads each profile value from AppPrefs into its view, then saves changes along two paths. Gender
 * is written as soon as it changes, while weight and height are only marked as changed while
 * typing and are written in onPause. markProfileChanged also sets RESULT_OK, so a caller that
 * started this screen for a result learns that the profile changed. Units are read from AppPrefs
 * on every conversion, both for display and for saving.
 */
package weightloss.loseweight.workout.fitness.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import LocaleUtilsPackage.LocaleUtils;
import app.base2.BirthdayPickerListener;
import app.dialog.picker.DatePickerFragment;
import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.R;

/**
 * Health profile: birthday, gender (1 male, 2 female), weight and height, the inputs of the
 * calorie estimate. Weight and height are typed in the chosen units and kept in kg and cm.
 */
public class FitActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Locale.US keeps the digits and the date pattern fixed whatever the device language.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public TextView birthdayText;
    public EditText weightEdit;
    public EditText heightEdit;
    public boolean profileChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit);
        setTitle(R.string.setting_edit_profile);
        birthdayText = findViewById(R.id.tv_birthday);
        // 0 means no birthday is saved, which leaves the text view as the layout sets it.
        long birthday = AppPrefs.getLongValue(this, "user_birth_date", 0L);
        if (birthday > 0) {
            birthdayText.setText(dateFormat.format(birthday));
        }
        birthdayText.setOnClickListener(v -> {
            DatePickerFragment picker = new DatePickerFragment();
            // Read again on each tap, so the picker opens on the latest saved date.
            picker.date = AppPrefs.getLongValue(this, "user_birth_date", 0L);
            picker.listener = new BirthdayPickerListener(this);
            picker.show(getSupportFragmentManager(), "DatePickerFragment");
        });
        RadioGroup gender = findViewById(R.id.rg_gender);
        // The default is 2, so with nothing saved, or any value other than 1, female is checked.
        gender.check(AppPrefs.getIntValue(this, "user_gender", 2) == 1 ? R.id.rb_male : R.id.rb_female);
        gender.setOnCheckedChangeListener((group, checkedId) -> {
            AppPrefs.saveIntValue(this, "user_gender", checkedId == R.id.rb_male ? 1 : 2);
            markProfileChanged();
        });
        // Weight unit 0 is shown as lb and any other value as kg; height unit 3 is shown as in and
        // any other value as cm.
        int weightUnit = AppPrefs.getWeightUnit(this);
        int heightUnit = AppPrefs.getHeightUnit(this);
        ((TextView) findViewById(R.id.tv_weight_unit)).setText(weightUnit == 0 ? R.string.rp_lb : R.string.rp_kg);
        ((TextView) findViewById(R.id.tv_height_unit)).setText(heightUnit == 3 ? R.string.rp_in : R.string.rp_cm);
        weightEdit = findViewById(R.id.et_weight);
        heightEdit = findViewById(R.id.et_height);
        // Stored in kg and cm, shown converted to the chosen unit with one decimal, and left empty
        // when 0 or less.
        float weight = AppPrefs.getLastInputWeight(this);
        float height = AppPrefs.getLastInputHeight(this);
        if (weight > 0) {
            weightEdit.setText(LocaleUtils.formatNumber(1, LocaleUtils.toDisplayWeight(weight, weightUnit)));
        }
        if (height > 0) {
            heightEdit.setText(LocaleUtils.formatNumber(1, LocaleUtils.toDisplayHeight(height, heightUnit)));
        }
        // Added after the fields are filled, so loading the saved values does not count as a
        // change.
        weightEdit.addTextChangedListener(this);
        heightEdit.addTextChangedListener(this);
    }

    public void markProfileChanged() {
        profileChanged = true;
        setResult(RESULT_OK);
    }

    /**
     * A changed weight or height is saved when the screen is left; a text that is not a positive
     * number leaves the stored value as it was.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (profileChanged) {
            // A gender change also raises the flag, so weight and height are saved again then too,
            // converted back with the current units.
            double weight = parse(weightEdit);
            if (weight > 0) {
                AppPrefs.saveLastInputWeight(this, (float) LocaleUtils.toStoredWeight(weight, AppPrefs.getWeightUnit(this)));
            }
            double height = parse(heightEdit);
            if (height > 0) {
                AppPrefs.saveLastInputHeight(this, (float) LocaleUtils.toStoredHeight(height, AppPrefs.getHeightUnit(this)));
            }
        }
    }

    public static double parse(EditText edit) {
        try {
            // A comma becomes a dot, so "62,5" parses as 62.5; any text that still fails to parse,
            // an empty field included, returns 0.
            return Double.parseDouble(edit.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit counts, even one that ends on the old value.
        markProfileChanged();
    }
}
