/*
 * Exercises the report tab and the calendar and history screens through their fragments and
 * dialogs. Stored values are read back through UserStatsDao and AppPrefs, and shown values from
 * views, chart data and calendar cells. Weight and height go in through the BMI card's dialog and
 * the weight chart's dialog, both found by tag in the report fragment's child fragment manager
 * after idling. Workout records are made by saving the weight and birth date the kcal figure
 * needs, setting a round's start and end on the shared WorkoutSettings, and calling the countdown
 * service's save.
 */
package weightloss.loseweight.workout.fitness;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BmiFragment;
import app.base.CalendarFragment;
import app.base.ReportFragment;
import app.base.ReportFragment2;
import app.base.WeightChartFragment;
import app.core.DateUtils;
import app.core.FontManager;
import app.datepicker.WeightDialog;
import app.meltato.dialog.WeightHeightDialog;
import app.settings2.AppPrefs;
import app.settings2.UserStatsDao;
import app.settings2.WorkoutSettings;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.LWCalendarActivity;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

/**
 * The report tab: weight and height, a weight logged for a date, the BMI, the calendar and the
 * history of finished workouts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Robolectric has no /system/fonts; the calendar's day cells get the device font from here. */
    @Before
    public void giveTheDeviceFont() {
        FontManager.getInstance().typeface = Typeface.DEFAULT;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private ReportFragment2 openReportTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_report).performClick();
        idle();
        // The tab click only posts the fragment change; idling first makes the report fragment
        // available.
        return activity.getReportFragment();
    }

    private WeightHeightDialog openWeightHeightDialog(ReportFragment2 report) {
        BmiFragment bmi = (BmiFragment) report.getChildFragmentManager().findFragmentById(R.id.bmi_layout);
        bmi.getView().findViewById(R.id.bmi_edit).performClick();
        idle();
        // Both dialogs are looked up in the report fragment's child manager by the tags they are
        // shown with.
        return (WeightHeightDialog) report.getChildFragmentManager().findFragmentByTag("InputWeightHeightDialog");
    }

    private WeightDialog openWeightDialog(ReportFragment2 report) {
        WeightChartFragment chart = (WeightChartFragment) report.getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        chart.getView().findViewById(R.id.btn_add_weight).performClick();
        idle();
        return (WeightDialog) report.getChildFragmentManager().findFragmentByTag("WeightSetDialog");
    }

    private static List<Entry> weights(ReportFragment2 report) {
        WeightChartFragment chart = (WeightChartFragment) report.getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        // Weights are the y values of the chart's first data set, so last gives the point plotted
        // last.
        return chart.chart.getData().getLineData().getDataSets().get(0).getYVals();
    }

    private static Entry last(List<Entry> entries) {
        return entries.get(entries.size() - 1);
    }

    @Test
    public void weightAndHeightEnteredOnTheReportTabShowInChartAndBmiAndTheLastWeightOfTheDayIsShown() {
        ReportFragment2 report = openReportTab();
        WeightHeightDialog dialog = openWeightHeightDialog(report);
        // Selecting the kg layout makes the input kilograms, which also saves weight unit 1.
        dialog.weightKgLayout.performClick();
        dialog.weightEdit.setText("40");
        dialog.heightCmEdit.setText("150");
        dialog.nextButton.performClick();
        idle();

        // Next stores the weight for today and the height in preferences.
        assertEquals(40, UserStatsDao.getLatestWeight(context), 0.001);
        assertEquals(150, AppPrefs.getLastInputHeight(context), 0.001);
        assertEquals(1, AppPrefs.getWeightUnit(context));
        BmiFragment bmi = (BmiFragment) report.getChildFragmentManager().findFragmentById(R.id.bmi_layout);
        // 40 / 1.5² = 17.777…: the BMI view holds it to one decimal, 17.8, and the text to two,
        // 17.78.
        assertEquals(17.8, bmi.bmiView.getBMIValue(), 0.001);
        assertEquals("17.78", bmi.bmiText.getText().toString());
        // The same 40 kg appears as the chart's last point.
        assertEquals(40, last(weights(report)).getVal(), 0.001);

        // a weight entered later for today in the weight dialog is the one shown
        WeightDialog weightDialog = openWeightDialog(report);
        weightDialog.weightInput.setText("38.5");
        weightDialog.saveButton.performClick();
        idle();
        assertEquals(38.5, UserStatsDao.getLatestWeight(context), 0.001);
        assertEquals(38.5, last(weights(report)).getVal(), 0.001);
    }

    @Test
    public void aWeightLoggedForAnotherDateAppearsInTheChart() {
        // Weight unit 1 is saved before opening, so the weight dialog takes kilograms.
        AppPrefs.saveWeightUnit(context, 1);
        ReportFragment2 report = openReportTab();
        WeightDialog dialog = openWeightDialog(report);
        LocalDate threeDaysAgo = new LocalDate().minusDays(3);
        dialog.datePicker.setSelectedDate(threeDaysAgo);
        dialog.weightInput.setText("68.5");
        dialog.saveButton.performClick();
        idle();

        Entry entry = last(weights(report));
        assertEquals(68.5, entry.getVal(), 0.001);
        assertEquals(26, entry.getXIndex());
    }

    private void finishWorkout() {
        AppPrefs.saveLastInputWeight(context, 60f);
        // A weight and a birth date let the save compute kcal for the round.
        AppPrefs.saveLongValue(context, "user_birth_date", 631152000000L);
        AppPrefs.saveCurrentType(context, 14);
        CountDownService service = Robolectric.buildService(CountDownService.class).create().get();
        WorkoutSettings settings = WorkoutSettings.getInstance(context);
        // The round spans exactly 5 minutes, which the history row shows as 5:00.
        settings.roundData.startTime = System.currentTimeMillis() - 5 * 60 * 1000;
        settings.roundData.endTime = System.currentTimeMillis();
        service.saveWorkout(context);
    }

    @Test
    public void aFinishedWorkoutShowsInTheCalendarAndTheHistoryWithTimeAndKcal() {
        finishWorkout();
        ReportFragment2 report = openReportTab();
        CalendarFragment calendar = (CalendarFragment) report.getChildFragmentManager().findFragmentByTag("CalendarFragmentNew");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes the week
        // card's cells from Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(1, calendar.dayViews[today].getData().log.records.size());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.list);
        // RecyclerView creates rows only during layout, which Robolectric does not run by itself;
        // measuring and laying out at a phone size makes row 0 exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("1 Workout", ((TextView) row.findViewById(R.id.text_workout_count)).getText().toString());
        assertEquals("5:00", ((TextView) row.findViewById(R.id.text_workout_time)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.text_workout_cal)).getText().toString().endsWith("kcal"));
        TextView detailKcal = ((View) row.findViewById(R.id.layout_detail)).findViewById(R.id.text_workout_calories);
        assertTrue(detailKcal.getText().toString().endsWith("kcal"));

        // Bound again, the row keeps one record and its own total.
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        row = list.getChildAt(0);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.layout_detail)).getChildCount());
        assertEquals("5:00", ((TextView) row.findViewById(R.id.text_workout_time)).getText().toString());

        // A row click starts the instructions screen.
        row.performClick();
        assertEquals(InstructionActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoWorkoutsOnOneDayBothShowInTheWeekCard() {
        finishWorkout();
        // Two saves on the same day become two records in today's cell, not one merged record.
        finishWorkout();
        CalendarFragment calendar = (CalendarFragment) openReportTab().getChildFragmentManager().findFragmentByTag("CalendarFragmentNew");
        assertEquals(2, calendar.dayViews[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1].getData().log.records.size());
    }

    @Test
    public void theCalendarScreenShowsTotalsTheWeekTheBmiAndOpensTheHistory() {
        finishWorkout();
        // 70 kg and 175 cm saved for today give 70 / 1.75² = 22.857…, shown as 22.86.
        UserStatsDao.saveStats(context, TimeUtils.getStartOfDay(System.currentTimeMillis()), 70, 175);
        AppPrefs.saveLastInputHeight(context, 175f);
        LWCalendarActivity activity = Robolectric.buildActivity(LWCalendarActivity.class).setup().get();
        // Runs the main looper 300 ms ahead so posted and delayed work has run before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ReportFragment report = (ReportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.report_container);

        assertEquals("1", report.totalWorkoutsText.getText().toString());
        ImageView today = report.dayViews.get(DateUtils.formatDate(System.currentTimeMillis()));
        // Today's cell, keyed by its formatted date, shows the red goal-complete drawable once a
        // workout exists.
        assertEquals(R.drawable.ic_goal_complete_red, shadowOf(today.getDrawable()).getCreatedFromResId());
        assertEquals("22.86", report.bmiText.getText().toString());
        report.historyContainer.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unitSwitchConvertsAndOutOfRangeValuesAreRefused() {
        ReportFragment2 report = openReportTab();
        WeightHeightDialog dialog = openWeightHeightDialog(report);
        dialog.weightKgLayout.performClick();
        dialog.weightEdit.setText("70");
        dialog.weightLbLayout.performClick();
        // 70 kg × 2.2046 ≈ 154.32: switching to lb converts the typed value and appends the unit,
        // and the switch also saves weight unit 0 and height unit 3.
        assertEquals("154.32 lb", dialog.weightEdit.getText().toString());
        assertEquals(0, AppPrefs.getWeightUnit(context));
        assertEquals(3, AppPrefs.getHeightUnit(context));

        dialog.weightEdit.setText("20");
        // 20 lb is refused: a toast appears and no weight is stored.
        dialog.nextButton.performClick();
        assertEquals(context.getString(R.string.rp_weight_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserStatsDao.getLatestWeight(context), 0.001);

        WeightDialog weightDialog = openWeightDialog(report);
        // The weight dialog is in lb since unit 0 is saved, and 30 is refused there: save is
        // disabled and the field shows the error before any click.
        weightDialog.weightInput.setText("30");
        assertFalse(weightDialog.saveButton.isEnabled());
        assertEquals(context.getString(R.string.number_invalid), weightDialog.inputLayout.getError().toString());
        // The click changes nothing: the dialog stays added and no weight is saved.
        weightDialog.saveButton.performClick();
        idle();
        assertTrue(weightDialog.isAdded());
        assertEquals(0, UserStatsDao.getLatestWeight(context), 0.001);
        weightDialog.kgLayout.performClick();
        // 30 lb / 2.2046 ≈ 13.6 kg, shown with one decimal after switching to kg.
        assertEquals("13.6", weightDialog.weightInput.getText().toString());

        // feet with a fraction are a height too: 5.5 ft is 66 in
        dialog = openWeightHeightDialog(report);
        dialog.weightEdit.setText("150");
        dialog.heightFtEdit.setText("5.5");
        dialog.heightInEdit.setText("0");
        dialog.nextButton.performClick();
        idle();
        // The height is stored in cm: 66 × 2.54 = 167.64.
        assertEquals(66 * 2.54, AppPrefs.getLastInputHeight(context), 0.01);
    }
}
