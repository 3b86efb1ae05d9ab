/*
 * Builds the rest screen shown between exercises. It reads the current task index and countdown
 * counts from cached preferences and shows the next exercise's animation, name and reps or time.
 * It sizes a circular countdown and a segmented progress strip, and wires the skip, previous, next
 * and add-time buttons. On the last exercise with warm-up off, and only while isSoundOn is false,
 * it preloads an interstitial ad and a result native ad. Timed refreshes go through updateToolbar,
 * which resyncs the countdown from preferences, and the pause and resume callbacks pause the image
 * animator.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.request.RequestList;
import ad.mediation.loader.InterstitialLoader;
import ad.mediation.adapter.ToggleAdapter;
import app.ads.InterstitialAd;
import app.ads.NativeCardAd;
import app.ads.ResultNativeAd;
import app.core.Analytics;
import app.core.DefaultWorkout;
import app.core.ExerciseAnimator;
import app.exercise.model.ExerciseVo;
import app.model2.Action;
import LocaleUtilsPackage.LocaleUtils;
import app.settings2.AppPrefs;
import app.settings2.WorkoutSettings;
import app.share.WorkoutHelper;
import ResourceUtilsPackage.TextJoiner;
import app.util.TimeUtils;
import app.workout.view.CircularCountdownView;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

/**
 * 休息界面
 */
public class RestFragment extends TimedRefreshFragment {
    public LinearLayout progressBgLayout;
    public ProgressBar progressBar;
    public ImageView btnPre;
    public ImageView btnNext;
    public TextView tvTime;
    public LinearLayout countdownLayout;
    public Button btnSkip;
    public TextView tvExercise;
    public CardView nativeAdLayout;
    public ImageView ivExercise;
    public LinearLayout rootLayout;
    public LinearLayout bottomLayout;
    public TextView tvNext;
    public TextView tvAddTime;
    /**
     * The action for the next exercise, looked up by the cached current_task index. It stays null
     * if that lookup fails, and then the reps or time suffix is left off the label.
     */
    public Action exerciseAction;
    /**
     * Plays the next exercise's frames in "rest" mode. It is paused in onPause, unpaused in
     * onResume and updateToolbar, and stopped in onDestroy.
     */
    public ExerciseAnimator imageAnimator;
    public View rootView;
    /**
     * The hosting activity, captured in onCreateView. Every preference read, broadcast and service
     * call here goes through it.
     */
    public FragmentActivity activity3;
    public boolean countdownFinished;

    /**
     * Marks the fragment paused and broadcasts command 16 to the countdown service receiver
     * action. A fragment that is not attached is skipped, so no broadcast goes out after detach.
     */
    public static void sendCountDownCommand(RestFragment restFragment) {
        if (restFragment.isAdded()) {
            restFragment.paused = true;
            Intent serIntent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
            serIntent.putExtra("command", 16);
            restFragment.activity3.sendBroadcast(serIntent);
        }
    }

