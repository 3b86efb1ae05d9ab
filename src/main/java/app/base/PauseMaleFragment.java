/*
 * Builds the pause screen for the current exercise. onCreateView reads the index argument, clamps
 * it to the workout's exercise names, and shows a "position/total name" label with a reps or time
 * suffix, the remaining workout time and a segmented progress bar. The resume button and the
 * bottom area get their click listeners, and a ResumeCheckRunner may be posted depending on ad
 * state. Nearly all of this runs inside the branch for non-null names; otherwise only the
 * small-screen ad check runs. updateToolbar only resyncs a countdown view, and the lifecycle
 * overrides just call the base class.
 */
package app.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.Analytics;
import app.core.DefaultWorkout;
import app.exercise.model.ExerciseVo;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.settings2.WorkoutSettings;
import app.share.WorkoutHelper;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;
import java.util.Map;

import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

public class PauseMaleFragment extends TimedRefreshFragment {
    public View rootView;
    public TextView timeText;
    public ImageView resumeButton;
    public TextView exerciseNameText;

    public LinearLayout progressBgLayout;
    /**
     * Index argument after clamping to the name list; it drives the label, the action lookup and
     * the progress bar.
     */
    public int currentIndex;
    /**
     * Action at currentIndex. It stays null if loading it ran out of memory, which drops the reps
     * or time suffix from the label.
     */
    public Action exerciseItem;

    public ProgressBar progressBar;

    public ImageView exerciseImage;
    public TextView nextText;
    public LinearLayout rootLayout;
    public LinearLayout bottomLayout;

