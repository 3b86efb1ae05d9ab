/*
 * Builds the workout tab as a RecyclerView of mixed rows: a weekly goal strip, an add-goal button,
 * overall stats, an ad slot, spacers, section headers, challenge cards and workout cards.
 * getItemViewType takes each row's type from its ViewItem, and onCreateViewHolder maps that number
 * to a layout and holder class. onBindViewHolder then chooses what to bind by testing the holder's
 * class, and casts the item to the model that row expects. The constructor's listeners are handed
 * to the holders, and most numbers shown are read from AppPrefs, WorkoutDao and WorkoutHelper at
 * bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import app.model.ActivityLog;
import app.model.ChoiceItem;
import app.model.NoteItem;
import app.model.TextItem;
import app.model.ViewItem;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDao;
import app.share.WorkoutHelper;
import app.core.CalorieCalculator;
import app.core.DateUtils;
import app.workout.view.GoalDayView;
import app.ui.adapter.holder.EmptyHolder;
import app.ui.adapter.holder.GoalButtonHolder;
import app.ui.adapter.holder.ItemHolder;
import app.ui.adapter.holder.LastWorkoutHolder;
import app.ui.adapter.holder.SortHeaderHolder;
import app.ui.adapter.holder.StatsViewHolder;
import app.ui.adapter.holder.WeekGoalHolder;
import app.ui.adapter.holder.WorkoutViewHolder;
import app.util.TimeUtils;
import ResourceUtilsPackage.TextJoiner;

import weightloss.loseweight.workout.fitness.R;

public class WorkoutTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ViewItem> items;
    public LastWorkoutHolder.ContinueClickListener rectWorkoutListener;
    public WorkoutViewHolder.WorkoutClickListener challengeListener;
    /**
     * Read once in the constructor, so a later change to the pref is only seen by a new adapter.
     */
    public boolean challengeStarted;
    public View.OnClickListener reportListener;
    public View.OnClickListener addGoalListener;
    public View.OnClickListener goalClickListener;
    public ItemHolder.ItemClickListener adsListener;

    public WorkoutTabAdapter(Context context, ArrayList<ViewItem> items, LastWorkoutHolder.ContinueClickListener rectWorkoutListener,
                             WorkoutViewHolder.WorkoutClickListener challengeListener, View.OnClickListener addGoalListener,
                             View.OnClickListener goalClickListener, View.OnClickListener reportListener,
                             View.OnClickListener starChallengeListener, ItemHolder.ItemClickListener adsListener) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not reach this adapter.
        this.items = new ArrayList<>(items);

        this.rectWorkoutListener = rectWorkoutListener;
        this.addGoalListener = addGoalListener;
        this.goalClickListener = goalClickListener;
        this.reportListener = reportListener;
        this.challengeListener = challengeListener;
        this.adsListener = adsListener;

        challengeStarted = AppPrefs.getBooleanValue(context, "is_21_days_challenge_started", false);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewItem item = items.get(position);
        if (holder instanceof WeekGoalHolder) {
            WeekGoalHolder weekGoalHolder = (WeekGoalHolder) holder;

            // A stored -1 is treated like a missing value and falls back to Sunday.
            int firstDayOfWeek = AppPrefs.getIntValue(context, "exercise_goal_start_day_of_week", Calendar.SUNDAY);
            if (firstDayOfWeek == -1) {
                firstDayOfWeek = Calendar.SUNDAY;
            }


            long now = TimeUtils.getStartOfDay(System.currentTimeMillis());
            long[] daysOftheWeek = new long[7];

            Calendar calendar;
            try {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                calendar.setFirstDayOfWeek(firstDayOfWeek);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // Moves the calendar back to the most recent first day of the week, counting
                // today. With Sunday first and today Wednesday, delta is 1 - 4 = -3, so it goes
                // back 3 days. With Monday first and today Sunday, delta is 2 - 1 = 1, which is
                // above 0, so it goes back 2 - 7 - 1 = -6 days to the previous Monday.
                int delta = firstDayOfWeek - dayOfWeek;
                if (delta <= 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, delta);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, firstDayOfWeek - 7 - dayOfWeek);
                }

                daysOftheWeek[0] = calendar.getTimeInMillis();
                for (int i = 1; i < 7; i++) {
                    daysOftheWeek[i] = daysOftheWeek[i - 1] + 24 * 3600 * 1000;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Loads the whole week's logs in one query; each day is then looked up by its
            // formatted date key.
            Map<String, ActivityLog> workouts = WorkoutDao.queryWorkouts(context, daysOftheWeek[0], daysOftheWeek[6]);
            // Seven day views of totalWidth plus eight spacers of a third of that add up to 29/3,
            // about 9.67 widths, which fills the screen. On a 1080-pixel screen totalWidth is 111
            // and each spacer is 37, giving 7 * 111 + 8 * 37 = 1073 pixels.
            int totalWidth = (int)((context.getResources().getDisplayMetrics().widthPixels * 1.0f) / 9.666667f);

            // Cleared first because holders are reused; without it each rebind would append
            // another week of views.
            weekGoalHolder.weekLayout.removeAllViews();

            int totalCompleted = 0;
            for (int i = 0; i < 7; i++) {
                View space = new View(context);
                int width = (int) (totalWidth / 3f);
                space.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
                weekGoalHolder.weekLayout.addView(space);

                long time = daysOftheWeek[i];
                String key = DateUtils.formatDate(time);
                boolean completed = workouts.get(key) != null;
                if (completed) {
                    totalCompleted += 1;
                }
                GoalDayView goalDayView = new GoalDayView(context, totalWidth, totalWidth, time, completed);
                weekGoalHolder.weekLayout.addView(goalDayView);
            }

            // The eighth spacer closes the strip after the last day.
            View space = new View(context);
            int width = (int) (totalWidth / 3f);
            space.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            weekGoalHolder.weekLayout.addView(space);

            weekGoalHolder.completeText.setText(((totalCompleted)) + "");
            // The target comes from the exercise_goal pref and is 4 if unset; it is shown next to
            // totalCompleted and not compared with it here.
            weekGoalHolder.totalDaysText.setText(AppPrefs.getIntValue(context, "exercise_goal", 4) + "");
            weekGoalHolder.editClickListener = goalClickListener;
            weekGoalHolder.weekClickListener = reportListener;

        } else if (holder instanceof GoalButtonHolder) {
            GoalButtonHolder addGoalHolder = (GoalButtonHolder) holder;
            addGoalHolder.clickListener = addGoalListener;

        } else if (holder instanceof StatsViewHolder) {
            StatsViewHolder reportViewHolder = (StatsViewHolder) holder;
            long totalExerciseTime = AppPrefs.getLongValue(context, "total_exercise_time", 0L);
            // Total time is stored in milliseconds and shown in whole minutes, truncated, so
            // 90,000 ms shows 1. The label is plural only above 1, so both 0 and 1 use the
            // singular string, and the workouts label below follows the same rule.
            reportViewHolder.timeText.setText((totalExerciseTime / (1000 * 60 )) + "");
            float calories = (float) CalorieCalculator.estimateCaloriesFromMillis(context, totalExerciseTime);
            reportViewHolder.caloriesText.setText(Math.round(calories) + "");
            reportViewHolder.timeLabel.setText(totalExerciseTime / (1000 * 60) > 1 ? R.string.minutes : R.string.minute);
            int totalWorkouts = AppPrefs.getIntValue(context, "total_workout", 0);
            reportViewHolder.workoutsText.setText(totalWorkouts + "");
            reportViewHolder.workoutLabel.setText(totalWorkouts > 1 ? R.string.workouts : R.string.workout);
            reportViewHolder.clickListener = reportListener;

        } else if (holder instanceof ItemHolder) {
            ItemHolder adsHolder = (ItemHolder) holder;
            adsHolder.listener = adsListener;

        } else if (holder instanceof EmptyHolder) {
            // spacer item, nothing to bind

        } else if (holder instanceof SortHeaderHolder) {
            SortHeaderHolder headerHolder = (SortHeaderHolder) holder;
            // Header rows must carry a NoteItem, or this cast throws ClassCastException.
            NoteItem noteItem = (NoteItem) item;
            headerHolder.titleText.setText(noteItem.title);

        } else if (holder instanceof WorkoutViewHolder) {
            WorkoutViewHolder challengeHolder = (WorkoutViewHolder) holder;

            TextItem challengeItem = (TextItem) item;
            challengeHolder.titleText.setText(challengeItem.title);
            challengeHolder.descriptionText.setText(Html.fromHtml(challengeItem.description));
            challengeHolder.subtitleText.setText(challengeItem.summary);
            int identifier = challengeItem.id;
            // Only item 21 shows progress, and only once the challenge pref was set at
            // construction; every other card hides the progress layout.
            if (challengeStarted && identifier == 21) {
                int challengeTitleLayoutLeftSpacing = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_left_spacing_with_progress_bar);
                int challengeTitleLayoutTopSpacing = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_top_spacing_with_progress_bar);

                challengeHolder.progressLayout.setVisibility(View.VISIBLE);
                challengeHolder.subtitleText.setVisibility(View.GONE);

                // Progress is counted in days out of 28. With 7 days done, 21 are left and the
                // percent is round(7 * 100 / 28) = 25.
                int leftDays = 28 - TimeUtils.getChallengeProgress(context, identifier);
                SpannableStringBuilder builder = new SpannableStringBuilder((leftDays + ""));
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                String daysLeft = leftDays > 1 ? context.getResources().getString(R.string.td_days_left) : context.getResources().getString(R.string.td_day_left);
                builder.append("<small>" + daysLeft + "</small>");
                // The builder is turned into a plain string and parsed as HTML, so the <small> tag
                // shrinks the days-left label.
                challengeHolder.dayLeftText.setText(Html.fromHtml(builder.toString()));

                int progress = Math.round(TimeUtils.getChallengeProgress(context, identifier) * 100f / 28);
                builder = new SpannableStringBuilder(progress + "");
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("%");
                challengeHolder.progressText.setText(builder);

                // A maximum of 28 lets the bar take the day count directly.
                challengeHolder.progressBar.setMax(28);
                challengeHolder.progressBar.setProgress((TimeUtils.getChallengeProgress(context, identifier)));

                View titleLayout = challengeHolder.titleLayout;
                // Moves the title by the progress-bar spacing dimensions and keeps its right and
                // bottom padding.
                titleLayout.setPadding(challengeTitleLayoutLeftSpacing,
                        challengeTitleLayoutTopSpacing,
                        titleLayout.getPaddingRight(),
                        challengeHolder.titleLayout.getPaddingBottom());

            } else {
                challengeHolder.progressLayout.setVisibility(View.GONE);

            }

            try {
                // A failure to set the image is printed, and the rest of the card is still bound.
                challengeHolder.imageView.setImageResource(challengeItem.imageResId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            challengeHolder.titleText.setTag(identifier);
            challengeHolder.listener = challengeListener;

        } else {
            // Every holder not matched above is a workout card, which matches the default branch
            // of onCreateViewHolder; its item must then be a ChoiceItem.
            LastWorkoutHolder itemHolder = (LastWorkoutHolder) holder;
            ChoiceItem choiceItem = (ChoiceItem) item;
            try {
                itemHolder.lastWorkoutIcon.setImageResource(choiceItem.imageResId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            itemHolder.titleText.setText(choiceItem.title);

            // A value of 0 or less leaves the last-time text empty below.
            long lastExerciseTime = WorkoutHelper.getLastExerciseTime(context, choiceItem.id);

            // The calories of the workout's seconds.
            int seconds = WorkoutHelper.getTotalSeconds(context, choiceItem.id, 0);
            // 631152000000L is 1990-01-01 UTC
            itemHolder.descriptionText.setText((int) CalorieCalculator.estimateCalories(context, seconds, 121.25, 631152000000L, seconds) + context.getString(R.string.rp_kcal) + "  " + choiceItem.description);

            itemHolder.lastExerciseText.setText(lastExerciseTime > 0 ? context.getString(R.string.last_time) +
                    TimeUtils.formatLastTime(context, WorkoutHelper.getLastExerciseTime(context, choiceItem.id)) : "");

            itemHolder.levelIcon.setVisibility(View.VISIBLE);
            // Levels 1 to 3 get an icon, and any other level hides it.
            switch (choiceItem.level) {
                case 1  :
                    itemHolder.levelIcon.setImageResource(R.drawable.ic_level_1);
                    break;
                case 2  :
                    itemHolder.levelIcon.setImageResource(R.drawable.ic_level_2);
                    break;
                case 3  :
                    itemHolder.levelIcon.setImageResource(R.drawable.ic_level_3);
                    break;
                default :
                    itemHolder.levelIcon.setVisibility(View.GONE);
                    break;
            }

            // Binding a card for a listed special workout marks it as clicked, so just showing the
            // card records it; the new label is hidden in both cases.
            if (AppPrefs.specialWorkoutIds.contains(choiceItem.id)) {
                AppPrefs.markWorkoutClicked(context, choiceItem.id);

            }
            itemHolder.newLabel.setVisibility(View.GONE);
            itemHolder.listener = rectWorkoutListener;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Numbers come from ViewItem.getViewType; any value not listed here, such as 1, builds a
        // workout card.
        if (viewType == 9) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_goal, parent, false);
            return new WeekGoalHolder(view);

        } else if (viewType == 8) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_add_goal, parent, false);
            return new GoalButtonHolder(view);

        } else if (viewType == 7) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_report, parent, false);
            return new StatsViewHolder(view);

        } else if (viewType == 2) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_native_ads, parent, false);
            return new ItemHolder(view);

        } else if (viewType == 3) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_space, parent, false);
            return new EmptyHolder(view);

        } else if (viewType == 6) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_section_header, parent, false);
            return new SortHeaderHolder(view);

        } else if (viewType == 10) {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_challenge_workout, parent, false);
            return new WorkoutViewHolder(view);

        } else {
            view = TextJoiner.inflate(parent, R.layout.workout_tab_item_rect_workout, parent, false);
            return new LastWorkoutHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Sets a one-time flag when the section header titled with R.string.lower_body, compared
        // ignoring case, is attached to the window; once the flag is set, later attaches skip the
        // check.
        if (!AppPrefs.getBooleanValue(context, "scrolled_to_lower_body_section_header", false)) {
            if (holder instanceof SortHeaderHolder) {
                SortHeaderHolder component = (SortHeaderHolder) holder;
                String name = component.titleText.getText().toString();
                if (name.equalsIgnoreCase(context.getResources().getString(R.string.lower_body))) {
                    AppPrefs.saveBoolean(context, "scrolled_to_lower_body_section_header", true);
                }
            }
        }
    }

}
