/*
 * Builds the ready screen shown before an exercise. onCreateView inflates the layout, wires the
 * click listeners, sizes the exercise image and loads the current action for the saved workout
 * type and the index argument. It also draws a segmented progress bar and adds a circular
 * countdown. The cached "total_counts" and "left_counts" set the countdown at creation and again
 * in updateToolbar. The ExerciseAnimator built here is paused in onPause, resumed in onResume and
 * stopped in onDestroy. An arguments bundle is required, because the size and index reads after
 * the try block are unguarded.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.Analytics;
import app.core.ExerciseAnimator;
import app.exercise.model.ExerciseVo;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.workout.view.CircularCountdownView;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;

import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class ExerciseIntroFragment extends TimedRefreshFragment {

    public View rootView;

    public TextView totalTimeText;

    public TextView infoText;

    public ImageView exerciseImage;

    public ImageView soundButton;

    public ImageView videoButton;

    public ProgressBar progressBar;

    public LinearLayout progressBgLayout;
    public ImageButton backButton;

    /**
     * Host activity, captured at the start of onCreateView and used afterwards for every
     * preference, resource and service call.
     */
    public FragmentActivity activity2;
    public LinearLayout countdownLayout;
    public ImageView nextButton;

    public ImageView infoButton;
    /**
     * Plays the current exercise's frames in exerciseImage. It stays null if setup in onCreateView
     * throws before it is built, which onDestroy and the pause hooks check for.
     */
    public ExerciseAnimator exerciseAnimator;

    /**
     * All actions of the current workout type; the ready screen's action is picked from it by
     * index.
     */
    public List<Action> exercises;
    public ExerciseIntroFragment() {
    }

    // Pauses the countdown, stops the countdown service and opens the exercise info screen
    public static void openExerciseInfo(ExerciseIntroFragment fragment) {
        try {
            Activity activity = fragment.activity2;
            if (activity instanceof ExerciseActivity) {
                // Setting paused before the service stops marks the fragment idle; updateToolbar
                // later clears the flag and restarts the timer.
                fragment.paused = true;
                activity.stopService(new Intent(fragment.activity2, CountDownService.class));
                ((ExerciseActivity) fragment.activity2).openExerciseInfo(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity2 = getActivity();
        Analytics.sendScreenView(activity2, "准备界面");
        rootView = inflater.inflate(R.layout.fragment_ready, null);
        totalTimeText = rootView.findViewById(R.id.tv_total_time);
        infoText = rootView.findViewById(R.id.tv_info);
        exerciseImage = rootView.findViewById(R.id.iv_exercise);
        soundButton = rootView.findViewById(R.id.btn_sound);
        videoButton = rootView.findViewById(R.id.btn_video);
        infoButton = rootView.findViewById(R.id.iv_info);
        progressBar = rootView.findViewById(R.id.td_progress);
        progressBgLayout = rootView.findViewById(R.id.td_progress_bg_layout);
        backButton = rootView.findViewById(R.id.btn_back);
        countdownLayout = rootView.findViewById(R.id.ly_countdown);
        nextButton = rootView.findViewById(R.id.btn_next);
        videoButton.setOnClickListener(new RestVideoClickListener(this));
        soundButton.setOnClickListener(new ExerciseStartListener(this));
        rootView.setOnClickListener(new PauseClickListener2(this));
        infoButton.setOnClickListener(new InfoClickListener(this));
        backButton.setOnClickListener(new ExerciseFinishClickListener(this));
        nextButton.setOnClickListener(new CountdownBroadcastClickListener(this));

        int screenHeight = activity2.getResources().getDisplayMetrics().heightPixels;
        int dp25Height = (int) (25 * activity2.getResources().getDisplayMetrics().density);
        screenHeight = screenHeight - dp25Height;
        // Image height is 4.5/13 of the screen height less 25dp, times a dimension factor. For
        // example, 1920 px at density 3 gives 1920-75=1845, and 4.5*1845/13 ≈ 638.7 before the
        // factor.
        int imageHeight = (int) (4.5f * screenHeight / 13f * activity2.getResources().getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
        ViewGroup.LayoutParams lp = exerciseImage.getLayoutParams();
        lp.height = imageHeight;
        // Width keeps a 480:420 ratio, e.g. height 630 gives width 720.
        lp.width = (int) (imageHeight * 480f / 420f);
        exerciseImage.setLayoutParams(lp);
        try {
            Bundle bundle = getArguments();
            int type = AppPrefs.getCurrentType(activity2);
            int currentIndex = bundle.getInt("index", 0);
            String[] exerciseNames = WorkoutHelper.getExerciseNames(activity2, type);
            List<Action> list = WorkoutHelper.getActions(activity2, type);
            exercises = list;
            if (exerciseNames != null) {
                // An out-of-range index is clamped to the last name and saved as current_task,
                // e.g. index 12 with 10 names becomes 9.
                if (currentIndex >= exerciseNames.length) {
                    currentIndex = exerciseNames.length - 1;
                    AppPrefs.saveCacheInt(activity2, "current_task", currentIndex);
                }
                infoText.setText(exerciseNames[currentIndex]);
            }
            // If the action list has no entry at this index, get throws, and the catch below skips
            // the animator and video-button setup.
            Action action = list.get(currentIndex);

            exerciseAnimator = new ExerciseAnimator(activity2, exerciseImage,
                    TimeUtils.buildItemList(activity2, type, action.actionId), lp.width, lp.height, "ready");
            exerciseAnimator.showNextFrame();
            // The current action's exercise decides whether the video button is shown.
            ExerciseVo item = ExercisesUtils.getInstance(activity2).exercises.get(action.actionId);
            if (item != null) {
                if (TextUtils.isEmpty(item.videoUrl)) {
                    videoButton.setVisibility(View.GONE);
                } else {
                    videoButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        int size = getArguments().getInt("size");
        // This index is read again without the clamp above, so the progress bar uses the raw
        // argument.
        int currentIndex = getArguments().getInt("index");
        // Progress uses 100 units per exercise, e.g. index 3 of 10 sets 300 of 1000, which fills
        // three whole segments.
        progressBar.setMax(size * 100);
        progressBar.setProgress(currentIndex * 100);
        int itemWidth = (int) ((float) getResources().getDisplayMetrics().widthPixels / size);
        // Up to 20 exercises get one inflated segment each; more than 20 get a single translucent
        // grey background instead.
        if (size <= 20) {
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(activity2).inflate(R.layout.td_item_progress_bg, null);

                // The first segment hides its divider line, so only later segments show one.
                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    View lineView = view.findViewById(R.id.td_divide_line);
                    lineView.setVisibility(View.GONE);
                } else {
                    if (i == size - 1) {
                        // The last segment takes the leftover width to absorb rounding, e.g. 1080
                        // px over 7 gives 154 each, and the last gets 1080-6*154=156.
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

        int width = activity2.getResources().getDisplayMetrics().widthPixels;
        // Countdown size is 3.5/12 of the screen width times a dimension factor, e.g. 1080 px
        // gives 315 before the factor.
        int countdownSize = (int) (3.5f * width / 12f * activity2.getResources().getDimension(R.dimen.fragment_pause_view_zoom_out_factor));
        progressView = new CircularCountdownView(activity2, countdownSize);
        progressView.setTextColor(R.color.md_black_87);
        progressView.setCountChangeListener(new LeftCountProvider(this));
        progressView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownLayout.addView(progressView);

        int totalCounts = AppPrefs.getCacheInt(activity2, "total_counts", 30);
        progressView.setSpeed(totalCounts);
        // Elapsed is total minus left, e.g. 30 and 12 give 18; with nothing cached, the defaults
        // give 30 elapsed.
        progressView.setElapsedSeconds(totalCounts - AppPrefs.getCacheInt(activity2, "left_counts", 0));

        // On screens 320 px tall or shorter, the inherited ad area is hidden when there is one.
        if (activity2.getResources().getDisplayMetrics().heightPixels <= 320) {
            if (adLayout != null) {
                adLayout.setVisibility(View.GONE);
            }
        }

        startTimer();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator may be null if setup threw before it was created.
        ExerciseAnimator exerciseAnimator = this.exerciseAnimator;
        if (exerciseAnimator != null) {
            exerciseAnimator.stop(true);
        }
    }

    @Override
    public String getLogTag() {
        return "ExerciseIntroFragment";
    }

    @Override
    public void refreshProgress() {
        super.refreshProgress();
        if (isAdded()) {
            totalTimeText.setText("" + TimeUtils.formatTime(AppPrefs.getLeftExerciseTime(activity2)));
        }
    }

    /**
     * Resynchronises the countdown with the cached counts, then undoes the pause set by
     * openExerciseInfo: it clears paused, restarts the timer and unpauses the animator.
     */
    @Override
    public void updateToolbar() {
        if (progressView != null) {
            int totalCounts = AppPrefs.getCacheInt(activity2, "total_counts", 30);
            int leftCounts = AppPrefs.getCacheInt(activity2, "left_counts", 0);
            progressView.setElapsedSeconds(totalCounts - leftCounts);
        }
        paused = false;
        startTimer();
        if (null != exerciseAnimator) {
            exerciseAnimator.setPaused(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Frames stop advancing while the fragment is paused; onResume restarts them.
        if (null != exerciseAnimator) {
            exerciseAnimator.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != exerciseAnimator) {
            exerciseAnimator.setPaused(false);
        }
    }
}
