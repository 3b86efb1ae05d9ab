/*
 * Builds the challenge roadmap list: one card per week followed by a single footer, with each week
 * card's day grid created in code at bind time. The 28 days are split across weekCount weeks, and
 * each week across columnCount rows. Every day and connecting arrow is coloured by comparing its
 * absolute day index with the current challenge day read from ChallengeProgressStore. Day views
 * carry that index as their tag; onClick reads it back, checks it against the stored progress, and
 * either records it as the selected day and opens the instruction screen on the activity or shows
 * a toast.
 */
package app.challenge.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.instruction.ChallengeProgressStore;

import app.util.TimeUtils;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

/**
 * Also acts as the click listener for every generated day view, so one instance handles all day
 * taps.
 */
public class ChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final int columnCount;
    public final Context context;
    /**
     * Zero-based index of the current challenge day, cached at construction; bindings use this
     * snapshot while onClick re-reads the store.
     */
    public final int currentDay;
    public final ChallengeCallback listener;
    public final int totalDays;
    public final int weekCount;

    /**
     * Marker type with no methods; onClick casts the callback to ActivityListener to reach the
     * activity, so the callback must be an ActivityListener for day taps to work.
     */
    public interface ChallengeCallback {
    }

    /**
     * Adapter positions 0 to weekCount-1 are week cards (type 0); the one position after them is
     * the footer (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        return position < this.weekCount ? 0 : 1;
    }

    public ChallengeAdapter(Context context, int weekCount, int columnCount, ChallengeCallback listener) {
        // Challenge length is fixed at 28 days regardless of weekCount; weekCount must be at least
        // 1, or the per-week division in onBindViewHolder divides by zero.
        this.totalDays = 28;
        this.context = context;
        this.weekCount = weekCount;
        this.columnCount = columnCount;
        // The field is final, so progress changes made after construction are not reflected by
        // this adapter instance's bindings.
        this.currentDay = ChallengeProgressStore.getChallengeDayIndex(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the week layout; every other type falls through to the footer layout.
        if (viewType == 0) {
            return new WeekViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.week_challenge_item, parent, false));
        }
        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_footer_view, parent, false));
    }

    /**
     * One extra slot for the footer after the week cards.
     */
    @Override
    public int getItemCount() {
        return this.weekCount + 1;
    }

    /**
     * Fills a week card: computes the week's day range, styles the header from the current day,
     * then rebuilds the day grid row by row, adding arrows between days and a week badge after the
     * last day. Footer positions are left untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = position;
        if (getItemViewType(position) == 0) {
            WeekViewHolder viewHolder = (WeekViewHolder) holder;
            LinearLayout daysLayout = viewHolder.daysLayout;
            // Holders are recycled, so the rows generated for a previous week are cleared before
            // rebuilding.
            daysLayout.removeAllViews();
            // Each week gets the floor share of the 28 days and the last week absorbs the
            // remainder; for weekCount 3 that gives dayCount 9 and remainder 1, so the last week
            // has 10 days starting at 28 - 10 = 18, giving ranges 0-8, 9-17 and 18-27.
            int dayCount = this.totalDays / this.weekCount;
            int firstDayOfWeek = i * dayCount;
            if (i == this.weekCount - 1) {
                int leftDays = this.totalDays % this.weekCount;
                if (leftDays != 0) {
                    dayCount += leftDays;
                    firstDayOfWeek = this.totalDays - dayCount;
                }
            }
            // Inclusive last absolute day index of this week; with weekCount 4 the second week
            // spans 7 to 13.
            int lastDayOfWeek = (firstDayOfWeek + dayCount) - 1;
            // The week starting today gets the highlighted flash icon and a red connector, a week
            // not yet started gets the gray icon, and any week whose first day is already past
            // gets the complete icon.
            if (this.currentDay == firstDayOfWeek) {
                viewHolder.weekIcon.setImageResource(R.drawable.ic_flash_blue);
                viewHolder.progressLine.setBackgroundColor(this.context.getResources().getColor(R.color.main_red));
            } else if (this.currentDay <= firstDayOfWeek) {
                viewHolder.weekIcon.setImageResource(R.drawable.ic_flash_gray);
                viewHolder.progressLine.setBackgroundColor(this.context.getResources().getColor(R.color.gray_C5C6CC));
            } else {
                viewHolder.weekIcon.setImageResource(R.drawable.ic_challenge_complete_day);
                viewHolder.progressLine.setBackgroundColor(this.context.getResources().getColor(R.color.main_red));
            }
            viewHolder.weekTitle.setText(this.context.getResources().getString(R.string.week, new Object[]{Integer.valueOf(i + 1)}));
            // The week containing the current day shows its in-week progress; for example
            // currentDay 9 in the 7-day week starting at 7 gives a bold red 3 followed by /7.
            if (firstDayOfWeek <= this.currentDay && this.currentDay <= lastDayOfWeek) {
                viewHolder.weekTitle.setTextColor(this.context.getResources().getColor(R.color.main_red));
                viewHolder.progressText.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf((this.currentDay - firstDayOfWeek) + 1));
                ssb.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.main_red)), 0, ssb.length(), 33);
                ssb.setSpan(new StyleSpan(1), 0, ssb.length(), 33);
                ssb.append("/");
                ssb.append(String.valueOf(dayCount));
                viewHolder.progressText.setText(ssb);
            } else {
                // Outside the current week, the title is red for finished weeks (first day already
                // passed) and gray for future ones, and the progress text is hidden.
                viewHolder.weekTitle.setTextColor(firstDayOfWeek <= this.currentDay ? this.context.getResources().getColor(R.color.main_red) : this.context.getResources().getColor(R.color.gray_C5C6CC));
                viewHolder.progressText.setVisibility(View.GONE);
            }
            // The connector below the final week card is hidden because no week follows it.
            if (i == this.weekCount - 1) {
                viewHolder.progressLine.setVisibility(View.INVISIBLE);
            }
            // Offset of the next day within the week, advanced by each row's length so numbering
            // continues across rows.
            int todayWeekIdx = 0;
            int rowIdx = 0;
            while (true) {
                if (rowIdx >= this.columnCount) {
                    break;
                }
                // columnCount is used as the number of rows per week; each row gets the floor
                // share of the week's days and the first row also takes the remainder. With
                // dayCount 7 and columnCount 2, stepCount is 3, so the first row gets 3 + 1 = 4
                // days (1-4) and the second row 3 days (5-7).
                int stepCount = dayCount / this.columnCount;
                if (rowIdx == 0) {
                    int leftDays2 = dayCount % this.columnCount;
                    if (leftDays2 != 0) {
                        stepCount += leftDays2;
                    }
                }
                LinearLayout layout = new LinearLayout(this.context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                // The last row is a fixed 52dp tall, matching the height of the week badge
                // appended to it; other rows wrap their content.
                if (rowIdx == this.columnCount - 1) {
                    layout.setLayoutParams(new LinearLayout.LayoutParams(-1, TimeUtils.dpToPx(this.context, 52.0f)));
                } else {
                    layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                layout.setGravity(Gravity.CENTER_VERTICAL);
                for (int stepIdx = 0; stepIdx < stepCount; stepIdx++) {
                    // In-week offset of this day; dayPosition is its absolute zero-based index
                    // within the 28-day challenge.
                    int todayWeekIdx2 = todayWeekIdx + stepIdx;
                    int dayPosition = firstDayOfWeek + todayWeekIdx2;
                    int dayBackgroundSize = this.context.getResources().getDimensionPixelSize(R.dimen.day_background_size);
                    int dayContainerSize = this.context.getResources().getDimensionPixelSize(R.dimen.day_container_size);
                    if (this.context != null) {
                        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(dayContainerSize, dayContainerSize);
                        LinearLayout dayContainer = new LinearLayout(this.context);
                        dayContainer.setLayoutParams(containerParams);
                        dayContainer.setGravity(Gravity.CENTER);
                        // Past days show a check icon (id 100), the others their number (id 101)
                        if (dayPosition < this.currentDay) {
                            ImageView finishedView = new ImageView(this.context);
                            // onClick reacts only to views carrying one of these two ids.
                            finishedView.setId(100);
                            finishedView.setLayoutParams(new LinearLayout.LayoutParams(dayBackgroundSize, dayBackgroundSize));
                            finishedView.setImageResource(R.drawable.ic_day_finished_green);
                            // The tag carries the absolute day index back to onClick.
                            finishedView.setTag(Integer.valueOf(dayPosition));
                            finishedView.setOnClickListener(this);
                            dayContainer.addView(finishedView);
                            layout.addView(dayContainer);
                        } else {
                            TextView dayText = new TextView(this.context);
                            dayText.setId(101);
                            dayText.setLayoutParams(new LinearLayout.LayoutParams(dayBackgroundSize, dayBackgroundSize));
                            // Upcoming and current days show their 1-based number within the week,
                            // not the absolute day.
                            dayText.setText(String.valueOf(todayWeekIdx2 + 1));
                            dayText.setTag(Integer.valueOf(dayPosition));
                            dayText.setTypeface(Typeface.SANS_SERIF);
                            dayText.setGravity(Gravity.CENTER);
                            dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                            // Only the current day gets the red ring; later days get the gray one.
                            if (dayPosition == this.currentDay) {
                                dayText.setTextColor(this.context.getResources().getColor(R.color.main_red));
                                dayText.setBackgroundResource(R.drawable.oval_blue_stroke);
                            } else {
                                dayText.setTextColor(this.context.getResources().getColor(R.color.gray_C5C6CC));
                                dayText.setBackgroundResource(R.drawable.oval_gray_stroke);
                            }
                            dayText.setOnClickListener(this);
                            dayContainer.addView(dayText);
                            layout.addView(dayContainer);
                        }
                    }
                    // An arrow links each day to the next one in the same row; the last day of a
                    // row gets none, except on the final row, where the block below adds one
                    // before the week badge.
                    if (stepIdx < stepCount - 1) {
                        addNextArrow(layout, dayPosition);
                    }
                    // After the week's final day, an arrow and a 46x52dp badge showing the week
                    // number close the last row. The badge uses the complete image only when the
                    // current day is past this final day, meaning the whole week is done.
                    if (rowIdx == this.columnCount - 1 && stepIdx == stepCount - 1) {
                        addNextArrow(layout, dayPosition);
                        RelativeLayout rl_positionWeek = new RelativeLayout(this.context);
                        LinearLayout.LayoutParams llParamsWeek = new LinearLayout.LayoutParams(TimeUtils.dpToPx(this.context, 46.0f), TimeUtils.dpToPx(this.context, 52.0f));
                        llParamsWeek.gravity = 17;
                        rl_positionWeek.setLayoutParams(llParamsWeek);
                        ImageView arrow = new ImageView(this.context);
                        arrow.setImageResource(this.currentDay > dayPosition ? R.drawable.ic_challenge_complete : R.drawable.ic_challenge_uncomplete);
                        rl_positionWeek.addView(arrow);
                        arrow.getLayoutParams().width = -1;
                        arrow.getLayoutParams().height = -1;
                        TextView weekText = new TextView(this.context);
                        weekText.setTextSize(TimeUtils.dpToPx(this.context, 4.0f));
                        weekText.setTextColor(this.currentDay > dayPosition ? -369619 : -8092540);
                        weekText.getPaint().setFakeBoldText(true);
                        weekText.setText("" + (i + 1));
                        rl_positionWeek.addView(weekText);
                        ((RelativeLayout.LayoutParams) weekText.getLayoutParams()).addRule(14);
                        ((RelativeLayout.LayoutParams) weekText.getLayoutParams()).setMargins(0, TimeUtils.dpToPx(this.context, 10.0f), 0, 0);
                        layout.addView(rl_positionWeek);
                    }
                }
                // Moves the in-week offset to the first day of the next row.
                todayWeekIdx += stepCount;
                daysLayout.addView(layout);
                rowIdx++;
            }
        }
    }

    /**
     * Appends an arrow that takes weight 1 from a zero base width, so all arrows in a row split
     * the leftover horizontal space evenly between the fixed-size day containers, with the image
     * centred in its share.
     */
    public final void addNextArrow(LinearLayout layout, int todayPosition) {
        LinearLayout nextArrowLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParamsArrow = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsArrow.weight = 1.0f;
        layoutParamsArrow.gravity = 16;
        nextArrowLayout.setLayoutParams(layoutParamsArrow);
        nextArrowLayout.setGravity(Gravity.CENTER);
        ImageView nextArrow = new ImageView(this.context);
        // The arrow counts as complete when the day before it is already past.
        nextArrow.setImageResource(todayPosition < this.currentDay ? R.drawable.ic_next_complete : R.drawable.ic_next_uncomplete);
        nextArrowLayout.addView(nextArrow);
        layout.addView(nextArrowLayout);
    }

    @Override
    public void onClick(View view) {
        // Only the generated day views (ids 100 and 101) are handled; any other view using this
        // listener is ignored, and so is a tap when no callback was given.
        if ((view.getId() == 100 || view.getId() == 101) && this.listener != null) {
            ChallengeCallback challengeCallback = this.listener;
            int day = ((Integer) view.getTag()).intValue();
            TwentyOneDaysChallengeActivity activity = ((ActivityListener) challengeCallback).activity;
            // Progress is re-read from the store instead of using the cached currentDay, and any
            // day up to and including the current one can be opened; with current day 9, tapping
            // day 5 or 9 stores it as selected and opens the instruction screen, while day 10
            // shows the toast.
            if (day <= ChallengeProgressStore.getChallengeDayIndex(activity)) {
                ChallengeProgressStore.setSelectedDayIndex(activity, day);
                activity.openInstructionActivity();
                return;
            }
            // Later days are refused with a short toast shown through the application context.
            Toast.makeText(activity.getApplicationContext(), R.string.td_toast_complete_pre_days, Toast.LENGTH_SHORT).show();
        }
    }
}
