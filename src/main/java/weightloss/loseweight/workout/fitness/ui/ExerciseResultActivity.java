/*
 * Hosts the result fragment and answers its actions. Back and save both go through
 * openIndexAndFinish, and share sends a text naming the app. The reminder button builds a list
 * dialog whose listeners all share one ReminderManager, and the calorie hint opens the profile
 * screen that holds the calorie inputs.
 */
package weightloss.loseweight.workout.fitness.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.base.ResultFragment;
import app.base2.BaseActivity2;
import app.core.ShareManager;
import app.dialog.ThemedAlertDialog;
import app.dialog.picker.ReminderAdapter;
import app.dialog.picker.ReminderDismissListener;
import app.dialog.picker.ReminderItemClickListener;
import app.dialog.picker.ReminderManager;
import app.dialog.picker.ReminderSaveListener;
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
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ly_result, new ResultFragment(), "FragmentResultWithLib").commit();
        }
    }

    public void openIndexAndFinish() {
        Intent intent = new Intent(this, IndexActivity.class);
        // CLEAR_TOP finishes whatever sits above an existing IndexActivity in the task, instead of
        // piling another screen on top.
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

    @Override
    public void onShareClicked() {
        ShareManager.getInstance().share(this, getString(R.string.share_text, getString(R.string.app_name), getString(R.string.app_name)));
    }

    @Override
    public void onSetReminderClicked() {
        ReminderManager manager = new ReminderManager();
        ReminderAdapter adapter = new ReminderAdapter(manager, this, manager.reminders, R.layout.rp_item_reminder, this);
        // The positive button gets a null listener here and its real one only after show, because
        // the button exists only once the dialog is shown, and a listener set directly on it does
        // not dismiss the dialog by itself.
        AlertDialog dialog = new ThemedAlertDialog(this).setTitle(R.string.player_set_reminder).setAdapter(adapter, null)
                .setPositiveButton(R.string.player_save, null).create();
        // The adapter was passed without a click listener, so taps reach the list view's own
        // listener instead.
        dialog.getListView().setOnItemClickListener(new ReminderItemClickListener(manager, adapter));
        dialog.setOnDismissListener(new ReminderDismissListener(manager, this));
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ReminderSaveListener(manager, this, dialog));
    }

    @Override
    public void onCalorieHintClicked() {
        startActivity(new Intent(this, FitActivity.class));
    }
}
