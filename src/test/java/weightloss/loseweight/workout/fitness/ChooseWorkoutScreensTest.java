/*
 * Robolectric tests drive the workout-choosing screens through their real views, clicks and
 * intents, then check both what each screen shows and what it leaves in AppPrefs,
 * ChallengeProgressStore or the plan returned by WorkoutHelper.getActions. Fragments are attached
 * to a themed throwaway FragmentActivity, and the main looper is drained before anything is read.
 * Started activities are captured as intents and rebuilt from those same intents, so each screen
 * receives the extras the previous one really sent. The static caches in WorkoutHelper and
 * ChallengeProgressStore outlive a single test, so they are cleared before each one.
 */
package weightloss.loseweight.workout.fitness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.Calendar;
import app.exercise.model.IndexedLabel;
import app.ui.adapter.IndexSortAdapter;
import cn.qqtheme.framework.widget.WheelView;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.FullBodyWorkoutFragment;
import app.base.RoutinesFragment;
import app.base.WorkoutTabFragment;
import app.challenge.model.BaseItem;
import app.challenge.model.HeaderItem;
import app.challenge.model.SpacerItem;
import app.core.CalorieCalculator;
import app.dialog.picker.ExerciseInfoDialog;
import app.instruction.ChallengeProgressStore;
import app.instruction.ExerciseData;
import app.instruction.WorkoutAdapter;
import app.model.ChoiceItem;
import app.model.NoteItem;
import app.model.ScheduleGroup;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import app.ui.adapter.holder.LastWorkoutHolder;
import com.zj.lib.guidetips.ExercisesUtils;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.ReplaceExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;
import weightloss.loseweight.workout.fitness.ui.training.WorkoutFragment;
import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

