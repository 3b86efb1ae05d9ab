/*
 * Shows the details of one action of the current plan, with previous and next browsing, an image
 * animation, a video link and a close button. currentIndex starts from the cached "current_task",
 * and for routine plans the first load replaces it with the "beginExercise" argument. loadExercise
 * reads the plan's actions, builds a new ExerciseAnimator for the current action's images, fills
 * in the title, description, position and each-side hint, and routes every click to onClick.
 * onClick moves currentIndex, lets updateArrows clamp it to the list bounds, and reloads. Close
 * forwards to the listener given to the constructor.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;

import app.core.Analytics;
import app.core.EventReporter;
import app.core.ExerciseAnimator;
import app.core.LanguageHelper;
import app.core.VideoUrls;
import app.exercise.model.ExerciseVo;
import app.model.ItemList;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * Display exercise information.
 */
@Deprecated
public class ExerciseInfoFragment extends BaseAdFragment implements View.OnClickListener {

    public ImageView imageView;
    public TextView detailView;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView currentPositionView;
    public TextView titleView;
    public TextView totalPositionView;
    public View rootView;
    public TextView videoButton;
    public TextView alternationPauseView;
    public ExerciseAnimator animator;
    public LinearLayout nativeAdLayout;
    public ImageView closeButton;
    /**
     * Actions of the current plan, fetched again on every loadExercise.
     */
    public List<Action> exercises;
    public int currentIndex;
    /**
     * Receives close clicks. It is null with the no-argument constructor, and then close only
     * hides the ad layout.
     */
    public View.OnClickListener closeListener;
    public int planId;
    public Activity activity;
    public Action currentExercise;
    /**
     * True until the first loadExercise of this view applies the "beginExercise" argument.
     * onCreateView sets it again, so each new view applies the argument once.
     */
    private boolean applyBeginExercise;

    public ExerciseInfoFragment(View.OnClickListener l) {
        closeListener = l;
    }

    public ExerciseInfoFragment() {

    }

    @Override
    public String getLogTag() {
        return ExerciseInfoFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.layout_exercise_info, null);

        // The start index comes from the cache and is 0 when absent.
        currentIndex = AppPrefs.getCacheInt(activity, "current_task", 0);
        applyBeginExercise = true;

