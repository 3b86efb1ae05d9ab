/*
 * Shows one exercise of the current workout plan and keeps its countdown display current.
 * onCreateView reads the "index" and "size" arguments and the current plan from AppPrefs, looks up
 * the plan's actions and the exercise details, and decides whether the exercise is timed. It then
 * fills the title, progress bars and buttons and starts the timer. refreshProgress reads the
 * cached "left_counts" and "total_counts" ints and redraws the time text and bars until the left
 * count reaches zero. Each button's clicks go to a listener class that gets this fragment, and the
 * animator, when set, pauses and resumes with the lifecycle and the toolbar update.
 */
package app.base;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;

import app.core.Analytics;
import app.core.ExerciseAnimator;
import app.core.FontManager;
import app.exercise.model.ExerciseVo;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * A fragment showing the current exercise of a workout.
 */
public class ExerciseFragment extends TimedRefreshFragment {
    public ImageView soundButton;
    public TextView currTimeView;
    public ImageView videoButton;
    public ImageView pauseButton;
    public ProgressBar progressBar;
    public LinearLayout progressBgLayout;
    public TextView infoView;
    public ImageView exerciseImage;
    public ImageView preButton;
    public ImageView nextButton;
    public ImageView pre2Button;
    public ImageView next2Button;
    public ImageButton backButton;
    public ProgressBar actionProgress;
    public FloatingActionButton finishButton;
    public FloatingActionButton debugFinishFab;
    public TextView countView;
    public FragmentActivity activity;
    public LinearLayout imageLayout;
    public View rootView;
    public ImageView infoIconView;
    public LinearLayout infoLayout;
    /**
     * Plan id from AppPrefs.getCurrentType, used to look up the actions, names and per-exercise
     * durations.
     */
    public int planId;
    /**
     * Position of this exercise in the plan, from the "index" argument. onCreateView lowers it to
     * the last title when it is past the end of the names array.
     */
    public int index;
    public int subIndex;
    /**
     * Duration taken from WorkoutHelper.getCountArray at this index. refreshProgress uses it as
     * the max of actionProgress and as the denominator of the timed percentage.
     */
    public int duration;
    public TextView totalTimeView;
    /**
     * Set true when the exercise unit is "s" and false when the unit is empty; any other unit
     * leaves it unchanged. It chooses between the timer layout and the finish-button layout.
     */
    public boolean isTimed;
    public boolean videoWatched;
    /**
     * Cleared once a zero left count has been drawn. After that, refreshProgress returns early and
     * the display keeps its last values.
     */
    public boolean firstRun = true;
    public ExerciseAnimator animator;
    public RelativeLayout fabLayout;
    public RelativeLayout bottomLayout;

    /**
     * Refresh counter view.
     * Get the current exercise left/total time, and show it on the screen
     */
    @Override
    public void refreshProgress() {
        super.refreshProgress();

        if (!isAdded()) {
            return;
        }
        if (!firstRun) {
            return;
        }

        // Both counts come from the AppPrefs cache, and the total defaults to 30 when absent. The
        // text shows left over total with a seconds mark, for example 12"/30".
        int leftCount = AppPrefs.getCacheInt(activity, "left_counts", 0);
        AppPrefs.getLeftExerciseTime(getContext());
        int totalCount = AppPrefs.getCacheInt(activity, "total_counts", 30);
        currTimeView.setText(Html.fromHtml("<font color= '#00d986'> " + leftCount + "\"</font><font color= '#4A4A4A'><small>/" + totalCount + "\"</small></font>"));

        try {
            if (isAdded()) {
                int pos = this.index;
                int leftTime = AppPrefs.getCacheInt(activity, "left_counts", 0);
                // when timed exercise change the information
                if (isTimed) {
                    // This gives the percent of the current exercise done. With duration 30 and 12
                    // left, (30 - 12) * 100 / 30 = 60. Adding index * 100 places it in the segment
                    // of progressBar that belongs to this exercise, so index 2 gives a secondary
                    // progress of 260.
                    int progress = (int) ((this.duration - leftTime) * 100f / this.duration);
                    this.progressBar.setSecondaryProgress((pos * 100 + progress));
                }
                // actionProgress counts elapsed time for this exercise: the max is the duration
                // and the value is the duration minus the time left.
                actionProgress.setMax(this.duration);
                actionProgress.setProgress(this.duration - leftTime);
            }

        } catch (Exception e) {
            // An exception while updating the bars is printed and ignored, so the zero check below
            // still runs.
            e.printStackTrace();
        }
        // once the count reaches zero, stop refreshing the count information
        if (leftCount == 0) {
            firstRun = false;
        }
    }

