package app.model;

import android.content.Context;

import com.zj.lib.guidetips.ExercisesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.exercise.model.ExerciseVo;
import app.instruction.ExerciseData;
import app.model2.Action;
import app.share.WorkoutHelper;

/**
 * A workout plan as the instruction screen shows it: the workout type (id and type), its title and
 * its exercise steps.
 */
public class ScheduleGroup implements Serializable {
    public int id;
    public int type;
    public String name;
    public ArrayList<Reminder> steps;

    /**
     * The plan of a workout type from its data file (type 21: the challenge day chosen last).
     */
    public static ScheduleGroup load(Context context, int type) {
        return create(context, type, new ExerciseData(context, type));
    }

    /**
     * The plan of the given type made of one day's actions; an action whose exercise is unknown
     * gets an empty title.
     */
    public static ScheduleGroup create(Context context, int type, ExerciseData data) {
        ScheduleGroup group = new ScheduleGroup();
        // id and type both hold the workout type.
        group.id = type;
        group.type = type;
        group.name = WorkoutHelper.getWorkoutTitle(context, type);
        group.steps = new ArrayList<>();
        // Exercises are looked up by action id; an unknown one gets an empty title and unit, and
        // an empty unit is not "s", so the step counts as counted.
        Map<Integer, ExerciseVo> exercises = ExercisesUtils.getInstance(context).exercises;
        // Steps keep the order of the day's actions.
        for (Action action : data.exercises) {
            ExerciseVo exercise = exercises.get(action.actionId);
            Reminder step = new Reminder();
            step.id = action.actionId;
            step.title = exercise != null ? exercise.name : "";
            step.note = exercise != null ? exercise.unit : "";
            step.time = action.time;
            // The frames are found under the same action id.
            step.items = data.dayData.get(action.actionId);
            group.steps.add(step);
        }
        return group;
    }
}
