package weightloss.loseweight.workout.fitness.ui;

import android.content.Intent;
import android.os.Bundle;

import app.base.ResultFragment;
import app.base2.BaseActivity2;
import app.result.AbstractResultFragment;
import weightloss.loseweight.workout.fitness.R;

/**
 * The result page of a finished workout (opened by ExerciseActivity.openResultPage with the extras
 * "type", "beginExercise" and "currentDay"): ResultFragment, whose header shows the exercises,
 * duration and calories of the workout. Save, like back, returns to the main screen.
 */
public class ExerciseResultActivity extends BaseActivity2 implements AbstractResultFragment.ResultActionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_result);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ly_result, new ResultFragment(), "FragmentResultWithLib").commit();
        }
    }

    public void openIndexAndFinish() {
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        openIndexAndFinish();
    }

    @Override
    public void onSaveClicked() {
        openIndexAndFinish();
    }

    // Sharing, the reminder picker and the profile inputs of the calorie estimate have no screen
    // on this page; their taps are only counted by the header.
    @Override
    public void onShareClicked() {
    }

    @Override
    public void onSetReminderClicked() {
    }

    @Override
    public void onCalorieHintClicked() {
    }
}
