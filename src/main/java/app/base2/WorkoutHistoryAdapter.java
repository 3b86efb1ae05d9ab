/*
 * Binds one history row per Period. A row shows a day-range header, one inflated detail view per
 * non-null record, and totals for count, duration and calories. Each detail view shows an icon
 * chosen by type, a title, the duration in seconds, optional kilocalories and a locale-formatted
 * start time. Duration is summed in the shared field HistoryActivity.selectedIndex and calories in
 * a local; both are read for the header after the loop. Calories appear only when
 * CalorieCalculator.hasCalorieInputs returns true.
 */
package app.base2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.CalorieCalculator;
import app.core.LanguageHelper;
import app.model.ActivityRecord;
import app.model.Period;
import app.share.WorkoutHelper;
import app.util.TimeUtils;
import ui.adapter.ViewHolder;
import ui.adapter.ViewHolderAdapter;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

public class WorkoutHistoryAdapter extends ViewHolderAdapter {

    public final HistoryActivity activity;

    @Override
    public void bind(ViewHolder holder, Object obj, int position) {
        // A null period leaves the recycled holder showing whatever it last displayed.
        Period period = (Period) obj;
        if (period != null) {

            TextView workoutSpanText = (TextView) holder.findView(R.id.text_workout_count);
            TextView durationText = (TextView) holder.findView(R.id.text_workout_time);
            TextView caloriesText = (TextView) holder.findView(R.id.text_workout_cal);

            TextView dateRangeText  = (TextView) holder.findView(R.id.text_week);

            // Both ends are moved to the start of their day before formatting, so the range shows
            // whole days whatever the record times were.
            TimeUtils.setTextSafely(dateRangeText, String.format("%s - %s",
                    activity.formatDate(TimeUtils.getStartOfDay(period.startTime)), activity.formatDate(TimeUtils.getStartOfDay(period.endTime))));

            // 这个周期内有几组运动，显示就说几组运动
            String workoutName = period.records.size() > 1 ? activity.getResources().getString(R.string.workouts) : activity.getResources().getString(R.string.workout);

            LinearLayout activityContainer = (LinearLayout) holder.findView(R.id.layout_detail);
            activityContainer.removeAllViews();
            activity.selectedIndex = 0;

            // Stays 0 when calorie inputs are missing, because kcal is added only in that branch.
            double calories = 0;

            // 循环周期时间，显示详情
            for (int i = 0; i < period.records.size(); i++) {
                ActivityRecord record = period.records.get(i);
                if (record != null) {
                    // The container is cleared above, so a rebound row holds only its own records.
                    View workoutItemView = activity.getLayoutInflater().inflate(R.layout.item_history_workout_detail, null);
                    // Only the first detail view hides its divider.
                    if (i == 0) {
                        View line = workoutItemView.findViewById(R.id.view_divider);
                        line.setVisibility(View.GONE);
                    }

                    ImageView iconIv = (ImageView) workoutItemView.findViewById(R.id.iv_icon);
                    TextView nameTv = (TextView) workoutItemView.findViewById(R.id.text_workout_title);
                    TextView timeTv = (TextView) workoutItemView.findViewById(R.id.text_workout_time);
                    TextView calsTv = (TextView) workoutItemView.findViewById(R.id.text_workout_calories);
                    TextView dateTv = (TextView) workoutItemView.findViewById(R.id.tv_date);
                    // The title comes from the record type. Routine types get " - " and a day
                    // string; day -1 leaves that string empty.
                    String title = WorkoutHelper.getWorkoutTitle(context, record.type);
                    if (WorkoutHelper.isRoutineType(record.type)) {
                        String dayText = "";
                        int day = record.day;
                        if (day != -1) {
                            try {
                                // Ukrainian picks its day string by the day number
                                if (TextUtils.equals(activity.getResources().getConfiguration().locale.getLanguage(), "uk")) {
                                    // Examples: day 1 or 12 uses dayx1, and day 3 uses dayx2. Day
                                    // 0 or 90 matches neither branch, so the title ends in " - ".
                                    if (day == 1 || (day >= 10 && day <= 85)) {
                                        dayText = activity.getString(R.string.dayx1, "" + day);
                                    } else if (day >= 2 && day <= 9) {
                                        dayText = activity.getString(R.string.dayx2, "" + day);
                                    }
                                } else {
                                    dayText = activity.getString(R.string.dayx, "" + day);
                                }
                            } catch (Exception e) {
                                // A failed string lookup is printed, and dayText keeps its empty
                                // default.
                                e.printStackTrace();
                            }
                        }
                        title += " - " + dayText;
                    }

                    // Types 11-13 map to butt, 14-16 to abs, 17-19 to thigh, and 20 and 22 to
                    // stretch. Type 21 and any other value fall to the full-body icon.
                    switch (record.type) {
                        case 11:
                        case 12:
                        case 13:
                            iconIv.setImageResource(R.drawable.icon_workout_type_butt);
                            break;
                        case 14:
                        case 15:
                        case 16:
                            iconIv.setImageResource(R.drawable.icon_workout_type_abs);
                            break;
                        case 17:
                        case 18:
                        case 19:
                            iconIv.setImageResource(R.drawable.icon_workout_type_thigh);
                            break;
                        case 20:
                        case 22:
                            iconIv.setImageResource(R.drawable.icon_workout_type_streth);
                            break;
                        default:
                            iconIv.setImageResource(R.drawable.icon_workout_type_full_body);
                            break;
                    }

                    nameTv.setText(title);
                    // The duration is in milliseconds; integer division truncates, so 95500
                    // becomes 95 seconds.
                    timeTv.setText(String.valueOf(HistoryActivity.getDurationString(activity, (int) (record.getDuration() / 1000))));
                    if (CalorieCalculator.hasCalorieInputs(activity)) {
                        calsTv.setVisibility(View.VISIBLE);
                        final double kcal = CalorieCalculator.estimateCaloriesFromMillis(activity, record.getDuration());
                        // Summing through BigDecimal built from decimal strings avoids binary
                        // drift, so 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
                        calories = new BigDecimal(Double.toString(calories)).add(new BigDecimal(Double.toString(kcal))).doubleValue();
                        calsTv.setText(kcal + " " + activity.getString(R.string.rp_kcal));
                    } else {
                        calsTv.setVisibility(View.GONE);
                    }
                    // selectedIndex works as a running total of seconds and is read for the header
                    // below. It starts at 0 for each row.
                    activity.selectedIndex = (int) (record.getDuration() / 1000 + activity.selectedIndex);
                    long timeInMillis = record.startTime;
                    Locale locale = activity.getResources().getConfiguration().locale;
                    String pattern = LanguageHelper.getDateFormat(locale).toPattern();
                    // Appends ", h:mma" to the locale's date pattern, adding the hour without a
                    // leading zero and an AM/PM marker. A new formatter is built for each record.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern + ", h:mma", locale);
                    String selectedDate = simpleDateFormat.format(new Date(timeInMillis));
                    dateTv.setText(selectedDate);
                    activityContainer.addView(workoutItemView);
                }
            }
            // The count is the list size, so null entries skipped above are still counted. The
            // plural word is used only when there is more than one record.
            TimeUtils.setTextSafely(workoutSpanText, period.records.size() + " " + workoutName);
            // selectedIndex now holds this period's total seconds, formatted in bold.
            durationText.setText(Html.fromHtml("<b>" + HistoryActivity.getDurationString(activity, activity.selectedIndex) + "</b>"));
            if (CalorieCalculator.hasCalorieInputs(activity)) {
                // The bold figure is the BigDecimal-summed calories in Double's default string
                // form.
                caloriesText.setText(Html.fromHtml("<b>" + calories + "</b> " + activity.getString(R.string.rp_kcal)));
            } else {
                caloriesText.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * context, entities and varId go to ViewHolderAdapter; the activity supplies resources, the
     * inflater and the shared duration total used in bind.
     */
    public WorkoutHistoryAdapter(HistoryActivity activity, Context context, List<Period> entities, int varId) {
        super(context, entities, varId);
        this.activity = activity;
    }
}
