package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import LocaleUtilsPackage.LocaleUtils;
import app.datepicker.WeightDialog;
import app.meltato.dialog.WeightHeightDialog;
import app.model.Measurement;
import app.settings2.AppPrefs;
import app.settings2.UserStatsDao;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * Weight card of the report: the weights of user_stats, one point a day in the chosen unit, over
 * the days from the first weight (at least the last 30) to today; its buttons log a weight for a
 * date and edit weight and height.
 */
public class WeightChartFragment extends Fragment implements WeightDialog.WeightListener, WeightHeightDialog.DialogListener {
    /**
     * Value of firstEntryDay and lastEntryDay while no weight is stored.
     */
    public static final int NO_VALUE = -1;

    public CombinedChart chart;
    public Activity activity;
    public View rootView;
    public RefreshListener refreshListener;
    /**
     * Day index of the first weight, counted from firstDay; lastEntryDay is the same for the last
     * weight.
     */
    public int firstEntryDay = NO_VALUE;
    public int lastEntryDay = NO_VALUE;
    /**
     * Start of the chart's first day in milliseconds; it is x index 0 and the first label.
     */
    public long firstDay;
    public List<String> xLabels = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Until this runs, updateViews returns without drawing.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weight_chart, container, false);
        chart = rootView.findViewById(R.id.weight_chart);
        chart.setMarkerView(new ChartMarkerView(activity, R.layout.chart_marker));
        rootView.findViewById(R.id.btn_add_weight).setOnClickListener(new WeightClickListener(this));
        rootView.findViewById(R.id.btn_edit_height).setOnClickListener(new WeightHeightClickListener(this));
        updateViews();
        return rootView;
    }

    /**
     * Reloads the weights and redraws the chart; does nothing before the view exists.
     */
    public void updateViews() {
        if (chart == null || activity == null) {
            return;
        }
        long today = TimeUtils.getStartOfDay(System.currentTimeMillis());
        // The upper bound is one millisecond before tomorrow's start, so weights logged at any
        // time today are included.
        List<Measurement> weights = UserStatsDao.getWeightHistory(activity, 0, today + CaloriesChartFragment.DAY - 1);
        // Today counts as one of the 30 days, so the start goes back 29 days.
        firstDay = today - 29 * CaloriesChartFragment.DAY;
        if (!weights.isEmpty()) {
            // A first weight older than 30 days moves the start back to its day; a newer one
            // leaves the 30 days.
            firstDay = Math.min(firstDay, TimeUtils.getStartOfDay(weights.get(0).date));
        }
        int unit = AppPrefs.getWeightUnit(activity);
        // The last weight of a day stands for that day.
        TreeMap<Integer, Entry> byDay = new TreeMap<>();
        for (Measurement m : weights) {
            // Rounding absorbs a 23- or 25-hour day between the two dates: 25 days minus one hour
            // is 24.96 days, which gives index 25.
            int day = (int) Math.round((TimeUtils.getStartOfDay(m.date) - firstDay) / (double) CaloriesChartFragment.DAY);
            byDay.put(day, new Entry((float) LocaleUtils.toDisplayWeight(m.weight, unit), day));
        }
        firstEntryDay = byDay.isEmpty() ? NO_VALUE : byDay.firstKey();
        lastEntryDay = byDay.isEmpty() ? NO_VALUE : byDay.lastKey();
        // One label per day from firstDay through today; with no older weights that makes 30
        // labels.
        xLabels = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("M/d", Locale.getDefault());
        // Noon of each day names it, so a day of 23 or 25 hours keeps each label on its own date.
        for (long day = firstDay; day < today + CaloriesChartFragment.DAY / 2; day += CaloriesChartFragment.DAY) {
            xLabels.add(format.format(day + CaloriesChartFragment.DAY / 2));
        }
        // The map's values come sorted by day index, as the line needs. run() is called directly,
        // so the chart is updated before this method returns.
        new ChartUpdateRunnable(this, new ArrayList<>(byDay.values()), new ScrollToTodayCallback()).run();
    }

    /**
     * The x axis uses xLabels, so updateViews must have filled them first.
     */
    public CombinedData buildLineData(List entries) {
        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.report_weight));
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        CombinedData data = new CombinedData(xLabels);
        data.setData(new LineData(xLabels, dataSet));
        return data;
    }

    @Override
    public void onWeightSaved(Measurement measurement) {
        // The weight is stored first, so the redraw and the BMI refresh both read it.
        UserStatsDao.saveWeight(activity, measurement.date, measurement.weight);
        updateViews();
        if (refreshListener != null) {
            refreshListener.refreshBmi();
        }
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Asks for the weight unit, then opens the weight dialog again for the date.
     */
    @Override
    public void onChartRequested(LocalDate date) {
        // The order must match the unit values: the checked item is the stored unit, so lb is 0
        // and kg is 1.
        String[] units = {getString(R.string.rp_lb), getString(R.string.rp_kg)};
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(units, AppPrefs.getWeightUnit(activity), new WeightDialogListener(this, date))
                .show();
    }

    @Override
    public void onUnitChanged(int unit) {
        // Redraws with every weight converted to the new unit.
        updateViews();
    }

    /**
     * Weight and height entered from this card are handled by the report that holds it.
     */
    @Override
    public void onValuesChanged(double weightKg, double heightCm) {
        // Dropped when the report does not also implement DialogListener.
        if (refreshListener instanceof WeightHeightDialog.DialogListener) {
            ((WeightHeightDialog.DialogListener) refreshListener).onValuesChanged(weightKg, heightCm);
        }
    }

    @Override
    public void onWeightUnitChanged(int unit) {
        if (refreshListener instanceof WeightHeightDialog.DialogListener) {
            ((WeightHeightDialog.DialogListener) refreshListener).onWeightUnitChanged(unit);
        }
    }

    @Override
    public void onHeightUnitChanged(int unit) {
        if (refreshListener instanceof WeightHeightDialog.DialogListener) {
            ((WeightHeightDialog.DialogListener) refreshListener).onHeightUnitChanged(unit);
        }
    }

    @Override
    public void onCancelled2() {
    }

    /**
     * Shows the last 30 days once the data is set, then tells the report.
     */
    public class ScrollToTodayCallback implements ChartUpdateCallback {
        @Override
        public void run() {
            // Scrolls to the 30th label from the end; 45 labels give x 15, and fewer than 30 give
            // 0.
            chart.moveViewToX(Math.max(0, xLabels.size() - 30));
            if (refreshListener != null) {
                refreshListener.onDataChanged();
            }
        }
    }

    public interface ChartUpdateCallback {
        void run();
    }

    public interface RefreshListener {
        /** The stored weight or height changed: the BMI is shown again. */
        void refreshBmi();

        /**
         * Empty by default, so a report can leave it out.
         */
        default void onDataChanged() {
        }
    }
}
