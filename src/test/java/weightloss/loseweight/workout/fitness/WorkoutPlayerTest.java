/*
 * Drives ExerciseActivity under Robolectric the way a user would. start() saves the plan type and
 * builds the player from the intent the instructions screen sends. It then looks up the recorded
 * CountDownService start and builds that service by hand. The service's real timer is cancelled
 * after every idle(), and tick() runs one TickTask per simulated second, so each test sets the
 * pace of time. Progress is read from the cached "current_status" and "current_task" values and
 * from the fragment in fragment_layout. Broadcasts to the service's receiver action deliver
 * commands, and results are checked in the workout table, AppPrefs, notifications, alarms and
 * started activities.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.base.ExerciseFragment;
import app.base.ExerciseIntroFragment;
import app.base.PauseMaleFragment;
import app.base.RestFragment;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDbHelper;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.ExerciseResultActivity;
import weightloss.loseweight.workout.fitness.ui.FitActivity;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

/**
 * The workout player: ExerciseActivity started as the instructions' Start starts it, driven by the
 * CountDownService it starts, whose one-second timer task is run here once per second of the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlayerTest {
    /**
     * One Robolectric application shared by AppPrefs, the database helper and broadcasts, so a
     * value stored by one helper is read by the others within a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start() or startFromInstructions(); stage() reads the shown fragment through it.
     */
    private ActivityController<ExerciseActivity> player;
    /**
     * Replaced by runStartedService() whenever the player starts the service again, as after
     * resume or btn_pre.
     */
    private CountDownService service;

    /** The instructions screen saves the plan's type before its Start opens the player. */
    private ExerciseActivity start(int type) {
        AppPrefs.saveCurrentType(app, type);
        // The extras match the launch from the instructions screen: exercise index 0, day 0 and
        // fromInstruction set.
        Intent intent = new Intent(app, ExerciseActivity.class).putExtra("type", type)
                .putExtra("beginExercise", 0).putExtra("currentDay", 0).putExtra("fromInstruction", true);
        // setup() runs create, start, resume and visible, so the activity has already asked for
        // the service when this returns.
        player = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        runStartedService();
        return player.get();
    }

    /** Android creates the service that the app started; Robolectric only records the start. */
    private void runStartedService() {
        Intent started;
        // Pops recorded starts until one targets CountDownService, and drops any other service
        // starts. When none are left, getNextStartedService returns null and the loop throws a
        // NullPointerException.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(CountDownService.class.getName()));
        // create() and then startCommand with flags 0 and startId 1 deliver the recorded intent as
        // Android would. get() keeps the instance so that tick() can build its TickTask on it.
        service = Robolectric.buildService(CountDownService.class, started).create().startCommand(0, 1).get();
        idle();
    }

    /** Lets the main thread run what is due; the service's own timer is stopped, tick() stands for it. */
    private void idle() {
        // Advances the main looper by 200 ms so that posted fragment transactions and broadcast
        // deliveries run before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Cancelling after every idle means the real timer never fires, so only tick() moves the
        // countdown on. The null checks cover the time before the first service is built and a
        // service whose timer is unset.
        if (service != null && service.getTimer() != null) service.getTimer().cancel();
    }

    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // TickTask is an inner class, so it is created on this service instance and run
            // synchronously as one second.
            service.new TickTask().run();
            // Each second is followed by idle(), so the stage change it posts is on screen before
            // the next tick.
            idle();
        }
    }

    private int status() {
        // In these tests, 1 goes with the intro and rest stages, 2 with the exercise stage, 3 with
        // the paused stage, 5 with the end and 0 with quitting.
        return AppPrefs.getCacheInt(app, "current_status", 0);
    }

    private Fragment stage() {
        // Returns the current stage fragment in fragment_layout. It can be null before the first
        // transaction has run.
        return player.get().getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    private void send(int command) {
        // Reaches the service's receiver through its action string, with the command as an int
        // extra; idle() lets the resulting stage change settle.
        app.sendBroadcast(new Intent("com.workouthome.workouthome.countdownservice.receiver").putExtra("command", command));
        idle();
    }

    /** Skips each rest, counts down each timed exercise and taps "done" on counted ones, to the end. */
    private void runToEnd() {
        // The loop ends after 200 steps, so a stage that never advances cannot hang the test.
        for (int guard = 0; status() != 5 && guard < 200; guard++) {
            // Only a timed exercise waits on ticks; an exercise that counts repetitions is ended
            // with its finish button.
            if (status() == 2 && service.isTimed()) {
                tick(1);
            } else {
                // Status 1 is skipped with btn_skip; any other status is treated as a counted
                // exercise and gets fab_finish.
                stage().getView().findViewById(status() == 1 ? R.id.btn_skip : R.id.fab_finish).performClick();
                idle();
            }
        }
    }

    @Test
    public void workoutRunsThroughItsStagesToTheResultPage() {
        start(14);
        assertTrue(stage() instanceof ExerciseIntroFragment);
        // Exactly the configured countdown of ticks takes the intro into the exercise stage.
        tick(AppPrefs.getCountdownTime(app));
        assertEquals(2, status());
        assertTrue(stage() instanceof ExerciseFragment);
        // Twenty ticks end the first exercise, moving current_task from 0 to 1 and showing the
        // rest stage.
        tick(20);
        assertEquals(1, AppPrefs.getCacheInt(app, "current_task", 0));
        assertTrue(stage() instanceof RestFragment);
        // The rest stage shows its time as mm:ss.
        assertEquals("01:02", ((RestFragment) stage()).tvTime.getText().toString());
        runToEnd();
        // The workout notification must be gone once the workout reaches the end.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // The last dialog shown must be dismissed before the result activity is started, so the
        // started activity is only read afterwards.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        idle();
        Intent result = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        ExerciseResultActivity page = Robolectric.buildActivity(ExerciseResultActivity.class, result).setup().get();
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_workouts)).getText().toString());
        // The duration is derived from the stored millisecond total. For example, 125000 ms gives
        // 125 s, shown as 02:05.
        long seconds = AppPrefs.getLongValue(app, "current_total_times", 0L) / 1000;
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60),
                ((TextView) page.findViewById(R.id.tv_duration)).getText().toString());
        page.findViewById(R.id.btn_save).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultPageSharesOpensHealthDataAndSetsTheChosenReminder() {
        // Built without extras, so the page is checked on its defaults.
        ExerciseResultActivity page = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        page.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.tv_cal_hint).performClick();
        assertEquals(FitActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_set_reminder).performClick();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list item at position 1; the saved reminders JSON then contains an hour of 9.
        reminder.getListView().performItemClick(null, 1, 1);
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AppPrefs.getStringValue(app, "reminders", "").contains("\"hour\":9,"));
        assertEquals(7, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void finishedExercisesAreMergedIntoOneWorkoutRowAndRaiseTheTotals() throws Exception {
        start(14);
        // The countdown plus twenty seconds finishes the first exercise, as in the stage test.
        tick(AppPrefs.getCountdownTime(app) + 20);
        send(17);
        JSONArray rounds;
        try (SQLiteDatabase db = new WorkoutDbHelper(app).getReadableDatabase();
             Cursor cursor = db.query("workout", null, null, null, null, null, null)) {
            // Both finished exercises share one row rather than adding a row each.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            rounds = new JSONArray(cursor.getString(cursor.getColumnIndex("info")));
        }
        assertEquals(1, rounds.length());
        assertEquals(14, rounds.getJSONObject(0).getInt("type"));
        JSONArray exercises = rounds.getJSONObject(0).getJSONArray("exercises");
        assertEquals(2, exercises.length());
        long active = 0;
        // Active time is the sum of end minus start over both exercises. For example, spans of
        // 20000 ms and 5000 ms give 25000 ms, which must equal total_exercise_time.
        for (int i = 0; i < 2; i++) {
            active += exercises.getJSONObject(i).getLong("end") - exercises.getJSONObject(i).getLong("start");
        }
        assertEquals(1, AppPrefs.getIntValue(app, "total_workout", 0));
        assertEquals(active, (long) AppPrefs.getLongValue(app, "total_exercise_time", 0L));
    }

    @Test
    public void aSecondRoundIsSavedOnceHoweverOftenItsExercisesSaveIt() throws Exception {
        // Seeds task_round before the player starts, so the player reads 2.
        AppPrefs.saveIntValue(app, "task_round", 2);
        start(14);
        // Ten sends outnumber the exercises of both rounds, so the sends after the end check that
        // nothing is saved twice.
        for (int i = 0; i < 10; i++) send(17);
        assertEquals(5, status());
        try (SQLiteDatabase db = new WorkoutDbHelper(app).getReadableDatabase();
             Cursor cursor = db.query("workout", null, null, null, null, null, null)) {
            cursor.moveToFirst();
            // The single row's info holds one entry per round.
            assertEquals(2, new JSONArray(cursor.getString(cursor.getColumnIndex("info"))).length());
        }
        // one workout a round, as the start's recount from the table gives
        assertEquals(2, AppPrefs.getIntValue(app, "total_workout", 0));
    }

    @Test
    public void pauseStopsTheTimerAndResumeGoesOnWhereItWas() {
        start(14);
        tick(3);
        // Records the remaining count after three ticks, to compare with the value after resuming.
        int left = AppPrefs.getCacheInt(app, "left_counts", 0);
        // A tap anywhere on the intro stage pauses it.
        stage().getView().performClick();
        idle();
        assertEquals(3, status());
        assertTrue(stage() instanceof PauseMaleFragment);
        // Pausing makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        stage().getView().findViewById(R.id.btn_resume).performClick();
        // Resume starts the service again, so a fresh instance is built and driven.
        runStartedService();
        assertEquals(1, status());
        // left_counts stays the same across the pause and the resume.
        assertEquals(left, AppPrefs.getCacheInt(app, "left_counts", 0));
        assertTrue(stage() instanceof ExerciseIntroFragment);
    }

    @Test
    public void skipEndsTheRestAndNextEndsTheExercise() {
        start(14);
        // btn_next on the intro goes straight to the exercise stage.
        stage().getView().findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(2, status());
        assertTrue(stage() instanceof ExerciseFragment);
        // btn_next2 ends the exercise, so current_task advances to the rest before the next one.
        stage().getView().findViewById(R.id.btn_next2).performClick();
        idle();
        assertEquals(1, status());
        assertEquals(1, AppPrefs.getCacheInt(app, "current_task", 0));
        assertTrue(stage() instanceof RestFragment);
        // btn_pre restarts the service and goes back to the intro of task 0.
        stage().getView().findViewById(R.id.btn_pre).performClick();
        runStartedService();
        assertEquals(0, AppPrefs.getCacheInt(app, "current_task", 0));
        assertTrue(stage() instanceof ExerciseIntroFragment);
    }

    @Test
    public void leavingTheScreenPostsTheWorkoutNotificationAndComingBackCancelsIt() {
        start(14);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Pausing the player stands for the user leaving the screen.
        player.pause();
        idle();
        // Android destroys the stopped service
        service.onDestroy();
        assertEquals(1, shadowOf(notifications).size());
        // The notification with id 1 carries the current exercise's name as its title.
        assertEquals("Jumping Jacks", shadowOf(shadowOf(notifications).getNotification(1)).getContentTitle().toString());
        player.resume();
        idle();
        // Resuming cancels that notification.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void finishingAChallengeDayAdvancesTheChallenge() {
        start(21);
        // Five sends take this challenge day to the end and move the day index from 0 to 1.
        for (int i = 0; i < 5; i++) send(17);
        assertEquals(5, status());
        assertEquals(1, AppPrefs.getIntValue(app, "21_days_challenge_current_day_index", 0));
    }

    @Test
    public void theExerciseInfoOfAPlanDayStepsToTheNextExercise() {
        start(21);
        // exerciseInfoFragment is reached directly on the activity, with no fragment lookup.
        View info = player.get().exerciseInfoFragment.getView();
        info.findViewById(R.id.btn_next).performClick();
        // The position text is 1-based, so one step from the first exercise shows 2.
        assertEquals("2", ((TextView) info.findViewById(R.id.tv_pos_curr)).getText().toString());
    }

    /** Start on the instructions opened last. */
    private void startFromInstructions() {
        // Builds the instructions from the activity the last click requested. Its finish button
        // then requests the player for a result, and that intent builds the player.
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        instructions.finishButton.performClick();
        player = Robolectric.buildActivity(ExerciseActivity.class, shadowOf(instructions).getNextStartedActivityForResult().intent).setup();
        runStartedService();
    }

    /** My training's top progress and Day 1 row. */
    private String planProgress(ActivityController<IndexActivity> main) {
        // Calling pause() and then resume() makes the main screen refresh its workout fragment
        // before the texts are read.
        View plan = main.pause().resume().get().getWorkoutFragment().getView();
        idle();
        // Joins the top progress text and the Day 1 row text with a space.
        return ((TextView) plan.findViewById(R.id.tv_day_left_progress)).getText() + " " + ((TextView) plan.findViewById(R.id.tv_exercise)).getText();
    }

    @Test
    public void aPlanDayFinishedCountsAtTheTopAsInTheListAndARoutineChangesNeither() {
        ActivityController<IndexActivity> main = Robolectric.buildActivity(IndexActivity.class).setup();
        // Tapping ly_root opens the plan's instructions.
        main.get().findViewById(R.id.ly_root).performClick();
        startFromInstructions();
        send(16);
        runToEnd();
        // Android pauses the finished player
        player.pause();
        // 1 of 21 days
        assertEquals("4% Finished", planProgress(main));
        main.get().findViewById(R.id.tab_routines).performClick();
        idle();
        ((ViewGroup) main.get().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        startFromInstructions();
        send(17);
        main.get().findViewById(R.id.tab_workout).performClick();
        // The routine leaves the plan's progress where the finished day put it.
        assertEquals("4% Finished", planProgress(main));
        assertEquals(1, AppPrefs.getIntValue(app, "21_days_challenge_current_day_index", 0));
    }

    @Test
    public void restGetsTenSecondsMoreOnlyOnce() {
        start(14);
        send(16);
        send(17);
        RestFragment rest = (RestFragment) stage();
        int left = AppPrefs.getCacheInt(app, "left_counts", 0);
        // The add-time button adds ten to left_counts and hides itself.
        rest.tvAddTime.performClick();
        assertEquals(left + 10, AppPrefs.getCacheInt(app, "left_counts", 0));
        assertNotEquals(View.VISIBLE, rest.tvAddTime.getVisibility());
        // Showing the stage again must not bring the button back within the same rest.
        player.get().showCurrentStageFragment();
        idle();
        assertEquals(1, AppPrefs.getCacheInt(app, "current_task", 0));
        assertNotEquals(View.VISIBLE, ((RestFragment) stage()).tvAddTime.getVisibility());
    }

    @Test
    public void quittingFromTheExitDialogEndsTheWorkout() {
        start(14);
        // handleBackPress shows the exit dialog, tagged DialogExit.
        player.get().handleBackPress();
        idle();
        Fragment dialog = player.get().getSupportFragmentManager().findFragmentByTag("DialogExit");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.btn_quit).performClick();
        idle();
        // Quitting resets the status to 0, stops the service and finishes the player.
        assertEquals(0, status());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(player.get().isFinishing());
    }
}