    /**
     * This only runs inside ExerciseActivity. It stops CountDownService, clears the native ad
     * views and has the activity restart the round. Failures are printed and not rethrown.
     */
    public static void stopCountDown(RestFragment restFragment) {
        try {
            if (restFragment.activity3 instanceof ExerciseActivity) {
                restFragment.activity3.stopService(new Intent(restFragment.activity3, CountDownService.class));
                restFragment.nativeAdLayout.removeAllViews();
                ((ExerciseActivity) restFragment.activity3).restartRound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLogTag() {
        return "FragmentRestMale";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity3 = getActivity();
        Analytics.sendScreenView(
                activity3,
                "休息界面"
        );
        // The view is inflated with no parent, so root layout params from the XML are not applied.
        // The fragment system attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_rest_male, null);
        progressBar = rootView.findViewById(R.id.td_progress);
        progressBgLayout = rootView.findViewById(R.id.td_progress_bg_layout);
        btnPre = rootView.findViewById(R.id.btn_pre);
        btnNext = rootView.findViewById(R.id.btn_next);

        tvTime = rootView.findViewById(R.id.tv_time);
        countdownLayout = rootView.findViewById(R.id.ly_countdown);
        btnSkip = rootView.findViewById(R.id.btn_skip);
        tvExercise = rootView.findViewById(R.id.tv_exercise);
        ivExercise = rootView.findViewById(R.id.iv_exercise);
        nativeAdLayout = rootView.findViewById(R.id.ly_native_ad);
        rootLayout = rootView.findViewById(R.id.ly_root);
        bottomLayout = rootView.findViewById(R.id.ly_bottom);
        tvNext = rootView.findViewById(R.id.tv_next);
        tvAddTime = rootView.findViewById(R.id.tv_add_time);

        // A large background drawable can run out of memory; catching that keeps the screen usable
        // without a background.
        try {
            rootLayout.setBackgroundResource(R.drawable.bg_exercise_rest);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }


        int planId = AppPrefs.getCurrentType(activity3);
        int index = AppPrefs.getCacheInt(activity3, "current_task", 0);
        AppPrefs.getShuffledRound(activity3, index);
        String[] names = WorkoutHelper.getExerciseNames(activity3, planId);
        if (names != null) {
            // Clamps a stale index to the last exercise and saves it back. Example: 8 names and a
            // cached index of 10 give 7.
            if (index >= names.length) {
                index = names.length - 1;
                AppPrefs.saveCacheInt(activity3, "current_task", index);
            }
            // The preload runs only when isSoundOn is false, on the last exercise and with warm-up
            // off. Setting isSoundOn to true afterwards keeps it from running again on a later rest
            // screen.
            if (!WorkoutSettings.getInstance(activity3).isSoundOn) {
                if (index == names.length - 1 && !AppPrefs.isWarmUpEnabled(activity3)) {
                    // preload ads
                    InterstitialAd interstitialAd = InterstitialAd.getInstance();
                    FragmentActivity context = activity3;
                    // The labeled block lets a fresh, ready ad skip the reload with one break,
                    // while still reaching the native ad load below.
                    loadAd:
                    {
                        // With remove_ads set, the interstitial step is skipped entirely, but the
                        // native result ad still loads.
                        if (!AppPrefs.getBooleanValue(context, "remove_ads", false)) {
                            InterstitialLoader loader = interstitialAd.loader;
                            if (loader != null) {
                                ToggleAdapter mediationAd = loader.mediationAd;
                                // Age is only checked for a ready ad. When there is no loader or
                                // the ad is not ready, control falls straight through to a new
                                // load.
                                if (mediationAd != null ? mediationAd.isReady() : false) {
                                    long elapsed = System.currentTimeMillis()
                                            - AppPrefs.getLongValue(context, "last_interstitial_ad_load_time", 0L);
                                    String config = LocaleUtils.getConfigJson(context);
                                    // The default timeout is 3,300,000 ms, which is 55 minutes. A
                                    // config value named interstitialad_timeout_interval overrides
                                    // it, and bad JSON leaves the default in place.
                                    long timeout = 3300000L;
                                    if (!config.equals("")) {
                                        try {
                                            JSONObject object = new JSONObject(config);
                                            if (object.has("interstitialad_timeout_interval")) {
                                                timeout = object.getLong("interstitialad_timeout_interval");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // 已加载的广告未超时则不重新加载
                                    if (elapsed <= timeout) {
                                        break loadAd;
                                    }
                                    // Reached only when a ready ad is older than the timeout, so
                                    // it is destroyed before the new request replaces the loader.
                                    interstitialAd.destroyAd(context);
                                }
                            }
                            RequestList requestList = interstitialAd.loadInterstitial(context);
                            interstitialAd.loader = new InterstitialLoader(context, requestList);
                            // Saving the load time restarts the age check, so the next rest screen
                            // keeps this ad until it passes the timeout.
                            AppPrefs.saveLongValue(context, "last_interstitial_ad_load_time", System.currentTimeMillis());
                        }
                    }
                    ResultNativeAd.getInstance().load(activity3);
                    WorkoutSettings.getInstance(activity3).isSoundOn = true;
                }
            }

            String currentName = names[index];

            float mDensity = activity3.getResources().getDisplayMetrics().density;
            int screenHeight = activity3.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = activity3.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams imageParams = ivExercise.getLayoutParams();
            imageParams.height = (int) getResources().getDimension(R.dimen.rest_pause_bottom_height);
            // The image height comes from a dimension resource and the width is 1.41 times that.
            // For example, a height of 300 px gives a width of 423.
            imageParams.width = (int) (imageParams.height * 1.41);

            ivExercise.setLayoutParams(imageParams);

            // 开始动画
            try {
                // Only OutOfMemoryError is caught here. The animator's first frame is shown, but
                // it is not unpaused here; onResume does that.
                exerciseAction = WorkoutHelper.getActions(activity3, AppPrefs.getCurrentType(activity3)).get(index);
                Objects.requireNonNull(exerciseAction);
                imageAnimator = new ExerciseAnimator(activity3, ivExercise, TimeUtils.buildItemList(activity3, planId, exerciseAction.actionId),
                        imageParams.width, imageParams.height, "rest");
                imageAnimator.showNextFrame();
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }

            //设置头部view最大高度和宽度
            float viewWidth = screenWidth * 3.5f / 12;
            int mStrokeWidth = (int) (viewWidth * (activity3.getResources().getDimension(R.dimen.fragment_pause_view_zoom_out_factor)));
            progressView = new CircularCountdownView(activity3, mStrokeWidth);

            // LeftCountProvider2 is the listener that gets this countdown's count changes.
            progressView.setCountChangeListener(new LeftCountProvider2(this));

            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressView.setLayoutParams(layoutParams);


            countdownLayout.addView(progressView);
            //设置休息时间的速度和已经休息的时间
            int totalTime = AppPrefs.getCacheInt(activity3, "total_counts", 30);
            progressView.setSpeed(totalTime);
            // The elapsed seconds are the total minus those left. Example: a total of 30 with 12
            // left starts the circle at 18.
            int doneCounts = totalTime - AppPrefs.getCacheInt(activity3, "left_counts", 0);
            progressView.setElapsedSeconds(doneCounts);
            countdownLayout.getLayoutParams().width = mStrokeWidth;
            countdownLayout.getLayoutParams().height = mStrokeWidth;

            // The label starts as the 1-based position over the total task count, then the name.
            // For example, index 2 of 10 gives "3/10 " plus the name.
            String succesTxt = (index + 1) + "/" + AppPrefs.getCacheInt(activity3, "current_total_task", DefaultWorkout.exercises.length)
                    + " " + currentName;

            tvNext.setText(R.string.next);
            if (exerciseAction != null) {
                Map<Integer, ExerciseVo> exerciseVoMap = ExercisesUtils.getInstance(activity3).exercises;
                ExerciseVo exercise = exerciseVoMap.get(exerciseAction.actionId);
                if (exercise != null) {
                    String text;
                    // A unit of "s" means a timed exercise, so the time is formatted. Any other
                    // unit is shown as a count, such as "x 12".
                    if (!TextUtils.equals("s", exercise.unit)) {
                        text = "x " + exerciseAction.time;
                    } else {
                        text = TimeUtils.formatTime(exerciseAction.time);
                    }
                    succesTxt = TextJoiner.join(succesTxt, " ", text);
                }
            }
            tvExercise.setText(succesTxt);


            int currentTask = AppPrefs.getCacheInt(activity3, "current_task", 0);
            int currTotalTask = AppPrefs.getCacheInt(activity3, "current_total_task", DefaultWorkout.exercises.length);
            // Both values are scaled by 100. Example: 10 tasks and current task 3 give a max of
            // 1000 and a progress of 300, a 30% fill.
            progressBar.setMax(currTotalTask * 100);
            progressBar.setProgress(currentTask * 100);

            // Example: 1080 px over 7 tasks gives segments of 154 px. The last segment takes the
            // rounding remainder, 1080 − 154×6 = 156, so the strip spans the full width.
            int progressWidth = (int) (getResources().getDisplayMetrics().widthPixels / (float) currTotalTask);
            // More than 20 segments would be too thin, so a flat grey background is drawn instead.
            if (currTotalTask <= 20) {
                for (int i = 0; i < currTotalTask; i++) {
                    View v = LayoutInflater.from(activity3).inflate(R.layout.td_item_progress_bg, null);
                    // The first segment hides its divider line, so dividers appear only between
                    // segments.
                    if (i == 0) {
                        v.setLayoutParams(new ViewGroup.LayoutParams(progressWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                        View line = v.findViewById(R.id.td_divide_line);
                        line.setVisibility(View.GONE);
                    } else if (i == currTotalTask - 1) {
                        int width = getResources().getDisplayMetrics().widthPixels - progressWidth * (currTotalTask - 1);
                        v.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

                    } else {
                        v.setLayoutParams(new ViewGroup.LayoutParams(progressWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                    }
                    progressBgLayout.addView(v);
                }
            } else {
                progressBgLayout.setBackgroundColor(0xd0d8d8d8);
            }
            tvTime.setText(TimeUtils.formatTime(AppPrefs.getLeftExerciseTime(activity3)));
            // The native card is made visible only when an ad was actually shown, and its cover
            // style is applied at once.
            if (NativeCardAd.getInstance().showAd(activity3, nativeAdLayout)) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                updateAdVisibility(true);
            }
            FragmentActivity prefsContext = activity3;
            boolean hasAddNextExerciseRestTime;
            // The read is done while holding the AppPrefs class lock.
            synchronized (AppPrefs.class) {
                hasAddNextExerciseRestTime = AppPrefs.getCachePrefs(prefsContext)
.getBoolean("has_add_rest_time_curr_exercise", false);
            }
            // The add-time button shows only while no extra rest has been added for the current
            // exercise. After that it becomes invisible but keeps its space.
            if (!hasAddNextExerciseRestTime) {
                tvAddTime.setVisibility(View.VISIBLE);
            } else {
                tvAddTime.setVisibility(View.INVISIBLE);
            }
            //添加自适应监听
            NativeCardAd.getInstance().listener = new AdLoadCallback(this);

            btnSkip.setOnClickListener(new ExerciseNextListener(this));

            bottomLayout.setOnClickListener(new RestBottomClickListener(this));
            tvAddTime.setOnClickListener(new AddRestTimeClickListener(this));
            // Called with false so the cover style is applied only when no ad is loaded, through
            // the posted check.
            updateAdVisibility(false);
            // There is no previous exercise at index 0, so that button is removed from the layout.
            if (index == 0) {
                btnPre.setVisibility(View.GONE);
            } else {
                btnPre.setVisibility(View.VISIBLE);
            }
            //上一运动
            btnPre.setOnClickListener(new RestPreviousClickListener(this));
            //跳过运动
            btnNext.setOnClickListener(new RestNextClickListener(this));
        }

        // On screens 320 px tall or less, the ad layout is hidden to leave room for the countdown.
        // This runs even when the exercise names are null.
        if (activity3.getResources().getDisplayMetrics().heightPixels <= 320 && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
        // The timer starts whether or not the names loaded, so updateToolbar refreshes still
        // arrive.
        startTimer();
        return rootView;
    }

    /**
     * Releases the countdown view, stops the animator and detaches the skip listener, so no
     * callbacks reach views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownLayout != null) {
            progressView = null;
            countdownLayout.removeAllViews();
        }
        if (imageAnimator != null) {
            imageAnimator.stop(true);
        }
        if (btnSkip != null) {
            btnSkip.setOnClickListener(null);
        }
    }

    /**
     * If no ad is loaded, it posts a check to bottomLayout so it runs after layout; when the
     * bottom view is ready, it records the ad as shown and styles both ad containers. If an ad is
     * loaded, the styling is applied only when isAnim is true. Either path returns early once the
     * fragment is detached.
     */
    public void updateAdVisibility(boolean isAnim) {
        if (!isAdded()) {
            return;
        }
        if (!TimeUtils.isAdLoaded(activity3)) {//没有广告展示
            bottomLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may detach before the posted check runs, so this is checked
                    // again.
                    if (!isAdded()) {
                        return;
                    }
                    if (TimeUtils.isViewReady(bottomLayout)) {
                        TimeUtils.setAdShown(activity3, true);
                        NativeCardAd manager = NativeCardAd.getInstance();
                        manager.applyCoverStyle(manager.adContainer);
                        manager.applyCoverStyle(manager.pendingContainer);
                    }
                }
            });

        } else {
            if (isAnim) {
                NativeCardAd manager = NativeCardAd.getInstance();
                manager.applyCoverStyle(manager.adContainer);
                manager.applyCoverStyle(manager.pendingContainer);
            }
        }
    }

    /**
     * Resyncs the countdown's elapsed seconds from the cached counts, using the same formula as in
     * onCreateView. It then restarts the timer, unpauses the animator and shows the native ad
     * again.
     */
    @Override
    public void updateToolbar() {
        if (!isAdded()) {
            return;
        }
        if (progressView != null) {
            progressView.setElapsedSeconds(AppPrefs.getCacheInt(activity3, "total_counts", 30) - AppPrefs.getCacheInt(activity3, "left_counts", 0));
        }
        startTimer();
        if (imageAnimator != null) imageAnimator.setPaused(false);
        NativeCardAd.getInstance().showAd(activity3, nativeAdLayout);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (imageAnimator != null) imageAnimator.setPaused(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (imageAnimator != null) imageAnimator.setPaused(false);
    }
}
