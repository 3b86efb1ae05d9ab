/*
 * Mirrors two unit codes stored in AppPrefs with radio groups: each group is checked from the
 * stored code, then a listener writes the new code on every change.
 */
package weightloss.loseweight.workout.fitness.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.R;

/**
 * Weight unit (1 kg, 0 lb) and height unit (0 cm, 3 ft and in), saved as soon as one is picked.
 */
public class UnitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        setTitle(R.string.set_units);
        RadioGroup weightUnits = findViewById(R.id.rg_weight_unit);
        // Any stored weight unit other than 0 shows kg, so an unknown code reads as kg. The group
        // is checked before its listener is set, so this first check is not saved back.
        weightUnits.check(AppPrefs.getWeightUnit(this) == 0 ? R.id.rb_lb : R.id.rb_kg);
        weightUnits.setOnCheckedChangeListener((group, checkedId) ->
                AppPrefs.saveWeightUnit(this, checkedId == R.id.rb_lb ? 0 : 1));
        RadioGroup heightUnits = findViewById(R.id.rg_height_unit);
        heightUnits.check(AppPrefs.getHeightUnit(this) == 3 ? R.id.rb_ft_in : R.id.rb_cm);
        heightUnits.setOnCheckedChangeListener((group, checkedId) ->
                AppPrefs.saveHeightUnit(this, checkedId == R.id.rb_ft_in ? 3 : 0));
    }
}
