package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zj.ui.resultpage.view.NewBMIView;

import java.math.BigDecimal;

import app.meltato.dialog.WeightHeightDialog;
import app.settings2.AppPrefs;
import app.settings2.UserStatsDao;
import weightloss.loseweight.workout.fitness.R;

/**
 * BMI card of the report: the BMI of the latest weight (kg) and height (cm); its edit button and
 * the bar open the weight and height dialog for the report holding the card.
 */
public class BmiFragment extends Fragment {
    public NewBMIView bmiView;
    public TextView bmiText;
    public double weightKg;
    public double heightCm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bmi, container, false);
        bmiView = root.findViewById(R.id.bmi_view);
        bmiText = root.findViewById(R.id.text_bmi);
        root.findViewById(R.id.bmi_edit).setOnClickListener(new OwnerClickListener(this));
        bmiView.setOnClickListener(new ResetClickListener(this));
        // Values are read once when the view is created. Later changes need updateValues and then
        // refresh.
        updateValues(UserStatsDao.getLatestWeight(getContext()), AppPrefs.getLastInputHeight(getContext()));
        refresh();
        return root;
    }

    public void updateValues(double weightKg, double heightCm) {
        this.weightKg = weightKg;
        this.heightCm = heightCm;
    }

    /**
     * Shows the BMI of the values held; without a weight or a height it shows none.
     */
    public void refresh() {
        // Values given before the view exists are kept and shown by the next refresh.
        if (bmiView == null) {
            return;
        }
        double meters = heightCm / 100;
        // 70 kg at 175 cm gives 70 / 1.75² = 22.86. A zero or negative weight or height gives 0,
        // which hides the bar and shows "--".
        double bmi = weightKg > 0 && heightCm > 0 ? weightKg / (meters * meters) : 0;
        bmiView.setBMIValue(bmi);
        bmiView.setVisibility(bmi > 0 ? View.VISIBLE : View.INVISIBLE);
        bmiText.setText(bmi > 0 ? new BigDecimal(bmi).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() : "--");
    }

    /**
     * Opens the weight and height dialog with the current values; the report saves what is entered.
     */
    public void reset() {
        // Opens only when the parent takes the dialog's result. Otherwise the tap does nothing.
        if (!isAdded() || !(getParentFragment() instanceof WeightHeightDialog.DialogListener)) {
            return;
        }
        WeightHeightDialog dialog = new WeightHeightDialog();
        dialog.configure(AppPrefs.getWeightUnit(getContext()), UserStatsDao.getLatestWeight(getContext()), AppPrefs.getHeightUnit(getContext()),
                AppPrefs.getLastInputHeight(getContext()), (WeightHeightDialog.DialogListener) getParentFragment(), getString(R.string.rp_save));
        dialog.show(getParentFragmentManager(), "InputWeightHeightDialog");
    }
}