        imageView = rootView.findViewById(R.id.iv_exercise);
        titleView = rootView.findViewById(R.id.tv_title);
        detailView = rootView.findViewById(R.id.tv_detail);
        currentPositionView = rootView.findViewById(R.id.tv_pos_curr);
        totalPositionView = rootView.findViewById(R.id.tv_pos_total);
        previousButton = rootView.findViewById(R.id.btn_previous);
        nextButton = rootView.findViewById(R.id.btn_next);
        closeButton = rootView.findViewById(R.id.iv_close);
        videoButton = rootView.findViewById(R.id.tv_video);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_layout);
        ScrollView scrollView = rootView.findViewById(R.id.scrollview);
        alternationPauseView = rootView.findViewById(R.id.tv_alternation_pause);

        loadExercise();

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            // The animator is stopped before the base class's onDestroy runs.
            animator.stop(true);
        }
        super.onDestroy();
        EventReporter.getInstance().reportEvent("ExerciseInfoFragment onDestroy");
    }

    public final void updateArrows() {
        // updateArrows clamps currentIndex into 0..size-1 and switches an arrow to its disabled
        // icon at either end. For example, pressing previous on the first item gives -1, which
        // becomes 0. On an empty list the second check sets the index to -1. While detached,
        // nothing is clamped.
        if (!isAdded()) {
            return;
        }
        if (currentIndex <= 0) {
            currentIndex = 0;
            previousButton.setImageResource(R.drawable.ic_pre_disable);
            previousButton.setBackgroundResource(R.color.no_color);
        } else {
            previousButton.setImageResource(R.drawable.ic_pre);
        }

        if (currentIndex >= exercises.size() - 1) {
            currentIndex = exercises.size() - 1;
            nextButton.setImageResource(R.drawable.ic_next_disable);
            nextButton.setBackgroundResource(R.color.no_color);
        } else {
            nextButton.setImageResource(R.drawable.ic_next);

        }
    }

    /**
     * Load the exercise information
     */
    public final void loadExercise() {
        // Nothing loads while the fragment is detached.
        if (!isAdded()) {
            return;
        }

        planId = AppPrefs.getCurrentType(activity);
        exercises = WorkoutHelper.getActions(activity, planId);
        if (exercises != null) {
            // For routine plans, the start position comes from the "beginExercise" argument and
            // replaces the cached "current_task". This runs only on the first load of the view.
            if (WorkoutHelper.isRoutineType(planId) && applyBeginExercise) {
                applyBeginExercise = false;
                Bundle arguments = getArguments();
                currentIndex = arguments.getInt("beginExercise", 0);
            }
        }

        // An index past the end stops the load. The next check covers an empty list and a null
        // action.
        if (exercises == null ||
                (currentIndex > exercises.size() - 1)) {
            return;
        }

        if (exercises == null || exercises.size() == 0 || exercises.get(currentIndex) == null) {
            return;
        }
        currentExercise = exercises.get(currentIndex);
        int prefWorkout = currentExercise.actionId;
        // The images are those of the current action's exercise.
        ItemList exerciseImages = WorkoutHelper.getImageUris(activity, prefWorkout);
        if (currentExercise != null) {

            ExerciseVo vo = ExercisesUtils.getInstance(activity).exercises.get(currentExercise.actionId);
            if (vo == null) {
                return;
            }

            // Any earlier animator is stopped before a new one is built for this action's images,
            // drawn at 276 by 242 dp.
            if (animator != null) {
                animator.stop(false);
            }
            int width = getResources().getDisplayMetrics().widthPixels;
            animator = new ExerciseAnimator(activity, imageView, exerciseImages,
                    TimeUtils.dpToPx(getContext(), 276f),
                    TimeUtils.dpToPx(getContext(), 242f), "exerciseinfo");
            animator.showNextFrame();
            animator.setPaused(false);

            // Counted exercises read "Name x 12", and the "s" unit changes this to "Name 12s".
            String title = vo.name + " x " + currentExercise.time;
            if (TextUtils.equals(vo.unit, "s")) {
                title = vo.name + " " + currentExercise.time + "s";
            }
            TimeUtils.setTextSafely(titleView, title);
            TimeUtils.setTextSafely(detailView, vo.introduction);
            // The position is shown one-based: index 0 of 8 actions shows 1 and /8.
            TimeUtils.setTextSafely(currentPositionView, currentIndex + 1 + "");
            TimeUtils.setTextSafely(totalPositionView, "/" + exercises.size());

            updateArrows();

            // set video button
            videoButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            videoButton.getPaint().setAntiAlias(true);

            // set click listener
            nextButton.setOnClickListener(this);
            previousButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            videoButton.setOnClickListener(this);

            // The video link is hidden when VideoUrls gives no URL for this exercise.
            if (TextUtils.isEmpty(VideoUrls.getInstance(activity).getVideoUrl(vo))) {
                videoButton.setVisibility(View.GONE);
            } else {
                videoButton.setVisibility(View.VISIBLE);
            }

            String unit = vo.unit;
            // Alternating counted exercises show the each-side text followed by " x " and the
            // count. Right-to-left languages put the count first and align the text to the right.
            if (!TextUtils.equals(unit, "s") && vo.alternating) {
                alternationPauseView.setVisibility(View.VISIBLE);
                String eachSide = getString(R.string.td_each_side) + " x " + currentExercise.time;
                if (LanguageHelper.isRtlLanguage(getContext())) {
                    // right-to-left layouts align the text to the right edge
                    alternationPauseView.setGravity(Gravity.RIGHT);
                    eachSide = currentExercise.time + " x " + getString(R.string.td_each_side);
                }
                alternationPauseView.setText(eachSide);
            } else {
                alternationPauseView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a plan lookup has produced a list.
        if (exercises == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                Analytics.sendEvent(activity, "运动说明界面", "点击next", "");
                // 下一个
                currentIndex++;
                // updateArrows clamps the index before loadExercise uses it.
                updateArrows();
                loadExercise();
                return;

            case R.id.btn_previous:
                Analytics.sendEvent(activity, "运动说明界面", "点击pre", "");
                // 上一个
                currentIndex--;
                // Previous works like next: clamp the index, then reload.
                updateArrows();
                loadExercise();
                return;

            case R.id.iv_close:
                Analytics.sendEvent(activity, "运动说明界面", "点击close", "");
                // 关闭按钮
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
                // Closing also hides the native ad layout while the fragment is attached.
                if (isAdded() && nativeAdLayout != null) {
                    nativeAdLayout.setVisibility(View.GONE);
                }
                return;

            case R.id.tv_video:
                // 观看视频
                if (isAdded()) {
                    Analytics.sendEvent(activity, "运动说明界面", "点击watchvideo", "");
                    EventReporter.getInstance().reportEvent("运动说明界面-点击watchvideo");
                    Analytics.sendEvent(activity, "Medical examination form", "youtube视频点击数", "From 运动界面");
                    // The shared VideoUrls instance is created under a lock on the class if it
                    // doesn't exist yet, so the lookup below has an instance to use.
                    synchronized (VideoUrls.class) {
                        if (VideoUrls.sharedInstance == null) {
                            VideoUrls.sharedInstance = new VideoUrls(activity);
                        }
                    }
                    Context context = activity;
                    if (context != null) {
                        ExerciseVo vo = ExercisesUtils.getInstance(context).exercises.get(currentExercise.actionId);
                        String url;
                        if (vo != null) {
                            url = VideoUrls.sharedInstance.getVideoUrl(vo);
                        } else {
                            // Without exercise details the URL is empty.
                            url = "";
                        }
                        // try the YouTube app first, then any app that can open the link
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The first attempt is limited to the YouTube app package. If starting it
                        // throws, for example because no activity handles it, a second intent
                        // without a package is tried, and a failure there is printed.
                        try {
                            intent.setPackage("com.google.android.youtube");
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                                fallbackIntent.setData(Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(fallbackIntent);
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The animation pauses and resumes with the fragment, and each lifecycle step is reported
        // to EventReporter.
        if (animator != null) {
            animator.setPaused(true);
        }
        EventReporter.getInstance().reportEvent("ExerciseInfoFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.setPaused(false);
        }
        EventReporter.getInstance().reportEvent("ExerciseInfoFragment onResume");
    }
}