/**
 * The workout-choosing screens: the plan tabs, instructions, onboarding, goal and sort screens, the
 * challenge screen, the exercise details dialog and the replace screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseWorkoutScreensTest {
    /**
     * The Robolectric application; every pref write and read in these tests goes through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The workout data caches are process-wide; each test starts from the shipped files. */
    @Before
    public void clearWorkoutCaches() {
        WorkoutHelper.prefs = null;
        WorkoutHelper.jsonCache.clear();
        ChallengeProgressStore.EXERCISE_CACHE.clear();
    }

    /**
     * Builds a FragmentActivity to host fragments. The theme is set before setup() because setup()
     * runs onCreate, and views inflated there would not pick up a theme applied later.
     */
    private static FragmentActivity hostActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.ChooseTheme);
        return controller.setup().get();
    }

    private static <F extends Fragment> F host(F fragment) {
        // commitNow runs the transaction synchronously, so the fragment's view exists on return.
        // Draining the main looper then runs whatever the fragment posted, such as list layout, so
        // that view holders can be found by adapter position.
        hostActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup rather
     * than at a later comparison.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps list order, so assertions on the result check order as well as membership.
     */
    private static List<Integer> ids(List<Action> actions) {
        List<Integer> ids = new ArrayList<>();
        for (Action action : actions) {
            ids.add(action.actionId);
        }
        return ids;
    }

    /**
     * Pops one intent from the queue of started activities shared by the whole application, so
     * consecutive calls return successive starts and an ignored start must still be popped.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the instructions of a workout type the way the lists do. */
    private InstructionActivity openInstructions(int type, int currentDay, int beginExercise, ScheduleGroup model) {
        InstructionActivity.launch(hostActivity(), currentDay, beginExercise, model);
        Intent intent = nextStarted();
        assertEquals(type, ((ScheduleGroup) intent.getSerializableExtra("model")).id);
        return Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
    }

    /**
     * The shipped group for the type, opened at day 0 and exercise 0.
     */
    private InstructionActivity openInstructions(int type) {
        return openInstructions(type, 0, 0, ScheduleGroup.load(context, type));
    }

    @Test
    public void myTrainingListsTheDaysWithRestsAndOpensOne() {
        // Day 0 is stored with 5 and day 1 with 2. The rows below then show day 0 as finished and
        // day 1 at 40%, which matches 2 out of 5.
        ChallengeProgressStore.saveFullBodyProgress(context, 0, 5);
        ChallengeProgressStore.saveFullBodyProgress(context, 1, 2);
        FullBodyWorkoutFragment fragment = host(new FullBodyWorkoutFragment());

        // 28 rows for 21 workouts leaves 7 rows that are not ExerciseData; position 3 is one of
        // them and shows the rest-day text.
        assertEquals(28, fragment.getDataList().size());
        assertEquals(21, fragment.getWorkouts().size());
        assertFalse(fragment.getDataList().get(3) instanceof ExerciseData);
        ExerciseData firstDay = (ExerciseData) fragment.getDataList().get(0);
        assertEquals(ExercisesUtils.getInstance(context).exercises.get(firstDay.exercises.get(0).actionId).introduction,
                firstDay.descriptions[0]);
        // 1 of 21 days done
        assertEquals("4%", text(fragment.getView(), R.id.tv_day_left_progress));
        // The header reads "4%" for 1/21 = 4.76%, so the percentage is cut down, not rounded to 5.
        // Positions 0 to 4 are visible only because host() let the list lay out.
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        assertEquals(context.getString(R.string.finish), text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_exercise));
        assertEquals("40% " + context.getString(R.string.complete), text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_exercise));
        assertEquals(context.getString(R.string.td_rest_day), text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_exercise));

        // Position 4 comes after the rest row at 3, so it carries currentDay 3.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ly_root).performClick();
        Intent intent = nextStarted();
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("currentDay", -1));
        ScheduleGroup model = (ScheduleGroup) intent.getSerializableExtra("model");
        assertEquals(21, model.id);
        // day 5's data file
        assertEquals(Arrays.asList(1, 2, 5, 4, 18), Arrays.asList(model.steps.get(0).id, model.steps.get(1).id,
                model.steps.get(2).id, model.steps.get(3).id, model.steps.get(4).id));
        assertEquals(5, ChallengeProgressStore.getNextDayIndex(context));

        // reordered and started, the day opens again in the order it was played
        InstructionActivity day = Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
        // Moving index 0 to 4 turns 1, 2, 5, 4, 18 into 2, 5, 4, 18, 1. Starting saves that order,
        // so reopening the same row puts id 2 first.
        day.adapter.onMoved(0, 4);
        day.finishButton.performClick();
        // Discards the player start so that the next pop is the day opened by the second click.
        nextStarted();
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ly_root).performClick();
        assertEquals(2, ((ScheduleGroup) nextStarted().getSerializableExtra("model")).steps.get(0).id);
    }

    @Test
    public void routinesListTheirWorkoutsAndOpenOne() {
        RoutinesFragment fragment = host(new RoutinesFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The adapter holds two items, and the routine row sits at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        LastWorkoutHolder row = (LastWorkoutHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(context.getString(R.string.sleep_workout), row.titleText.getText().toString());
        // 160 s of exercise
        int kcal = (int) CalorieCalculator.estimateCalories(context, 160, 121.25, 631152000000L, 160);
        assertEquals(kcal + context.getString(R.string.rp_kcal) + "  3 " + context.getString(R.string.minutes),
                row.descriptionText.getText().toString());

        row.itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(22, ((ScheduleGroup) intent.getSerializableExtra("model")).id);
        assertEquals("d_routines_sleep", AppPrefs.getStringValue(context, "curr_data_file_path", ""));
    }

    @Test
    public void instructionsHeaderIsComputedFromTheWorkout() {
        InstructionActivity activity = openInstructions(14);
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("5", text(activity.contentLayout, R.id.tv_workouts));
        // 82 s of exercise
        assertEquals("2", text(activity.contentLayout, R.id.tv_minutes));
        String kcal = text(activity.contentLayout, R.id.tv_kcal);
        // Without this guard, an estimate of 0 on both sides would let the next check pass.
        assertNotEquals("0", kcal);
        assertEquals(String.valueOf((int) CalorieCalculator.estimateCalories(context, 82, 121.25, 631152000000L, 82)), kcal);
    }

    @Test
    public void reorderingAndRemovingChangeWhatStartSends() {
        InstructionActivity activity = openInstructions(14);
        // Type 14 starts as 1, 7, 8, 9, 17. Moving index 0 to 2 gives 7, 8, 1, 9, 17, and swiping
        // index 4 drops 17. The result is 7, 8, 1, 9, which is what the player later reads.
        activity.adapter.onMoved(0, 2);
        activity.adapter.onSwiped(4);
        activity.finishButton.performClick();

        ShadowActivity.IntentForResult start = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExerciseActivity.class.getName(), start.intent.getComponent().getClassName());
        assertEquals(1, start.requestCode);
        assertEquals(14, start.intent.getIntExtra("type", 0));
        // the player reads the edited plan
        assertEquals(Arrays.asList(7, 8, 1, 9), ids(WorkoutHelper.getActions(context, 14)));
    }

    @Test
    public void startRestartsADayWithAtMostOneExerciseLeft() {
        // One built day backs all three openings below. Each opening wraps it in a fresh
        // ScheduleGroup, so the swipes in the third case do not shorten the other two.
        ExerciseData day = ChallengeProgressStore.buildWorkout(context, 1, 21);
        ChallengeProgressStore.saveFullBodyProgress(context, 2, 4);
        InstructionActivity nearlyDone = openInstructions(21, 2, 4, ScheduleGroup.create(context, 21, day));
        // Saved place 4 leaves at most one exercise. The start therefore begins at 0, resets day
        // 2's stored progress to 0 and makes day 2 the current challenge day.
        nearlyDone.finishButton.performClick();
        assertEquals(0, shadowOf(nearlyDone).getNextStartedActivityForResult().intent.getIntExtra("beginExercise", -1));
        assertEquals(0, (int) ChallengeProgressStore.getFullBodyProgress(context).get(2));
        assertEquals(2, ChallengeProgressStore.getChallengeDayIndex(context));

        InstructionActivity halfway = openInstructions(21, 2, 3, ScheduleGroup.create(context, 21, day));
        // Place 3 leaves at least two exercises, so the start keeps it.
        halfway.finishButton.performClick();
        assertEquals(3, shadowOf(halfway).getNextStartedActivityForResult().intent.getIntExtra("beginExercise", -1));

        // with two exercises swiped away, the same saved place leaves none to do
        InstructionActivity shortened = openInstructions(21, 2, 3, ScheduleGroup.create(context, 21, day));
        // Both swipes remove the head of the list, so the same place 3 now leaves nothing and the
        // start falls back to 0.
        shortened.adapter.onSwiped(0);
        shortened.adapter.onSwiped(0);
        shortened.finishButton.performClick();
        assertEquals(0, shadowOf(shortened).getNextStartedActivityForResult().intent.getIntExtra("beginExercise", -1));
    }

    @Test
    public void onboardingChoicesAreSavedAndReadByTheLists() {
        AreaChooseActivity areas = Robolectric.setupActivity(AreaChooseActivity.class);
        // Tapping the unchosen button reveals the chosen one and stores the area as true.
        areas.findViewById(R.id.btn_unchoose_butt).performClick();
        assertEquals(View.VISIBLE, areas.findViewById(R.id.btn_choose_butt).getVisibility());
        assertTrue(AppPrefs.getBooleanValue(context, "choose_area_butt", false));
        // Finishing asks for the goal screen with request code 10.
        areas.findViewById(R.id.btFinish).performClick();
        ShadowActivity.IntentForResult goal = shadowOf(areas).getNextStartedActivityForResult();
        assertEquals(10, goal.requestCode);

        SetGoalActivity setGoal = Robolectric.buildActivity(SetGoalActivity.class, goal.intent).setup().get();
        // Saving without touching the wheels stores the default goal of 4 days.
        setGoal.findViewById(R.id.btn_save).performClick();
        assertEquals(4, AppPrefs.getIntValue(context, "exercise_goal", -1));
        // Result code 1 with no data makes the area screen go on to IndexActivity.
        shadowOf(areas).receiveResult(goal.intent, 1, null);
        assertEquals(IndexActivity.class.getName(), shadowOf(areas).getNextStartedActivity().getComponent().getClassName());

        // the training list: the goal row instead of "set a goal", and butt right after full body
        WorkoutFragment training = host(new WorkoutFragment());
        // WorkoutAdapter exposes its item list, so the check reads model items rather than views.
        // Building the list also writes index_sort.
        List<BaseItem> items = ((WorkoutAdapter) ((RecyclerView) training.getView().findViewById(R.id.list)).getAdapter()).getItems();
        assertTrue(items.get(0) instanceof SpacerItem);
        assertEquals("0,2,1,3,", AppPrefs.getStringValue(context, "index_sort", ""));
        assertEquals(context.getString(R.string.butt_workout), ((HeaderItem) items.get(3)).text);
    }

    @Test
    public void workoutTabFollowsTheGroupOrder() {
        WorkoutTabFragment tab = host(new WorkoutTabFragment());
        // Default order: item 1 is the full-body note.
        assertEquals(context.getString(R.string.full_body_subtitle), ((NoteItem) tab.adapter.items.get(1)).title);
        AppPrefs.saveString(context, "index_sort", "3,0,1,2,");
        // back from the sort screen (request 11)
        tab.onActivityResult(11, 1, null);
        assertEquals(context.getString(R.string.thigh_workout), ((NoteItem) tab.adapter.items.get(1)).title);
        assertEquals(17, ((ChoiceItem) tab.adapter.items.get(2)).id);
    }

    /** The day view of the challenge grid that stands for the given day. */
    private static View dayView(View view, int day) {
        // Depth-first search for a view whose id is 100 or 101 and whose tag equals the day as an
        // Integer. A null or non-Integer tag simply fails equals. Returns null when no view
        // matches, so a caller's performClick would throw.
        if ((view.getId() == 100 || view.getId() == 101) && Integer.valueOf(day).equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void challengeOpensAReachedDayAndRefusesAFutureOne() {
        // Sets the reached challenge day to 5 for the 21-day challenge. Day 6 lies beyond it and
        // day 3 within it.
        ChallengeProgressStore.setChallengeDayIndex(context, 5, 21);
        TwentyOneDaysChallengeActivity activity = Robolectric.setupActivity(TwentyOneDaysChallengeActivity.class);
        assertEquals("23 " + context.getString(R.string.td_days_left), text(activity.findViewById(android.R.id.content), R.id.tv_day_left));
        View grid = activity.findViewById(R.id.recyclerView);

        dayView(grid, 6).performClick();
        assertEquals(context.getString(R.string.td_toast_complete_pre_days), ShadowToast.getTextOfLatestToast());
        // A refused day only shows the toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dayView(grid, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u/d_4", AppPrefs.getStringValue(context, "curr_data_file_path", ""));
        // Step index 2 of the opened day's model is exercise 10, which shows that the model comes
        // from that day's file.
        assertEquals(10, ((ScheduleGroup) intent.getSerializableExtra("model")).steps.get(2).id);
    }

    private static void tap(RecyclerView list, View row) {
        // Row bounds are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the list's touch handling receives. A real down/up pair reaches item touch
        // listeners, which performClick on the row would bypass.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the dialog's fragment transaction run, so the dialog can be found by tag
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exerciseDetailsStepThroughThePlanAsOrderedAndReplaceOneInItsPlace() {
        InstructionActivity activity = openInstructions(14);
        // abs beginner: 1, 7, 8, 9, 17; Plank dragged to the top
        activity.adapter.onMoved(2, 0);
        tap(activity.recyclerView, activity.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        ExerciseInfoDialog dialog = (ExerciseInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("ExerciseInfoDialog");
        View view = dialog.getView();
        assertEquals("1", text(view, R.id.tv_pos_curr));
        assertEquals("/5", text(view, R.id.tv_pos_total));
        assertEquals("Plank", text(view, R.id.tv_title));

        // Previous on the first exercise stays at 1 instead of wrapping to the end.
        view.findViewById(R.id.btn_previous).performClick();
        assertEquals("1", text(view, R.id.tv_pos_curr));
        view.findViewById(R.id.btn_next).performClick();
        assertEquals("2", text(view, R.id.tv_pos_curr));
        assertEquals("Jumping Jacks", text(view, R.id.tv_title));
        // its video opens the details on the same exercise
        view.findViewById(R.id.iv_video).performClick();
        ExerciseInfoActivity details = Robolectric.buildActivity(ExerciseInfoActivity.class, nextStarted()).setup().get();
        assertEquals("Jumping Jacks", text(details.findViewById(android.R.id.content), R.id.tv_title));

        // Replace asks for the replace screen with request code 100 and passes the current
        // exercise id, 1, which is Jumping Jacks.
        view.findViewById(R.id.btn_replace).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(1, request.intent.getIntExtra("curr_action_id", -1));
        ReplaceExerciseActivity replace = Robolectric.buildActivity(ReplaceExerciseActivity.class, request.intent).setup().get();
        ((ListView) replace.findViewById(R.id.list)).performItemClick(null, 1, 1);
        // Hands the replace screen's own result intent back to the instructions screen, as the
        // framework would on return.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
        // the new exercise, timed as Jumping Jacks is, takes its place in the list as ordered, highlighted
        int newId = replace.choices.get(1).exerciseId;
        assertEquals(newId, activity.adapter.actions.get(1).id);
        assertEquals("s", activity.adapter.actions.get(1).note);
        assertEquals(1, activity.adapter.selectedPosition);
        // the workout plays the list as shown
        activity.finishButton.performClick();
        List<Action> plan = WorkoutHelper.getActions(context, 14);
        // The player gets the on-screen order 8, new, 7, 9, 17, and the new exercise takes 20 as
        // its time.
        assertEquals(Arrays.asList(8, newId, 7, 9, 17), ids(plan));
        assertEquals(20, plan.get(1).time);
    }

    /** Picks a wheel position in the dialog on screen and confirms it. */
    static void pick(int index) {
        // Must follow the click that opened the dialog, because only the most recently shown
        // AlertDialog is read. The main looper is drained after confirming so that posted updates
        // reach the screen.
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
        // Wheel index 5 shows "6 days", so the index counts from one day. The default shown above
        // is 4.
        pick(5);
        assertEquals("6 " + context.getString(R.string.days), days.getText().toString());
        setGoal.findViewById(R.id.tv_select_start_day_of_week).performClick();
        // Index 1 is stored as Calendar.MONDAY (value 2) and is shown again as week[1].
        pick(1);
        setGoal.findViewById(R.id.btn_save).performClick();
        assertEquals(6, AppPrefs.getIntValue(context, "exercise_goal", -1));
        assertEquals(Calendar.MONDAY, AppPrefs.getIntValue(context, "exercise_goal_start_day_of_week", -1));
        // Saving finishes with result code 1, the code the area screen and the tab react to.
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
        // Without a saved order, the groups come out as 0, 1, 2, 3.
        for (IndexedLabel label : IndexSortActivity.loadSortItems(context)) {
            order.add(label.value);
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), order);
        IndexSortActivity sort = Robolectric.setupActivity(IndexSortActivity.class);
        ((IndexSortAdapter) ((RecyclerView) sort.findViewById(R.id.recyclerView)).getAdapter()).onMoved(3, 0);
        // The order is written only on finish: 0, 1, 2, 3 with index 3 moved to 0 is stored as
        // "3,0,1,2,", with a trailing comma, and result code 1 is set.
        sort.finish();
        assertEquals("3,0,1,2,", AppPrefs.getStringValue(context, "index_sort", ""));
        assertEquals(1, shadowOf(sort).getResultCode());
        // loadSortItems reads the saved string back, so group 3 now comes first.
        assertEquals(3, IndexSortActivity.loadSortItems(context).get(0).value);
    }
}
