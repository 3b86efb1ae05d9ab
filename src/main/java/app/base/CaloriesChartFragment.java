/*
 * Builds a bar chart of per-day totals for the last 30 days, ending today. Workouts from
 * WorkoutDao in that span are summed per day into values, keyed by day index 0 to 29. The totals
 * are exercise minutes when the "isForExercises" argument is set, and estimated calories
 * otherwise. firstKey and lastKey hold the first and last days with data. buildChartData turns
 * values into one bar data set labelled by xLabels, and a ChartDataRunnable with a CountdownTicker
 * runs at the end of onCreateView.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import app.core.CalorieCalculator;
import app.model.ActivityLog;
import app.model.ActivityRecord;
import app.settings2.WorkoutDao;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * Bars of the calories burnt each day of the last 30 days (of the exercise minutes, with the
 * argument "isForExercises"), scrolled to the latest day with workouts.
 */
public class CaloriesChartFragment extends Fragment {
    public static final int DAYS = 30;
    /**
     * Milliseconds in a day, 86,400,000. CalendarFragment also uses it for its week span.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;

    public CombinedChart chart;
    public List<String> xLabels = new ArrayList<>();
    /**
     * firstKey and lastKey stay -1 when the span holds no workouts.
     */
    public int firstKey = -1;
    public int lastKey = -1;
    public long firstDay;
    public TreeMap<Integer, Float> values = new TreeMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calories_chart, container, false);
        boolean forExercises = getArguments() != null && getArguments().getBoolean("isForExercises");
        ((TextView) root.findViewById(R.id.chart_title)).setText(forExercises ? R.string.report_exercise_minutes : R.string.report_calories);
        chart = root.findViewById(R.id.calories_bar_chart);
        chart.getAxisLeft().setValueFormatter(EmptyValueFormatter.INSTANCE);
        long today = TimeUtils.getStartOfDay(System.currentTimeMillis());
        // firstDay has index 0 and today has index 29.
        firstDay = today - (DAYS - 1) * DAY;
        SimpleDateFormat format = new SimpleDateFormat("M/d", Locale.getDefault());
        xLabels.clear();
        values.clear();
        for (int i = 0; i < DAYS; i++) {
            // Each label formats the middle of its day, half a DAY past its start, giving texts
            // such as "3/14".
            xLabels.add(format.format(firstDay + i * DAY + DAY / 2));
        }
        // The query ends one millisecond before tomorrow's start, so today's workouts are
        // included.
        for (ActivityLog log : WorkoutDao.queryWorkouts(getContext(), firstDay, today + DAY - 1).values()) {
            for (ActivityRecord record : log.records) {
                // Durations are in milliseconds, so 90,000 ms gives a 1.5 minute bar.
                float value = forExercises ? record.getDuration() / 60000f
                        : (float) CalorieCalculator.estimateCaloriesFromMillis(getContext(), record.getDuration());
                int day = dayIndexOf(record.startTime);
                // Records on the same day add up into one bar.
                values.put(day, value + (values.containsKey(day) ? values.get(day) : 0f));
            }
        }
        if (!values.isEmpty()) {
            firstKey = values.firstKey();
            lastKey = values.lastKey();
        }
        new ChartDataRunnable(this, new CountdownTicker(this)).run();
        return root;
    }

    /**
     * Index of the day of the given time on the x axis.
     */
    public int dayIndexOf(long millis) {
        // Rounding to the nearest whole day instead of truncating keeps a day that is an hour
        // longer or shorter on its own index. A time two days after firstDay gives 2.
        return (int) Math.round((TimeUtils.getStartOfDay(millis) - firstDay) / (double) DAY);
    }

    public CombinedData buildChartData(List<String> xLabels) {
        List<BarEntry> entries = new ArrayList<>();
        for (Integer day : values.keySet()) {
            // The bar's x position is the day index, matching xLabels at that index. Days with no
            // value get no bar.
            entries.add(new BarEntry(values.get(day), day));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setValueFormatter(IntegerAxisFormatter.INSTANCE);
        CombinedData data = new CombinedData(xLabels);
        data.setData(new BarData(xLabels, dataSet));
        return data;
    }

    public interface Callback {
        void onComplete();
    }
}
