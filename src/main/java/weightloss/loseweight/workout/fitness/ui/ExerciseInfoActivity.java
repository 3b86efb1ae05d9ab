package weightloss.loseweight.workout.fitness.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;

import app.base2.BaseActivity2;
import app.core.ExerciseAnimator;
import app.exercise.model.ExerciseVo;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * The details of the current workout's exercises, opened from the workout player with the extras
 * "data", "size", "index" and "show_video": the exercise at "index" with its animation, name and
 * description, previous and next through the workout, and back to the workout.
 */
public class ExerciseInfoActivity extends BaseActivity2 implements View.OnClickListener {
    public int index;
    public List<Action> actions;
    public ExerciseAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_info);
        actions = WorkoutHelper.getActions(this, AppPrefs.getCurrentType(this));
        index = getIntent().getIntExtra("index", 0);
        findViewById(R.id.btn_previous).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        showExercise();
    }

    public void showExercise() {
        // The index stays within the workout, so previous and next stop at its ends.
        index = Math.max(0, Math.min(index, actions.size() - 1));
        if (actions.isEmpty()) {
            return;
        }
        Action action = actions.get(index);
        ExerciseVo vo = ExercisesUtils.getInstance(this).exercises.get(action.actionId);
        if (vo != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(vo.name);
            ((TextView) findViewById(R.id.tv_detail)).setText(vo.introduction);
        }
        ((TextView) findViewById(R.id.tv_pos_curr)).setText((index + 1) + "/" + actions.size());
        if (animator != null) {
            animator.stop(false);
        }
        ImageView imageView = findViewById(R.id.iv_exercise);
        animator = new ExerciseAnimator(this, imageView, TimeUtils.buildItemList(this, 0, action.actionId),
                TimeUtils.dpToPx(this, 276f), TimeUtils.dpToPx(this, 242f), "exerciseinfo");
        animator.showNextFrame();
        animator.setPaused(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
            return;
        }
        index += id == R.id.btn_next ? 1 : -1;
        showExercise();
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.stop(true);
        }
        super.onDestroy();
    }
}
