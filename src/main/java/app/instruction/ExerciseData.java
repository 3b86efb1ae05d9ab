/*
 * Holds a workout's actions, their frame data, and parallel arrays of exercise names,
 * introductions and durations that share the action list's indexes. One constructor takes
 * ready-made parts. The other loads the actions for a workout type and looks each action up in the
 * ExercisesUtils exercise table.
 */
package app.instruction;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.model2.Action;
import app.exercise.model.ExerciseVo;
import app.model.ItemList;
import app.share.WorkoutHelper;

import com.zj.lib.guidetips.ExercisesUtils;

public class ExerciseData {
    public final Map<Integer, ItemList> dayData;
    public List<Action> exercises;
    public String[] names;
    public String[] descriptions;
    public int[] durations;

    /**
     * The map, the arrays and the list are kept as passed, not copied, and exercises ends up as
     * the given list.
     */
    public ExerciseData(Map<Integer, ItemList> map, String[] names, String[] descriptions, int[] durations, ArrayList<Action> exercises) {
        this.exercises = new ArrayList();
        this.dayData = map;
        this.names = names;
        this.descriptions = descriptions;
        this.durations = durations;
        this.exercises = exercises;
    }

    public ExerciseData(Context context, int workoutType) {
        this.exercises = WorkoutHelper.getActions(context, workoutType);
        // The frames and exercises of the workout's actions (type 21: the chosen challenge day).
        this.dayData = WorkoutHelper.buildImageUriMap(context, this.exercises);
        ArrayList list = new ArrayList<>();
        for (Action action : this.exercises) {
            list.add(ExercisesUtils.getInstance(context).exercises.get(action.actionId));
        }
        this.names = new String[list.size()];
        this.descriptions = new String[list.size()];
        this.durations = new int[list.size()];
        for (int index = 0; index < list.size(); index++) {
            ExerciseVo exerciseVo = (ExerciseVo) list.get(index);
            // A null lookup leaves that slot's name and description null and its duration 0, so
            // all three arrays stay as long as the action list.
            if (exerciseVo != null) {
                this.names[index] = exerciseVo.name;
                this.descriptions[index] = exerciseVo.introduction;
                List<Action> actions = this.exercises;
                if (actions != null) {
                    Objects.requireNonNull(actions.get(index));
                    this.durations[index] = actions.get(index).time;
                }
            }
        }
    }
}
