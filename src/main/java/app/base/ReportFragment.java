/*
 * Builds the report tab: lifetime totals from preferences, a row for the current week with workout
 * days marked, weight and calorie charts as child fragments, BMI and height with an edit dialog,
 * and an optional native ad. onCreateView does the setup and stores the week range and per-day
 * icons in fields that markWorkoutDays reads later. The weight/height dialog reports back through
 * onValuesChanged and the unit callbacks, which save to AppPrefs and redraw BMI and height. Most
 * methods first check isAdded and getContext, and do nothing when the fragment is detached.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.ui.resultpage.view.NewBMIView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;

import app.ads.AdSelector;
import app.meltato.dialog.WeightHeightDialog;
import app.core.CalorieCalculator;
import app.core.DateUtils;
import app.core.FontManager;
import app.core.LanguageHelper;
import app.settings2.AppPrefs;
import app.settings2.UserStatsDao;
import app.settings2.WorkoutDao;
import app.tts.TtsManager;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.loader.AdLoader;
import ads.nativebanner.AdHelper;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

public class ReportFragment extends Fragment implements WeightHeightDialog.DialogListener, WeightChartFragment.RefreshListener {
    public CaloriesChartFragment caloriesChartFragment;
    /**
     * Both charts are the same class; the exercise instance is told apart by the isForExercises
     * argument set in onCreateView.
     */
    public CaloriesChartFragment exerciseChartFragment;
    public WeightChartFragment weightChartFragment;
    public FragmentTransaction fragmentTransaction;
    public TextView totalWorkoutsText;
    public TextView totalCaloriesText;
    public TextView totalTimesText;
    public View topDivider;
    public LinearLayout calendarLayout;
    /**
     * Start of today, from TimeUtils.getStartOfDay, set in onCreateView.
     */
    public long todayMillis;
    /**
     * Last value computed by updateBmi, and 0 when weight or height is not positive.
     */
    public double bmi;
    public View bmiEditView;
    public LinearLayout bmiContainer;
    public RelativeLayout historyContainer;
    public View heightContainer;
    public LinearLayout nativeAdContainer;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that built the
     * fragment; it only carries the delayed refresh.
     */
    public Handler handler = new Handler();
    /**
     * Keys are DateUtils.formatDate strings for each day from the week's first day through today;
     * future days are never added, so they can't be marked.
     */
    public HashMap<String, ImageView> dayViews = new HashMap<>();
    /**
     * Start of the first calendar cell; together with weekEndMillis it bounds the workout query in
     * markWorkoutDays.
     */
    public long weekStartMillis;
    public long weekEndMillis;
    public TextView bmiText;
    public TextView historyButton;
    public TextView heightText2;
    public TextView workoutLabelText;
    public NewBMIView bmiView;
    public Button heightEditButton;
    public TextView timeTagText;
    /**
     * Stays null when the ad area is hidden, which makes onDataChanged a no-op.
     */
    public AdLoader adLoader;

    /**
     * Starts HistoryActivity only while attached, since getContext is null otherwise.
     */
    public static void openHistory(ReportFragment fragment) {
        if (fragment.isAdded() && fragment.getContext() != null) {
            fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
        }
    }

    /**
     * z false means the fragment was shown again; show and hide don't trigger onResume, so the
     * toolbar is reset here as well.
     */
    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            updateToolbar();
        }
    }

    @Override
    public void onCancelled2() {
    }

    /**
     * Reloads the stored weight and height instead of trusting any passed value.
     */
    @Override
    public void refreshBmi() {
        showStoredBmi();
        refreshBmiVisibility();
    }

    public void showPlainBmi() {
        // #00000000 is fully transparent ARGB, so the view's background and unit text disappear.
        this.bmiView.setViewBackGroundColor("#00000000");
        this.bmiView.setUnitTextColor("#00000000");
        showStoredBmi();
        refreshBmiVisibility();
    }

    public void showStoredBmi() {
        if (isAdded() && getContext() != null) {
            // Weight comes from the latest UserStatsDao record, height from the last input saved
            // in AppPrefs.
            updateBmi(UserStatsDao.getLatestWeight(getContext()), AppPrefs.getLastInputHeight(getContext()));
        }
    }

    public void updateToolbar() {
        // Only an IndexActivity host gets the report title and non-light status bar.
        if (getActivity() != null && (getActivity() instanceof IndexActivity)) {
            ((IndexActivity) getActivity()).setToolbarTitle(R.string.report);
            ((IndexActivity) getActivity()).setStatusBarStyle(false);
        }
    }

    /**
     * Paints the red complete icon on each of this week's days that has a workout, then reports
     * the latest run of consecutive workout days. Query keys without a matching entry in dayViews
     * (days after today) are ignored.
     */
    public void markWorkoutDays() {
        if (isAdded() && getContext() != null && this.dayViews.size() > 0) {
            // Used as a set of the marked date keys.
            HashMap<String, String> workoutDays = new HashMap<>();
            for (String day : WorkoutDao.queryWorkouts(getContext(), this.weekStartMillis, this.weekEndMillis).keySet()) {
                if (this.dayViews.containsKey(day)) {
                    this.dayViews.get(day).setImageResource(R.drawable.ic_goal_complete_red);
                    workoutDays.put(day, day);
                }
            }
            // The week start is recomputed from the current time instead of reusing
            // weekStartMillis.
            long currentTimeMillis = System.currentTimeMillis();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(currentTimeMillis);
            // HOUR is the 12-hour field, so an afternoon time keeps its PM half. This does not
            // affect the date keys that are compared.
            instance.set(Calendar.HOUR, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            // Sunday is day 1 of the week. For a Wednesday (4) this moves back 3 days to Sunday.
            instance.add(Calendar.DAY_OF_MONTH, 1 - instance.get(Calendar.DAY_OF_WEEK));
            currentTimeMillis = instance.getTimeInMillis();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(currentTimeMillis);
            // length of the latest run of consecutive workout days this week
            int runLength = 0;
            boolean inRun = false;
            // Example: workouts on Monday, Tuesday and Thursday give Mon 1, Tue 2, Wed ends the
            // run, Thu restarts at 1, so 1 is shown. A run that ended earlier still counts,
            // because the counter resets only when a new run starts.
            for (int day = 0; day < 7; day++) {
                if (workoutDays.containsKey(DateUtils.formatDate(instance2.getTimeInMillis()))) {
                    if (!inRun) {
                        runLength = 0;
                    }
                    inRun = true;
                    runLength++;
                } else {
                    inRun = false;
                }
                instance2.add(Calendar.DAY_OF_MONTH, 1);
            }
            // dayViews holds the days from the week start through today, so more than one entry
            // means today is past the first day of the week.
            if (this.dayViews.size() > 1) {
                this.historyButton.setVisibility(View.VISIBLE);
            } else {
                this.historyButton.setVisibility(View.GONE);
            }
            String text;
            // Zero and one both use the singular string.
            if (runLength > 1) {
                text = getString(R.string.days_in_a_row, String.valueOf(runLength));
            } else {
                text = getString(R.string.day_in_a_row, String.valueOf(runLength));
            }
            // The string is parsed as HTML, so markup in the resource is rendered.
            this.historyButton.setText(Html.fromHtml(text));
        }
    }

    /**
     * The keyboard is hidden first, then the dialog opens with i as its focusTarget. An
     * IllegalStateException from showing after the state was saved is caught and printed.
     */
    public void showWeightHeightDialog(int i) {
        if (isAdded() && getContext() != null) {
            try {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                WeightHeightDialog weightHeightDialog = new WeightHeightDialog();
                // The dialog gets the current units, the latest weight, the last height, this
                // fragment as its listener and the save label.
                weightHeightDialog.configure(AppPrefs.getWeightUnit(getContext()), UserStatsDao.getLatestWeight(getContext()), AppPrefs.getHeightUnit(getContext()), AppPrefs.getLastInputHeight(getContext()), this, getString(R.string.rp_save));
                weightHeightDialog.focusTarget = i;
                weightHeightDialog.show(getActivity().getSupportFragmentManager(), "InputWeightHeightDialog");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when detached. Unit 3 splits the display value into feet and inches; a pair of
     * (5, 9.0) becomes "5 ft 9.0 in" with the localised labels, since the inches are a double.
     */
    public final String formatHeight(double d) {
        if (!isAdded() || getContext() == null) {
            return "";
        }
        int heightUnit = AppPrefs.getHeightUnit(getContext());
        if (heightUnit == 3) {
            Pair<Integer, Double> feetAndInches = LocaleUtilsPackage.LocaleUtils.splitFeetInches(LocaleUtilsPackage.LocaleUtils.toDisplayHeight(d, heightUnit));
            int feet = feetAndInches.first;
            double inches = feetAndInches.second;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(feet);
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.rp_ft));
            stringBuilder.append(" ");
            stringBuilder.append(inches);
            stringBuilder.append(" ");
            stringBuilder.append(getString(R.string.rp_in));
            return stringBuilder.toString();
        }
        // Every other unit goes through toDisplayHeight and formatNumber and gets the rp_cm
        // suffix.
        double f = LocaleUtilsPackage.LocaleUtils.toDisplayHeight(d, heightUnit);
        String str = "";
        str = LocaleUtilsPackage.LocaleUtils.formatNumber(1, f);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(str);
        stringBuilder2.append(" ");
        stringBuilder2.append(getString(R.string.rp_cm));
        return stringBuilder2.toString();
    }

    public final boolean isHeightUnset() {
        // A stored height below 0.001, such as a default of 0, counts as unset; a detached
        // fragment reports false.
        return isAdded() && getContext() != null && Double.compare(AppPrefs.getLastInputHeight(getContext()), 0.001d) < 0;
    }

    public final void refreshBmiVisibility() {
        isHeightUnset();
        // the BMI text stays hidden either way
        this.bmiText.setVisibility(View.GONE);
    }

    /**
     * Only positive values are saved, so a zero or negative input keeps the previous stored value.
     * BMI is redrawn only when both inputs are positive. Today's stats record is then written from
     * the stored values, so an unchanged field carries its earlier input, and the chart and height
     * text are refreshed.
     */
    @Override
    public void onValuesChanged(double newWeight, double newHeight) {
        if (isAdded() && getContext() != null) {
            boolean heightSaved = false;
            boolean weightSaved = Double.compare(newWeight, 0.0d) > 0;
            if (weightSaved) {
                // Stored as float, so precision beyond float is lost on save.
                AppPrefs.saveLastInputWeight(getContext(), (float) newWeight);
            }
            if (Double.compare(newHeight, 0.0d) > 0) {
                AppPrefs.saveLastInputHeight(getContext(), (float) newHeight);
                heightSaved = true;
            }
            if (weightSaved && heightSaved) {
                updateBmi(newWeight, newHeight);
                refreshBmiVisibility();
            }
            if (isAdded() && getContext() != null) {
                double lastInputWeight = AppPrefs.getLastInputWeight(getContext());
                double lastInputHeight = AppPrefs.getLastInputHeight(getContext());
                // Keyed by the start of today from TimeUtils.getStartOfDay.
                UserStatsDao.saveStats(getContext(), app.util.TimeUtils.getStartOfDay(System.currentTimeMillis()), lastInputWeight, lastInputHeight);
            }
            if (this.weightChartFragment != null) {
                this.weightChartFragment.updateViews();
            }
            this.heightText2.setText(formatHeight(AppPrefs.getLastInputHeight(getContext())));
        }
    }

    /**
     * Computes BMI from the weight in kilograms and the height in centimetres. For example 70
     * and 175 give 70 / 1.75² ≈ 22.86.
     */
    public final void updateBmi(double weightKg, double heightCm) {
        // Non-positive input shows a BMI of 0 and leaves every visibility unchanged.
        if (weightKg <= 0.0d || heightCm <= 0.0d) {
            this.bmi = 0.0d;
            this.bmiView.setBMIValue(0.0d);
            // Rounded half up to two decimals.
            this.bmiText.setText(new BigDecimal(this.bmi).setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else {
            double heightM = heightCm / 100.0d;
            if (heightM != 0.0d) {
                this.bmi = weightKg / (heightM * heightM);
                this.bmiView.setBMIValue(this.bmi);
                this.bmiText.setText(new BigDecimal(this.bmi).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            int visibility;
            // Visibility follows the stored height, not the heightCm argument; both callers have
            // the stored height in place before calling.
            if (isHeightUnset()) {
                this.bmiText.setVisibility(View.GONE);
                visibility = View.GONE;
                this.bmiContainer.setVisibility(View.INVISIBLE);
            } else {
                this.bmiText.setVisibility(View.VISIBLE);
                visibility = View.VISIBLE;
                this.bmiContainer.setVisibility(View.VISIBLE);
            }
            this.bmiView.setVisibility(visibility);
        }
    }

    /**
     * Chart data changes trigger an ad load, but only when onCreateView created an AdLoader.
     */
    @Override
    public void onDataChanged() {
        if (isAdded() && getContext() != null && this.adLoader != null) {
            this.adLoader.loadAd(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // An RTL language picks the mirrored layout. Inflating with a null root means no parent
        // layout params are applied to the root view.
        View inflate = layoutInflater.inflate(LanguageHelper.isRtlLanguage(getContext()) ? R.layout.fragment_report_rtl : R.layout.fragment_report, null);
        this.totalWorkoutsText = inflate.findViewById(R.id.text_total_workouts);
        this.totalCaloriesText = inflate.findViewById(R.id.text_total_calories);
        this.totalTimesText = inflate.findViewById(R.id.text_total_times);
        this.workoutLabelText = inflate.findViewById(R.id.tv_workout_text);
        this.calendarLayout = inflate.findViewById(R.id.calendar_view);
        this.bmiEditView = inflate.findViewById(R.id.bmi_edit);
        this.bmiText = inflate.findViewById(R.id.text_bmi);
        this.heightText2 = inflate.findViewById(R.id.text_height);
        this.bmiContainer = inflate.findViewById(R.id.bmi_view_layout);
        this.historyContainer = inflate.findViewById(R.id.history_layout);
        this.historyButton = inflate.findViewById(R.id.button_history);
        this.heightContainer = inflate.findViewById(R.id.layout_height);
        this.heightEditButton = inflate.findViewById(R.id.height_edit);
        this.nativeAdContainer = inflate.findViewById(R.id.native_ad_layout);
        this.topDivider = inflate.findViewById(R.id.view_top_divider);
        this.timeTagText = inflate.findViewById(R.id.tv_time_tag);
        // The three lifetime totals use the DIN typeface.
        this.totalWorkoutsText.setTypeface(FontManager.getInstance().getDinTypeface(getContext()));
        this.totalCaloriesText.setTypeface(FontManager.getInstance().getDinTypeface(getContext()));
        this.totalTimesText.setTypeface(FontManager.getInstance().getDinTypeface(getContext()));
        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // The charts go into their containers through the child fragment manager; commit is
            // asynchronous, so they attach after this method returns.
            this.fragmentTransaction = childFragmentManager.beginTransaction();
            this.weightChartFragment = new WeightChartFragment();
            this.weightChartFragment.refreshListener = this;
            this.caloriesChartFragment = new CaloriesChartFragment();
            this.exerciseChartFragment = new CaloriesChartFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("isForExercises", true);
            this.exerciseChartFragment.setArguments(bundle2);
            this.fragmentTransaction.replace(R.id.ly_weight_chart, this.weightChartFragment, "WeightChartFragment");
            this.fragmentTransaction.replace(R.id.calories_chart, this.caloriesChartFragment, "CaloriesChartFragment");
            this.fragmentTransaction.replace(R.id.exercise_chart, this.exerciseChartFragment, "CaloriesChartFragment");
            this.fragmentTransaction.commit();
            this.historyContainer.setOnClickListener(new CalendarRecordsClickListener(this));
            this.historyButton.setOnClickListener(new CalendarRecordsClickListenerAlt(this));
            this.heightContainer.setOnClickListener(new EditHeightClickListener(this));
            // A count of 0 or 1 uses the singular workout label.
            int intValue = AppPrefs.getIntValue(getContext(), "total_workout", 0);
            this.workoutLabelText.setText(getString(intValue <= 1 ? R.string.workout : R.string.workouts));
            long longValue = AppPrefs.getLongValue(getContext(), "total_exercise_time", 0L);
            // Milliseconds are cut to whole minutes by integer division: 150000 gives 2 and 119999
            // gives 1. The minutes label is plural only above 1.
            long j = (longValue / 1000) / 60;
            // Calories are estimated from the same millisecond total and rounded to the nearest
            // whole number.
            double estimateCaloriesFromMillis = CalorieCalculator.estimateCaloriesFromMillis(getContext(), longValue);
            this.totalWorkoutsText.setText(String.valueOf(intValue));
            this.totalCaloriesText.setText(String.valueOf(Math.round(estimateCaloriesFromMillis)));
            this.totalTimesText.setText(j + "");
            this.timeTagText.setText(j > 1 ? R.string.minutes : R.string.minute);
            String[] stringArray = getResources().getStringArray(R.array.week_abbr);
            this.todayMillis = app.util.TimeUtils.getStartOfDay(System.currentTimeMillis());
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.todayMillis);
            // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so i is the number of days since Sunday: 0
            // on Sunday and 6 on Saturday.
            int i = instance.get(Calendar.DAY_OF_WEEK) - 1;
            // move to the first day of the current week
            instance.add(Calendar.DAY_OF_MONTH, 1 - instance.get(Calendar.DAY_OF_WEEK));
            this.weekStartMillis = instance.getTimeInMillis();
            // Old entries and cells are cleared because this can run again when the view is
            // recreated.
            this.dayViews.clear();
            this.calendarLayout.removeAllViews();
            // One cell per weekday abbreviation; instance advances one day per cell and supplies
            // the day-of-month number shown.
            for (int i2 = 0; i2 < stringArray.length; i2++) {
                View inflate3 = getLayoutInflater().inflate(R.layout.item_weekly_calendar_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;
                inflate3.setLayoutParams(layoutParams);
                ((TextView) inflate3.findViewById(R.id.text_week_abbr)).setText(stringArray[i2]);
                TextView textView = (TextView) inflate3.findViewById(R.id.text_week_date);
                textView.setText(String.valueOf(instance.get(Calendar.DAY_OF_MONTH)));
                ImageView imageView = (ImageView) inflate3.findViewById(R.id.image_week_day);
                // Cells up to today get the not-completed icon and a dayViews entry, and today's
                // date turns red; later cells get the future icon and no entry.
                if (i2 <= i) {
                    imageView.setImageResource(R.drawable.ic_calendar_not_completed);
                    this.dayViews.put(DateUtils.formatDate(instance.getTimeInMillis()), imageView);
                    if (i2 == i) {
                        textView.setTextColor(getResources().getColor(R.color.main_red));
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_calendar_future);
                }
                this.calendarLayout.addView(inflate3);
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            this.calendarLayout.setOnClickListener(new ActionClickListener(this));
            // After the loop, instance is one day past the last cell.
            this.weekEndMillis = instance.getTimeInMillis();
            // DeferredRefresh runs 300 ms later on the fragment's handler.
            this.handler.postDelayed(new DeferredRefresh(this), 300);
            this.bmiEditView.setOnClickListener(new EditBmiClickListener(this));
            this.heightEditButton.setOnClickListener(new EditHeightClickListener2(this));
            // The BMI view is created only on the first call and reused afterwards.
            if (this.bmiView == null) {
                this.bmiView = new NewBMIView(getContext());
                this.bmiContainer.addView(this.bmiView);
            }
            showPlainBmi();
            this.heightText2.setText(formatHeight(AppPrefs.getLastInputHeight(getContext())));
            if (isAdded() && getContext() != null) {
                Context context = getContext();
                // The ad area is hidden when TTS can neither generate sounds nor be used, or when
                // remove_ads is set. Otherwise two requests for AdHelper.thirdClassName, keyed "h"
                // and "r", are ordered by AdSelector and handed to a new AdLoader, which loads in
                // onDataChanged.
                if ((!TtsManager.getInstance().canGenerateSounds(context) && !TtsManager.getInstance().canUseTts(context))
                        || AppPrefs.getBooleanValue(getContext(), "remove_ads", false)) {
                    this.nativeAdContainer.setVisibility(View.GONE);
                } else {
                    this.nativeAdContainer.setVisibility(View.VISIBLE);
                    AdLoadListener adLoadListener = new AdLoadListener(this);
                    RequestList requestList = new RequestList(adLoadListener);
                    String str = AdHelper.thirdClassName;
                    RequestData requestData = new RequestData("YOUR_ADMOB_AD_UNIT_ID_1");
                    requestList.add(new RequestEntry(str, "h", requestData));
                    RequestData requestData2 = new RequestData("YOUR_ADMOB_AD_UNIT_ID_2");
                    requestList.add(new RequestEntry(str, "r", requestData2));
                    FragmentActivity activity = getActivity();
                    AdSelector adSelector = new AdSelector();
                    adSelector.sortNativeAds(getContext(), requestList);
                    this.adLoader = new AdLoader(activity, requestList);
                }
            }
            // The weight chart is told to refresh once setup is done.
            this.weightChartFragment.updateViews();
        }
        return inflate;
    }

    /**
     * Only the unit is saved; the displayed BMI is not recomputed.
     */
    @Override
    public void onWeightUnitChanged(int i) {
        if (isAdded() && getContext() != null) {
            AppPrefs.saveWeightUnit(getContext(), i);
        }
    }

    @Override
    public void onHeightUnitChanged(int i) {
        if (isAdded() && getContext() != null) {
            AppPrefs.saveHeightUnit(getContext(), i);
            // The height text is reformatted in the new unit from the stored height.
            this.heightText2.setText(formatHeight(AppPrefs.getLastInputHeight(getContext())));
        }
    }

    @Override
    public void onResume() {
        // The toolbar is updated before super.onResume, and only while the fragment is visible.
        if (isAdded() && !isHidden()) {
            updateToolbar();
        }
        super.onResume();
    }
}