    public PauseMaleFragment() {
        new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        Analytics.sendScreenView(activity, "暂停界面");
        rootView = inflater.inflate(R.layout.fragment_pause_male, null);
        progressBar = rootView.findViewById(R.id.td_progress);
        progressBgLayout = rootView.findViewById(R.id.td_progress_bg_layout);
        timeText = rootView.findViewById(R.id.tv_time);
        resumeButton = rootView.findViewById(R.id.btn_resume);
        exerciseNameText = rootView.findViewById(R.id.tv_exercise);
        exerciseImage = rootView.findViewById(R.id.iv_exercise);
        CardView adContainer = rootView.findViewById(R.id.ly_native_ad);
        rootLayout = rootView.findViewById(R.id.ly_root);
        bottomLayout = rootView.findViewById(R.id.ly_bottom);
        nextText = rootView.findViewById(R.id.tv_next);
        // An out-of-memory error while setting the background is printed, and the layout keeps its
        // default background.
        try {
            rootLayout.setBackgroundResource(R.drawable.bg_exercise_rest);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        int type = AppPrefs.getCurrentType(activity);
        Bundle bundle = getArguments();
        currentIndex = bundle.getInt("index", 0);
        AppPrefs.getShuffledRound(activity,
                currentIndex);
        String[] exerciseNames = WorkoutHelper.getExerciseNames(activity, type);
        if (exerciseNames != null) {
            // An out-of-range index is clamped to the last name and saved as current_task, e.g.
            // index 12 with 10 names becomes 9.
            if (currentIndex >= exerciseNames.length) {
                currentIndex = exerciseNames.length - 1;
                AppPrefs.saveCacheInt(activity, "current_task", currentIndex);
            }
            // Sound is switched back on in the shared settings only when it is off, this is the
            // last exercise and warm-up is disabled.
            if (!WorkoutSettings.getInstance(activity).isSoundOn) {
                if (currentIndex == exerciseNames.length - 1) {
                    if (!AppPrefs.isWarmUpEnabled(activity)) {
                        WorkoutSettings.getInstance(activity).isSoundOn = true;
                    }
                }
            }
            String exerciseName = exerciseNames[currentIndex];
            float density = activity.getResources().getDisplayMetrics().density;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams lps = exerciseImage.getLayoutParams();
            lps.height = (int) getResources().getDimension(R.dimen.rest_pause_bottom_height);
            // Height comes from a dimension resource and width is 1.41 times it, e.g. 200 px high
            // gives 282 wide.
            lps.width = (int) (lps.height * 1.41);
            exerciseImage.setLayoutParams(lps);

            try {
                List<Action> actions = WorkoutHelper.getActions(activity, AppPrefs.getCurrentType(activity));
                exerciseItem = actions.get(currentIndex);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            resumeButton.setOnClickListener(new PausePlayClickListener(this));

            // Without a cached total, the default workout's task count is used as the denominator.
            int total = AppPrefs.getCacheInt(activity, "current_total_task", DefaultWorkout.exercises.length);
            // For example, index 2 with a total of 12 gives "3/12 " followed by the exercise name.
            String currentExerciseName = (currentIndex + 1) + "/" + total + " " + exerciseName;

            nextText.setText(R.string.next);
            if (exerciseItem != null) {
                Map<Integer, ExerciseVo> exerciseMap = ExercisesUtils.getInstance(getContext()).exercises;
                ExerciseVo exerciseVo = exerciseMap.get(exerciseItem.actionId);
                if (exerciseVo != null) {
                    String countTimeStr;
                    // Any unit other than "s", including a null unit, is treated as a count, e.g.
                    // "x 15"; seconds go through TimeUtils.formatTime.
                    if (!TextUtils.equals("s", exerciseVo.unit)) {
                        countTimeStr = "x " + exerciseItem.time;
                    } else {
                        countTimeStr = TimeUtils.formatTime(exerciseItem.time);
                    }
                    currentExerciseName = currentExerciseName + " " + countTimeStr;
                }
            }

            exerciseNameText.setText(currentExerciseName);

            int size = getArguments().getInt("size");
            // This uses the same 100 units per exercise as the ready screen, but with the clamped
            // index, e.g. index 9 of 10 sets 900 of 1000.
            progressBar.setMax(size * 100);
            progressBar.setProgress(currentIndex * 100);
            int itemWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels / size);
            // Up to 20 exercises get one segment each; more than 20 get a flat translucent grey
            // background.
            if (size <= 20) {
                for (int i = 0; i < size; i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.td_item_progress_bg, null);

                    if (i == 0) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                        View lineView = view.findViewById(R.id.td_divide_line);
                        // Only segments after the first show their divider.
                        lineView.setVisibility(View.GONE);
                    } else {
                        if (i == size - 1) {
                            // The last segment takes the leftover width, e.g. 1080 px over 7 gives
                            // six segments of 154 and a last one of 156.
                            int width = getResources().getDisplayMetrics().widthPixels - i * itemWidth;
                            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                        } else {
                            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                    progressBgLayout.addView(view);
                }
            } else {
                progressBgLayout.setBackgroundColor(0xd0d8d8d8);
            }
            String leftTime = TimeUtils.formatTime(AppPrefs.getLeftExerciseTime(getContext()));
            timeText.setText(leftTime + "");
            // PauseBottomClickListener stops the countdown service and calls
            // openExerciseInfo(false) when the bottom area is tapped.
            bottomLayout.setOnClickListener(new PauseBottomClickListener(this));

            if (isAdded()) {
                // The deferred resume-button check runs only when this TimeUtils.isAdLoaded call returns false.
                if (!(TimeUtils.isAdLoaded(getContext()))) {
                    // post runs the check later on the UI thread, after this creation call returns
                    // and the button has had a chance to be laid out.
                    resumeButton.post(new ResumeCheckRunner(this));
                }
            }
        }

        // On screens 320 px tall or shorter, the inherited ad area is hidden when present; this
        // check runs even when the names are null.
        if (activity.getResources().getDisplayMetrics().heightPixels <= 320) {
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public String getLogTag() {
        return "FragmentPauseMale";
    }

    @Override
    public void refreshProgress() {
        super.refreshProgress();
    }

    @Override
    public void updateToolbar() {
        // Unlike the ready screen, this neither clears paused nor restarts the timer; it only
        // resyncs a countdown view if one has been set.
        if (progressView != null) {
            int totalCounts = AppPrefs.getCacheInt(activity, "total_counts", 30);
            int leftCounts = AppPrefs.getCacheInt(activity, "left_counts", 0);
            progressView.setElapsedSeconds(totalCounts - leftCounts);
        }
        isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
