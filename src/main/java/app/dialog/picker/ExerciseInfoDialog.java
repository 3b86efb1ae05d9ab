/*
 * A dialog fragment that shows one exercise at a time from a list of reminders: its animated
 * frames, its name and introduction, and its position in the list, with buttons to step, replace,
 * close or open the video view. onCreateView sizes the dialog from the screen, binds the views and
 * calls loadExercise, which looks the exercise up by id and builds a new animator. The previous
 * and next buttons move currentIndex, clamp it in updateNavigationButtons and reload. The animator
 * is stopped whenever it is replaced, on attach, and when the view is destroyed.
 */
package app.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.ArrayList;

import app.core.Analytics;
import app.core.ExerciseAnimator;
import app.core.PrefsHelper;
import app.exercise.model.ExerciseVo;
import app.model.Reminder;
import app.model2.Action;
import app.share.WorkoutHelper;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;
import weightloss.loseweight.workout.fitness.ui.ReplaceExerciseActivity;

/**
 * 运动详情
 */
public class ExerciseInfoDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Exercises to step through. This is null after the no-argument constructor, and then
     * loadExercise and onClick return without doing anything.
     */
    public ArrayList<Reminder> actions;
    public int dialogWidth;
    public int dialogHeight;
    /**
     * A new animator is built by each loadExercise call. The previous one is stopped before it is
     * replaced, on attach and in onDestroyView.
     */
    public ExerciseAnimator videoPlayer;
    /**
     * Position in actions; updateNavigationButtons clamps it into 0..size-1 after every step.
     */
    public int currentIndex;
    public int sourceType;
    /**
     * Set by loadExercise and read by the replace and video clicks.
     */
    public Reminder currentAction;

    // UI references
    public ImageView exerciseImage;
    public TextView titleText;
    public TextView detailText;
    public TextView currentPositionText;
    public TextView totalPositionText;
    public ScrollView scrollView;
    public Button replaceButton;
    public Button closeButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView videoButton;

    /**
     * The framework uses this constructor when it re-creates the fragment; it leaves actions null.
     */
    public ExerciseInfoDialog() {
    }

    /**
     * 创建动作详情dialog
     *
     * @param actions      动作列表
     * @param currentIndex 当前选择的动作的索引
     */
    public ExerciseInfoDialog(ArrayList<Reminder> actions, int currentIndex, int sourceType) {
        this.sourceType = sourceType;
        this.actions = actions;
        this.currentIndex = currentIndex;
    }

    /**
     * Skips a null manager and a dialog that is already showing. Exceptions from super.show, such
     * as the one raised once the host's state is saved, are printed rather than rethrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        if (videoPlayer != null) {
            videoPlayer.stop(true);
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        if (videoPlayer != null) {
            videoPlayer.stop(true);
        }
        super.onDestroyView();
    }

    /**
     * Only dismisses a dialog that is showing, and prints any failure the way show does, so a
     * second call or a late call does not throw.
     */
    @Override
    public void dismiss() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sizes must be set before initViews, which sizes the root layout from them, and initViews
     * must run before loadExercise, which fills the views; on a 1080 × 1920 screen the dialog is
     * 945 × 1344 px. requestFeature works here because DialogFragment sets the dialog's content
     * only after onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        dialogWidth = 7 * screenWidth / 8;
        dialogHeight = 70 * screenHeight / 100;

        View view = inflater.inflate(R.layout.dialog_exercise_info, container);
        initViews(view);
        loadExercise();

        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    private void initViews(View view) {
        LinearLayout rootLayout = view.findViewById(R.id.ly_root);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogHeight));

        exerciseImage = view.findViewById(R.id.iv_exercise);

        titleText = view.findViewById(R.id.tv_title);
        detailText = view.findViewById(R.id.tv_detail);
        currentPositionText = view.findViewById(R.id.tv_pos_curr);
        totalPositionText = view.findViewById(R.id.tv_pos_total);
        replaceButton = view.findViewById(R.id.btn_replace);
        closeButton = view.findViewById(R.id.btn_close);
        previousButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);
        videoButton = view.findViewById(R.id.iv_video);
        scrollView = view.findViewById(R.id.scrollView); // 注意：id 是 scrollView
    }

    /**
     * 加载动作,更新界面
     */
    public void loadExercise() {
        if (!isAdded()) {
            return;
        }
        if (actions == null) {
            return;
        }
        currentAction = actions.get(currentIndex);
        if (currentAction != null && currentAction.items != null) {
            ExercisesUtils exerciseInfoHelper = ExercisesUtils.getInstance(getContext());
            // When no exercise matches the action's id, the views keep their previous content and
            // only the scroll handling below runs.
            ExerciseVo exercise = exerciseInfoHelper.exercises.get(currentAction.id);
            if (exercise != null) {
                if (videoPlayer != null) {
                    videoPlayer.stop(false);
                }

                ViewGroup.LayoutParams layoutParams = exerciseImage.getLayoutParams();
                // Image height and frame size both follow the dialog width: at 945 px wide the
                // image is 378 px tall and the frames are 315 × 315. The params object is changed
                // in place.
                layoutParams.height = dialogWidth * 4 / 10;
                videoPlayer = new ExerciseAnimator(getContext(), exerciseImage, currentAction.items, dialogWidth / 3, dialogWidth / 3);
                videoPlayer.showNextFrame();
                videoPlayer.setPaused(false);

                titleText.setText(exercise.name);
                detailText.setText(exercise.introduction);

                // Position is shown 1-based: index 2 of 5 reads "3" and "/5".
                currentPositionText.setText((currentIndex + 1) + "");
                totalPositionText.setText("/" + actions.size());
                updateNavigationButtons();
                if (sourceType == 21) {
                    replaceButton.setVisibility(View.GONE);
                }
                nextButton.setOnClickListener(this);
                previousButton.setOnClickListener(this);
                replaceButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                videoButton.setOnClickListener(this);

                // The video button appears only when VideoUrls returns a non-empty URL for this
                // exercise.
                if (TextUtils.isEmpty(app.core.VideoUrls.getInstance(getContext()).getVideoUrl(exercise))) {
                    videoButton.setVisibility(View.GONE);
                } else {
                    videoButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // On screens 480 px wide or narrower the scrollbar stays visible instead of fading. Every
        // load scrolls back to the top, so a new introduction starts at its first line.
        if (getResources().getDisplayMetrics().widthPixels <= 480) {
            scrollView.setScrollbarFadingEnabled(false);
        }
        scrollView.scrollTo(0, 0);
    }

    /**
     * Clamps currentIndex into range and shows the disabled arrow image at either end. It also
     * undoes a step past the end: with 5 actions at index 4, next raises the index to 5, this sets
     * it back to 4, and the same exercise is reloaded.
     */
    public final void updateNavigationButtons() {
        if (currentIndex <= 0) {
            currentIndex = 0;
            previousButton.setImageResource(R.drawable.ic_pre_disable);
            previousButton.setBackgroundResource(R.color.no_color);
        } else {
            previousButton.setImageResource(R.drawable.ic_pre);
        }

        if (currentIndex >= actions.size() - 1) {
            currentIndex = actions.size() - 1;
            nextButton.setImageResource(R.drawable.ic_next_disable);
            nextButton.setBackgroundResource(R.color.no_color);
        } else {
            nextButton.setImageResource(R.drawable.ic_next);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) return;
        if (actions == null) return;

        switch (v.getId()) {
            case R.id.btn_next:
                Analytics.sendEvent(getContext(), "DialogExerciseInfo", "点击next", "");
                currentIndex++;
                updateNavigationButtons();
                loadExercise();
                break;
            case R.id.btn_previous:
                Analytics.sendEvent(getActivity(), "DialogExerciseInfo", "点击pre", "");
                currentIndex--;
                updateNavigationButtons();
                loadExercise();
                break;
            case R.id.btn_replace:
                Analytics.sendEvent(getActivity(), "DialogExerciseInfo", "点击replace", "");
                // The replacement screen is started from the host activity with request code 100,
                // so its result goes to the activity and not to this fragment; the dialog then
                // closes.
                Intent intent = new Intent(getActivity(), ReplaceExerciseActivity.class);
                intent.putExtra("curr_action_id", currentAction.id);
                intent.putExtra("curr_action_time", currentAction.time);
                intent.putExtra("type", PrefsHelper.getSettings(getContext()).getInt("current_type", 0));
                getActivity().startActivityForResult(intent, 100);
                dismiss();
                break;
            case R.id.btn_close:
                Analytics.sendEvent(getContext(), "DialogExerciseInfo", "点击close", "");
                dismiss();
                break;
            case R.id.iv_video:
                Analytics.sendEvent(getActivity(), "DialogExerciseInfo", "点击video", "");
                if (currentAction != null) {
                    // The details step through the exercises as listed here, reordered or not.
                    ArrayList<Action> actionList = WorkoutHelper.toActions(actions);
                    Action action = actionList.get(currentIndex);
                    if (action != null) {
                        Intent infoIntent = new Intent(getContext(), ExerciseInfoActivity.class);
                        infoIntent.putExtra("data", actionList);
                        infoIntent.putExtra("size", actionList.size());
                        infoIntent.putExtra("index", currentIndex);
                        infoIntent.putExtra("show_video", true);
                        startActivity(infoIntent);
                    }
                }
                break;
        }
    }
}
