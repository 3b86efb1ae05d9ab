package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.exercise.model.IndexedLabel;
import app.instruction.ChallengeProgressStore;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.ui.adapter.IndexSortAdapter;
import cn.qqtheme.framework.widget.WheelView;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;
import weightloss.loseweight.workout.fitness.ui.ReplaceExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;

/** The workout-choosing screens that build without the main screen and the player. */
@RunWith(RobolectricTestRunner.class)
public class ChooseWorkoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The workout data caches are process-wide; each test starts from the shipped files. */
    @Before
    public void clearWorkoutCaches() {
        WorkoutHelper.prefs = null;
        WorkoutHelper.jsonCache.clear();
        ChallengeProgressStore.EXERCISE_CACHE.clear();
    }

    /** Picks a wheel position in the dialog on screen and confirms it. */
    static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview_single)).setSelectedIndex(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weeklyGoalIsSavedAndReadBack() {
        SetGoalActivity setGoal = Robolectric.setupActivity(SetGoalActivity.class);
        TextView days = setGoal.findViewById(R.id.tv_select_days);
        assertEquals("4 " + context.getString(R.string.days), days.getText().toString());
        days.performClick();
        pick(5);
        assertEquals("6 " + context.getString(R.string.days), days.getText().toString());
        setGoal.findViewById(R.id.tv_select_start_day_of_week).performClick();
        pick(1);
        setGoal.findViewById(R.id.btn_save).performClick();
        assertEquals(6, AppPrefs.getIntValue(context, "exercise_goal", -1));
        assertEquals(Calendar.MONDAY, AppPrefs.getIntValue(context, "exercise_goal_start_day_of_week", -1));
        assertEquals(1, shadowOf(setGoal).getResultCode());

        // opened again, the screen shows the saved goal
        SetGoalActivity again = Robolectric.setupActivity(SetGoalActivity.class);
        assertEquals("6 " + context.getString(R.string.days), ((TextView) again.findViewById(R.id.tv_select_days)).getText().toString());
        assertEquals(context.getResources().getStringArray(R.array.week)[1],
                ((TextView) again.findViewById(R.id.tv_select_start_day_of_week)).getText().toString());
    }

    @Test
    public void workoutGroupOrderIsSavedOnLeaving() {
        List<Integer> order = new ArrayList<>();
        for (IndexedLabel label : IndexSortActivity.loadSortItems(context)) {
            order.add(label.value);
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), order);
        IndexSortActivity sort = Robolectric.setupActivity(IndexSortActivity.class);
        ((IndexSortAdapter) ((RecyclerView) sort.findViewById(R.id.recyclerView)).getAdapter()).onMoved(3, 0);
        sort.finish();
        assertEquals("3,0,1,2,", AppPrefs.getStringValue(context, "index_sort", ""));
        assertEquals(1, shadowOf(sort).getResultCode());
        assertEquals(3, IndexSortActivity.loadSortItems(context).get(0).value);
    }

    private static List<Integer> ids(List<Action> actions) {
        List<Integer> ids = new ArrayList<>();
        for (Action action : actions) {
            ids.add(action.actionId);
        }
        return ids;
    }

    @Test
    public void replacingAnExerciseChangesThePlanTheWorkoutReads() {
        Intent request = new Intent(context, ReplaceExerciseActivity.class)
                .putExtra("curr_action_id", 7).putExtra("curr_action_time", 12).putExtra("type", 14);
        ReplaceExerciseActivity replace = Robolectric.buildActivity(ReplaceExerciseActivity.class, request).setup().get();
        ListView list = replace.findViewById(R.id.list);
        assertEquals(replace.choices.size(), list.getCount());
        int newId = replace.choices.get(1).exerciseId;
        assertNotEquals(7, newId);

        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(replace).getResultCode());
        assertEquals(newId, shadowOf(replace).getResultIntent().getIntExtra("new_action_id", -1));
        // abs beginner: 1, 7, 8, 9, 17
        List<Action> plan = WorkoutHelper.getActions(context, 14);
        assertEquals(Arrays.asList(1, newId, 8, 9, 17), ids(plan));
        assertEquals(12, plan.get(1).time);
    }
}