    @Override
    public void updateToolbar() {
        // The toolbar's progress view gets elapsed seconds, the total minus the left count. With a
        // total of 30 and 12 left, it gets 18.
        if (progressView != null) {
            int left_counts = AppPrefs.getCacheInt(activity, "left_counts", 0);
            int totalTime = AppPrefs.getCacheInt(activity, "total_counts", 30);
            int leftTime = totalTime - left_counts;
            progressView.setElapsedSeconds(leftTime);
        }
        // The timer restarts and the animator resumes each time the toolbar is updated.
        startTimer();
        if (animator != null) {
            animator.setPaused(false);
        }
    }

    /**
     * Shows the current exercise information.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        Analytics.sendScreenView(activity, "准备界面");
        // The layout is inflated without a parent. The container argument is not used.
        rootView = inflater.inflate(R.layout.fragment_task_male, null);

        imageLayout = rootView.findViewById(R.id.ly_img);
        totalTimeView = rootView.findViewById(R.id.tv_total_time);
        currTimeView = rootView.findViewById(R.id.tv_curr_time);
        infoView = rootView.findViewById(R.id.tv_info);
        this.exerciseImage = rootView.findViewById(R.id.iv_exercise);
        soundButton = rootView.findViewById(R.id.btn_sound);
        videoButton = rootView.findViewById(R.id.btn_video);
        infoIconView = rootView.findViewById(R.id.iv_info);
        preButton = rootView.findViewById(R.id.btn_pre);
        this.nextButton = rootView.findViewById(R.id.btn_next);
        pre2Button = rootView.findViewById(R.id.btn_pre2);
        next2Button = rootView.findViewById(R.id.btn_next2);
        this.pauseButton = rootView.findViewById(R.id.btn_pause);
        progressBar = rootView.findViewById(R.id.td_progress);
        progressBgLayout = rootView.findViewById(R.id.td_progress_bg_layout);
        actionProgress = rootView.findViewById(R.id.progress_action);
        backButton = rootView.findViewById(R.id.btn_back);
        fabLayout = rootView.findViewById(R.id.ly_fab);
        finishButton = rootView.findViewById(R.id.fab_finish);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        debugFinishFab = rootView.findViewById(R.id.fab_finish_debug);
        countView = rootView.findViewById(R.id.tv_count);
        infoLayout = rootView.findViewById(R.id.ly_exercise_info);

        if (this.activity != null) {
            // The DIN typeface is applied only when an activity is available.
            currTimeView.setTypeface(FontManager.getInstance().getDinTypeface(this.activity));
        }

        this.next2Button.setVisibility(View.VISIBLE);
        this.pre2Button.setVisibility(View.VISIBLE);

        // The second pair of previous and next buttons uses the same listener types as the first
        // pair.
        pre2Button.setOnClickListener(new PreviousButtonListener(this));

        next2Button.setOnClickListener(new NextButtonListener(this));

        this.planId = AppPrefs.getCurrentType(activity);
        WorkoutHelper.isRoutineType(this.planId);

        // getArguments() must be non-null and hold "index", and later "size", because both are
        // read without a check.
        this.index = getArguments().getInt("index");

        videoButton.setOnClickListener(new WatchVideoClickListener(this));

        preButton.setOnClickListener(new PreviousButtonListener(this));

        this.nextButton.setOnClickListener(new NextButtonListener(this));

        this.pauseButton.setOnClickListener(new PauseClickListener(this));

        soundButton.setOnClickListener(new SoundClickListener(this));

        infoIconView.setOnClickListener(new ExplainClickListener(this));

        infoLayout.setOnClickListener(new ActionNameClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        finishButton.setOnClickListener(new FinishClickListener(this));

        debugFinishFab.setOnClickListener(new ExitClickListener(this));

        if (index == 0) {
            // The first exercise has no previous button.
            preButton.setVisibility(View.GONE);
        } else {
            preButton.setVisibility(View.VISIBLE);
        }

        List<Action> actionList = WorkoutHelper.getActions(activity, planId);

        // The one-based position is set before the bounds check below. For example, index 0 of 8
        // actions shows 1/8.
        totalTimeView.setText((index + 1) + "/" + actionList.size());
        // The rest of the setup runs only when index points at a non-null action. Otherwise the
        // views keep their layout defaults, but the timer is still started at the end.
        if (actionList.size() > 0 && index < actionList.size() && actionList.get(index) != null) {
            subIndex = 0;
            Analytics.sendEvent(activity, "动作开始", AppPrefs.getCurrentType(activity) + "-" + TimeUtils.getCurrentDay(activity, AppPrefs.getCurrentType(activity)) + "-" + index + "-" + subIndex, "");

            // The exercise details come from the ExercisesUtils entry of the action at this index.
            ExerciseVo vo = ExercisesUtils.getInstance(activity).exercises.get(actionList.get(index).actionId);
            if (vo != null) {
                // The video button is shown only when the exercise has a non-empty video URL.
                if (TextUtils.isEmpty(vo.videoUrl)) {
                    videoButton.setVisibility(View.GONE);
                } else {
                    videoButton.setVisibility(View.VISIBLE);
                }
                String unit = vo.unit;
                if (TextUtils.isEmpty(unit)) {
                    isTimed = false;
                } else if (TextUtils.equals("s", unit)) {
                    isTimed = true;
                }
            }

            String[] titles = WorkoutHelper.getExerciseNames(activity, planId);
            if (titles != null) {
                // When the names array is shorter than index, index moves to the last name and is
                // written back to "current_task". The later lookups in actionList and countArray
                // then use that lowered index.
                if (index >= titles.length) {
                    index = titles.length - 1;
                    AppPrefs.saveCacheInt(activity, "current_task", index);
                }
                String title = titles[index];
                // Counted exercises get a green " x N" after the title. Timed ones show their time
                // elsewhere.
                if (!isTimed) {
                    title += "<font color= '#00d986'>&nbsp;x ";
                    title += actionList.get(index).time;
                    title += "</font>";
                }
                countView.setVisibility(View.GONE);
                infoView.setText(Html.fromHtml(title));
                // HintTextUpdater is queued on the view's thread, so it runs after this method
                // returns, with the action's time as its text.
                infoView.post(new HintTextUpdater(this, "" + actionList.get(index).time));

                int[] countArray = WorkoutHelper.getCountArray(getContext(), planId);
                // The count array must have at least index + 1 entries.
                this.duration = countArray[index];

                int count = getArguments().getInt("size");

                // Each exercise spans 100 units of progressBar. With size 10 the max is 1000, and
                // index 3 starts at 300.
                int max = 100 * count;
                progressBar.setMax(max);
                int progress = 100 * index;
                progressBar.setProgress(progress);

                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Segment width is the screen width divided by count, truncated. The last segment
                // takes the leftover pixels so the row fills the screen. A width of 1080 with
                // count 7 gives 154 per segment and 1080 - 154 * 6 = 156 for the last.
                int itemWidth = (int) (screenWidth * 1f / count);

                // Up to 20 segments are drawn as separate views, and the first one hides its
                // divider line. Above 20, the background layout only gets a flat color.
                if (count <= 20) {
                    for (int i = 0; i < count; i++) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.td_item_progress_bg, null);
                        if (i == 0) {
                            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -1));
                            view.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
                        } else if (i == (count - 1)) {
                            view.setLayoutParams(new ViewGroup.LayoutParams(screenWidth - itemWidth * (count - 1), -1));
                        } else {
                            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, -1));
                        }
                        progressBgLayout.addView(view);
                    }
                } else {
                    progressBgLayout.setBackgroundColor(0xd0d8d8d8);
                }

                if (isAdded()) {
                    // Counted exercises hide the timer row and show the finish buttons. Timed ones
                    // show the timer row and hide the buttons.
                    if (!isTimed) {
                        bottomLayout.setVisibility(View.GONE);
                        currTimeView.setVisibility(View.GONE);
                        debugFinishFab.show();
                        fabLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        currTimeView.setVisibility(View.VISIBLE);
                        fabLayout.setVisibility(View.GONE);
                    }
                }

                // The image setup is queued to run later on the image layout's thread, with the
                // action list and the possibly lowered index.
                imageLayout.post(new ChartImageRunnable(this, actionList, index));
            }
        }

        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // On screens 320 pixels tall or less, the ad layout from the base class is hidden.
        if (height <= 320 && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }

        // The timer starts whether or not the action lookup above succeeded.
        startTimer();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            // The animator, if one was set, is stopped on destroy, paused in onPause and resumed
            // in onResume.
            animator.stop(true);
        }
    }

    @Override
    public String getLogTag() {
        return "ExerciseFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.setPaused(false);
        }
    }
}
