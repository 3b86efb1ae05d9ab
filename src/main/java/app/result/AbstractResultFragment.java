/*
 * Builds a workout result header. It inflates the layout and fills in exercise count, duration and
 * calories from abstract getters that subclasses implement. Button taps go to the host activity
 * when that activity implements ResultActionListener. Each tap is also reported to EventReporter,
 * which sends about one in a hundred, and to AnalyticsTracker, which logs every one. onCreateView
 * runs in this order: bind views, call onHeaderReady, attach listeners, fill values, shrink button
 * text for some languages. Lifecycle logging comes from LoggingFragment, which leaves getPageName
 * to subclasses.
 */
package app.result;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;
import weightloss.loseweight.workout.fitness.R;

public abstract class AbstractResultFragment extends LoggingFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used for callbacks, string lookups and reports; it stays null until
     * then.
     */
    public Activity activity;
    public Button setReminderButton;
    public TextView workoutsView;
    public TextView durationView;
    public TextView calorieView;
    public TextView titleView;
    public Button saveButton;
    public Button shareButton;
    public Button saveVerButton;
    public Button shareVerButton;
    /**
     * Each action has two buttons, with and without the _ver id suffix, and onClick treats both
     * the same way.
     */
    public Button setReminderVerButton;
    public TextView calorieHintView;
    public TextView calorieTagView;
    public TextView cupView;
    public TextView workoutsTagView;
    public View dividerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.rp_fragment_result_header, null);
        titleView = rootView.findViewById(R.id.tv_result_title);
        workoutsView = rootView.findViewById(R.id.tv_workouts);
        durationView = rootView.findViewById(R.id.tv_duration);
        calorieView = rootView.findViewById(R.id.tv_cal);
        calorieTagView = rootView.findViewById(R.id.tv_tag_cal);
        calorieHintView = rootView.findViewById(R.id.tv_cal_hint);
        cupView = rootView.findViewById(R.id.tv_cup);
        saveButton = rootView.findViewById(R.id.btn_save);
        shareButton = rootView.findViewById(R.id.btn_share);
        setReminderButton = rootView.findViewById(R.id.btn_set_reminder);
        saveVerButton = rootView.findViewById(R.id.btn_save_ver);
        shareVerButton = rootView.findViewById(R.id.btn_share_ver);
        setReminderVerButton = rootView.findViewById(R.id.btn_set_reminder_ver);
        LinearLayout resultBtnHLayout = rootView.findViewById(R.id.ly_btn_hor);
        LinearLayout resultBtnVLayout = rootView.findViewById(R.id.ly_btn_ver);
        dividerView = rootView.findViewById(R.id.bottom_divider);
        workoutsTagView = rootView.findViewById(R.id.tv_tag_workouts);
        TextView caloriesTagView = rootView.findViewById(R.id.tv_tag_cal);
        TextView durationTagView = rootView.findViewById(R.id.tv_tag_duration);
        final TextView youRockView_top = rootView.findViewById(R.id.tv_you_rock);
        final TextView youRockView_bottom = rootView.findViewById(R.id.tv_you_rock_bottom);

        // Runs after every view is bound but before listeners and values are set. If an override
        // writes to the cup, workouts, duration or calorie views, the steps below replace that
        // text.
        onHeaderReady();

        saveButton.setOnClickListener(this);
        saveVerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareVerButton.setOnClickListener(this);
        setReminderButton.setOnClickListener(this);
        setReminderVerButton.setOnClickListener(this);
        // Both calorie views are clickable and lead to onCalorieHintClicked.
        calorieTagView.setOnClickListener(this);
        calorieHintView.setOnClickListener(this);

        // Alpha 0 hides the title but it still takes up its place in the layout.
        titleView.setAlpha(0);

        cupView.setText(getCupLabel());
        int workouts = getWorkoutCount();
        long duration = getDurationMillis();
        workoutsView.setText(String.valueOf(workouts));
        // The plural label is used only above one, so 0 and 1 both take the singular string.
        workoutsTagView.setText(workouts > 1 ? R.string.rp_exercises : R.string.rp_exercise);
        long sec = duration / 1000;
        // A duration of 125000 ms gives sec 125 and shows 02:05. Minutes are not capped at 59, so
        // 3725000 ms shows 62:05. Locale.ENGLISH keeps the digits ASCII on every device.
        durationView.setText(String.format(Locale.ENGLISH, "%02d", sec / 60) + ":" + String.format(Locale.ENGLISH, "%02d", sec % 60));
        // The argument is used only as the label of the sampled report, and only when the calorie
        // value is shown.
        updateCalorieView("From 结果页");

        // Shrink the button text for languages with longer labels on narrow screens
        try {
            // Language code of the current resource configuration, for example "de".
            String localLanguage = getResources().getConfiguration().locale.getLanguage();
            if (localLanguage.equals("pl") || localLanguage.equals("pt") || localLanguage.equals("ru") ||
                    localLanguage.equals("uk") || localLanguage.equals("it") || localLanguage.equals("hu") ||
                    localLanguage.equals("fa") || localLanguage.equals("es") || localLanguage.equals("cs") ||
                    localLanguage.equals("de") || localLanguage.equals("ja")) {
                int screenWidthPx = getResources().getDisplayMetrics().widthPixels;
                // Widths are raw pixels, not dp: 480 px or less gets 12sp, 481 to 720 px gets
                // 13sp, and wider screens keep the layout size. Only the horizontal set-reminder
                // and share buttons change.
                if (screenWidthPx <= 480) {
                    setReminderButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    shareButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (screenWidthPx <= 720) {
                    setReminderButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    shareButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
            }
        } catch (Exception e) {
            // A failure here only skips the resizing; the view is still returned.
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Empty by default; see onCreateView for when it runs relative to the other steps.
     */
    public void onHeaderReady() {

    }

    public abstract String getCupLabel();

    public abstract int getWorkoutCount();

    public abstract long getDurationMillis();

    /**
     * updateCalorieView uses this and getDistanceMeters only to test for zero; the number it shows
     * comes from getCalorieValue, rounded.
     */
    public abstract float getCalories();

    public abstract long getDistanceMeters();


    public abstract double getCalorieValue();

    /**
     * Callbacks fire only when the host activity implements this interface; otherwise taps are
     * only reported.
     */
    public interface ResultActionListener {
        void onSaveClicked();

        void onShareClicked();

        void onSetReminderClicked();

        void onCalorieHintClicked();
    }

    @Override
    public void onClick(View v) {
        // Each pair of cases maps the horizontal and _ver button, or the two calorie views, to one
        // action; ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.btn_save_ver:
            case R.id.btn_save:
                if (activity instanceof ResultActionListener) {
                    ((ResultActionListener) activity).onSaveClicked();
                }
                // EventReporter sends about one of these in a hundred, while AnalyticsTracker logs
                // every tap.
                EventReporter.reportEvent(activity, "结果页", "运动结束弹窗点击save and exit", "");
                AnalyticsTracker.getInstance().logEvent("结果页-运动结束弹窗点击save and exit");
                break;
            case R.id.btn_share_ver:
            case R.id.btn_share:
                if (activity instanceof ResultActionListener) {
                    ((ResultActionListener) activity).onShareClicked();
                }
                EventReporter.reportEvent(activity, "结果页", "运动结束弹窗点击share", "");
                AnalyticsTracker.getInstance().logEvent("结果页-运动结束弹窗点击share");
                break;
            case R.id.btn_set_reminder_ver:
            case R.id.btn_set_reminder:
                // Here reporting happens before the callback, unlike the other cases, so the tap
                // is logged even if onSetReminderClicked throws.
                EventReporter.reportEvent(activity, "结果页", "运动结束设置reminder", "");
                AnalyticsTracker.getInstance().logEvent("结果页-运动结束设置reminder");
                if (activity instanceof ResultActionListener) {
                    ((ResultActionListener) activity).onSetReminderClicked();
                }
                break;
            case R.id.tv_cal_hint:
            case R.id.tv_tag_cal:
                if (activity instanceof ResultActionListener) {
                    ((ResultActionListener) activity).onCalorieHintClicked();
                }
                EventReporter.reportEvent(activity, "结果页", "点击顶部卡路里", "");
                AnalyticsTracker.getInstance().logEvent("结果页-点击顶部卡路里");
                break;
        }
    }

    /**
     * Needs activity and the views bound, so call it only after onCreateView; it can be called
     * again to refresh the header. The number shows only when both distance and calories are
     * non-zero; if either is 0, an underlined hint takes its place.
     */
    public void updateCalorieView(String from) {
        float calorie = getCalories();
        long distance = getDistanceMeters();
        getDurationMillis();
        if (distance != 0 && calorie != 0) {
            calorieHintView.setVisibility(View.GONE);
            calorieView.setVisibility(View.VISIBLE);
            // Math.round on a double returns a long, so 123.5 shows as 124.
            calorieView.setText(String.valueOf(Math.round(getCalorieValue())));
            // The underline is turned off here and on in the other branch, so the tag matches the
            // current state after repeated calls.
            calorieTagView.getPaint().setUnderlineText(false);
            calorieTagView.setText(activity.getString(R.string.rp_kcal));
            // Only this branch is reported, with from as the label.
            EventReporter.reportEvent(activity, "体检单", "卡路里刷新数", from);
        } else {
            calorieView.setVisibility(View.GONE);
            calorieHintView.setVisibility(View.VISIBLE);
            // Wrapping the string in <u> makes the hint render underlined.
            calorieHintView.setText(Html.fromHtml("<u>" + activity.getString(R.string.rp_calorie) + "</u>"));
            calorieTagView.getPaint().setUnderlineText(true);
            calorieTagView.setText(activity.getString(R.string.rp_cal_hint));
        }
    }
}
