/*
 * Builds the report's week strip: seven columns, Sunday through Saturday of the current week, each
 * a weekday abbreviation above a CalendarDayView. The week's workouts are read from WorkoutDao in
 * one query for the whole span. Each day's log is then found by its formatted date key. Tapping
 * the card opens HistoryActivity.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Map;

import app.core.DateUtils;
import app.model.ActivityLog;
import app.model.DayInfo;
import app.settings2.WorkoutDao;
import app.util.TimeUtils;
import app.workout.view.CalendarDayView;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

/**
 * Calendar card of the report: this week from Sunday, the days with workouts marked; a tap opens
 * the history.
 */
public class CalendarFragment extends Fragment {
    public CalendarDayView[] dayViews = new CalendarDayView[7];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calendar, container, false);
        LinearLayout days = root.findViewById(R.id.calendar_days);
        String[] abbr = getResources().getStringArray(R.array.week_abbr);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(TimeUtils.getStartOfDay(System.currentTimeMillis()));
        // DAY_OF_WEEK starts at Sunday = 1, so todayIndex is 0 for Sunday and 6 for Saturday. For
        // a Wednesday, todayIndex is 3, and stepping back three days lands on this week's Sunday.
        int todayIndex = day.get(Calendar.DAY_OF_WEEK) - 1;
        day.add(Calendar.DAY_OF_MONTH, -todayIndex);
        // The range ends one millisecond before seven DAY lengths past Sunday's start, so it
        // covers the whole week.
        Map<String, ActivityLog> logs = WorkoutDao.queryWorkouts(getContext(), day.getTimeInMillis(),
                day.getTimeInMillis() + 7 * CaloriesChartFragment.DAY - 1);
        // Each day view is 40 dp square, converted to pixels by screen density; at density 3 that
        // is 120 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            DayInfo info = new DayInfo();
            info.dayOfWeek = i;
            info.dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
            // A day with no workout gets a null log.
            info.log = logs.get(DateUtils.formatDate(day.getTimeInMillis()));
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView name = new TextView(getContext());
            // abbr is indexed by weekday from Sunday, so the week_abbr array needs at least seven
            // entries.
            name.setText(abbr[i]);
            column.addView(name);
            dayViews[i] = new CalendarDayView(getContext(), size, size, todayIndex);
            dayViews[i].setData(info);
            column.addView(dayViews[i]);
            // Zero width with weight 1 gives the seven columns equal shares of the row.
            days.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Moves the calendar to the next date for the next column, carrying over month ends.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        root.setOnClickListener(v -> startActivity(new Intent(getContext(), HistoryActivity.class)));
        return root;
    }
}
