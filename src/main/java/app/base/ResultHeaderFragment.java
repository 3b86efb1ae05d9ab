/*
 * Result-screen header whose figures come from AppPrefs. onHeaderReady loads the total time and
 * exercise count; the duration, count and calorie getters then read those fields.
 * updateCalorieView picks between a calorie number and an underlined hint to fill in data. Every
 * getter returns a zero or empty value when the fragment is not attached.
 */
package app.base;

import android.text.Html;
import android.view.View;

import app.analytics2.EventReporter;
import app.core.CalorieCalculator;
import app.result.AbstractResultFragment;
import app.settings2.AppPrefs;
import ResourceUtilsPackage.TextJoiner;
import weightloss.loseweight.workout.fitness.R;

public class ResultHeaderFragment extends AbstractResultFragment {
    /**
     * Both totals stay at 0 until onHeaderReady runs, so getters called earlier report zero.
     */
    public long totalTimes = 0;
    public int totalExercises = 0;

    @Override
    public long getDurationMillis() {
        return totalTimes;
    }

    @Override
    public float getCalories() {
        // When attached, returns the last input weight stored in AppPrefs.
        return !isAdded() ? 0 : AppPrefs.getLastInputWeight(activity);
    }

    @Override
    public long getDistanceMeters() {
        return !isAdded() ? 0 : AppPrefs.getLongValue(activity, "user_birth_date", 0L);
    }

    @Override
    public String getCupLabel() {
        // With total progress recorded, shows the current day plus one: day index 0 shows "1".
        // Without it, the label is empty.
        return !isAdded() ? ""
                : AppPrefs.hasTotalProgress(activity) ? String.valueOf(app.util.TimeUtils.getCurrentDay(activity, AppPrefs.getCurrentType(activity)) + 1) : "";
    }

    @Override
    public double getCalorieValue() {
        if (!isAdded()) return 0;
        // The estimate is computed from totalTimes on each call.
        double val = CalorieCalculator.estimateCaloriesFromMillis(activity, totalTimes);
        // Only the first positive estimate is saved. With a stored 0 and an estimate of 35.2, 35.2
        // is written. A later estimate of 40 is returned but leaves 35.2 stored.
        if (Double.compare(val, 0) > 0 && Float.compare(AppPrefs.getFloatValue(activity, "total_cal", 0), 0) <= 0) {
            AppPrefs.saveFloat(activity, "total_cal", (float) val);
        }
        return val;
    }

    @Override
    public int getWorkoutCount() {
        return totalExercises;
    }

    @Override
    public void updateCalorieView(String entryPoint) {
        if (!isAdded()) return;
        float weight = !isAdded() ? 0 : AppPrefs.getLastInputWeight(activity);
        // A zero from getDistanceMeters() or a zero weight switches to the hint branch, which
        // shows the underlined prompt instead of a number.
        if (getDistanceMeters() == 0 || weight == 0) {
            calorieView.setVisibility(View.GONE);
            calorieHintView.setVisibility(View.VISIBLE);
            calorieHintView.setText(Html.fromHtml(TextJoiner.newBuilder("<u>").append(activity.getString(R.string.rp_calorie)).append("</u>").toString()));
            calorieTagView.getPaint().setUnderlineText(true);
            calorieTagView.setText(activity.getString(R.string.rp_cal_hint));
        } else {
            calorieHintView.setVisibility(View.GONE);
            calorieView.setVisibility(View.VISIBLE);
            // The calorie figure is rounded to a whole number, so 35.6 shows as "36". Only this
            // branch reports the refresh event.
            calorieView.setText(String.valueOf(Math.round(getCalorieValue())));
            calorieTagView.getPaint().setUnderlineText(false);
            calorieTagView.setText(activity.getString(R.string.rp_kcal));
            EventReporter.reportEvent(activity, "体检单", "卡路里刷新数", entryPoint);
        }
    }

    @Override
    public void onHeaderReady() {
        if (!isAdded()) return;
        // Reads the totals saved under "current_total_times" and "current_total_exercises"; both
        // default to 0.
        totalTimes = AppPrefs.getLongValue(activity, "current_total_times", 0L);
        totalExercises = AppPrefs.getIntValue(activity, "current_total_exercises", 0);
    }

    @Override
    public String getPageName() {
        return "ResultHeaderFragment";
    }
}
