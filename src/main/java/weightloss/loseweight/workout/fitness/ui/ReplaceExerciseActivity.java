package weightloss.loseweight.workout.fitness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.lib.guidetips.ExercisesUtils;

import java.util.ArrayList;

import app.exercise.model.ExerciseVo;
import app.model2.Action;
import app.share.WorkoutHelper;

import weightloss.loseweight.workout.fitness.R;

/**
 * Replaces one exercise of a workout plan (request 100 of the exercise details): lists the other
 * exercises done by time, or by count, as "curr_action_id" is, and the one tapped takes its place
 * with its time or count ("curr_action_time") in the plan of "type", which is saved; the new id goes
 * back as "new_action_id" with "curr_action_id".
 */
public class ReplaceExerciseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Same order as the list rows: a row's position picks its exercise here.
     */
    public final ArrayList<ExerciseVo> choices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_exercise);
        int currentId = getIntent().getIntExtra("curr_action_id", -1);
        // The current exercise must be in the catalogue; its unit decides which exercises are
        // offered.
        String unit = ExercisesUtils.getInstance(this).exercises.get(currentId).unit;
        ArrayList<String> names = new ArrayList<>();
        for (ExerciseVo exercise : ExercisesUtils.getInstance(this).exercises.values()) {
            // Only exercises with the same unit, so the time or count carries over; the current
            // one is left out.
            if (exercise.exerciseId != currentId && exercise.unit.equals(unit)) {
                choices.add(exercise);
                names.add(exercise.name);
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = getIntent().getIntExtra("type", 0);
        int currentId = getIntent().getIntExtra("curr_action_id", -1);
        int newId = choices.get(position).exerciseId;
        // The whole plan is rebuilt in this list and saved below.
        ArrayList<Action> actions = new ArrayList<>(WorkoutHelper.getActions(this, type));
        for (int i = 0; i < actions.size(); i++) {
            // Only the first action with the current id is replaced; any later one keeps it.
            if (actions.get(i).actionId == currentId) {
                Action action = new Action();
                action.actionId = newId;
                // The extra's time wins; without it the replaced action's time is kept, and its
                // rest time always is.
                action.time = getIntent().getIntExtra("curr_action_time", actions.get(i).time);
                action.restTime = actions.get(i).restTime;
                actions.set(i, action);
                break;
            }
        }
        // If the current id is not in the plan, the plan is saved as it was.
        WorkoutHelper.saveActions(this, type, actions);
        setResult(RESULT_OK, new Intent().putExtra("new_action_id", newId).putExtra("curr_action_id", currentId));
        finish();
    }
}
