package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import LocaleUtilsPackage.LocaleUtils;
import app.core.DateUtils;
import app.instruction.WorkoutChallengeDay;
import app.model.ActivityLog;
import app.model.ActivityRecord;
import app.model.AlarmTime;
import app.model.Measurement;
import app.model.Pause;
import app.model.TimerSession;
import app.settings2.AppPrefs;
import app.settings2.UserStatsDao;
import app.settings2.WorkoutDao;
import app.settings2.WorkoutDbHelper;
import app.settings2.WorkoutSettings;
import app.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A round of one 60 s exercise with a 10 s pause, started at the given time. */
    private static ActivityRecord round(long start) {
        ActivityRecord record = new ActivityRecord(null);
        record.type = 21;
        record.day = 3;
        record.startTime = start;
        record.endTime = start + 90_000;
        record.ids.add(4);
        TimerSession session = new TimerSession(null);
        session.id = 4;
        session.startTime = start + 10_000;
        session.endTime = start + 70_000;
        Pause pause = new Pause(null);
        pause.startTime = start + 20_000;
        pause.endTime = start + 30_000;
        session.pauses.add(pause);
        record.exercises.add(session);
        return record;
    }

    @Test
    public void finishedWorkoutRowReadsBackThroughTheDao() {
        long now = System.currentTimeMillis();
        long day = TimeUtils.getStartOfDay(now);
        // The row as the timer service writes it: type in uid, day start in date, log in info.
        ActivityLog log = new ActivityLog(context, -1, 21, day, now, null);
        log.records.add(round(now - 100_000));
        ContentValues cv = new ContentValues();
        cv.put("info", log.toJson());
        cv.put("uid", log.type);
        cv.put("date", log.startTime);
        cv.put("time", log.endTime);
        SQLiteDatabase db = new WorkoutDbHelper(context).getWritableDatabase();
        db.insert("workout", null, cv);
        db.close();

        Map<String, ActivityLog> week = WorkoutDao.queryWorkouts(context, day - 86_400_000L, day);
        ActivityLog read = week.get(DateUtils.formatDate(day));
        assertEquals(21, read.type);
        assertEquals(1, read.getExerciseCount());
        assertEquals(90_000, read.getTotalDuration());
        assertEquals(3, read.records.get(0).day);
        assertEquals(50_000, read.records.get(0).exercises.get(0).activeDuration());
        assertEquals(1, WorkoutDao.queryOrderedWorkouts(context, true).size());
    }

    @Test
    public void weightSavedReadsBackAndASecondSaveOfTheDayUpdatesIt() {
        long day = TimeUtils.getStartOfDay(System.currentTimeMillis());
        assertTrue(UserStatsDao.saveWeight(context, day, 61.5));
        assertEquals(61.5, UserStatsDao.getLatestWeight(context), 1e-9);
        assertTrue(UserStatsDao.saveStats(context, day, 60.0, 165.0));
        List<Measurement> history = UserStatsDao.getWeightHistory(context, day, day);
        assertEquals(1, history.size());
        assertEquals(60.0, history.get(0).weight, 1e-9);
        assertEquals(day, history.get(0).date);
    }

    @Test
    public void cachedRoundRebuildsTheWorkoutStateAfterARestart() throws Exception {
        WorkoutSettings settings = WorkoutSettings.getInstance(context);
        settings.roundData = round(1_000_000);
        settings.exerciseData = settings.roundData.exercises.get(0);
        // What the timer service's saveState writes.
        AppPrefs.saveString(context, "cache_exercise", settings.exerciseData.toJson().toString());
        AppPrefs.saveString(context, "cache_pause", settings.pauseData.toJson().toString());
        AppPrefs.saveString(context, "cache_round", settings.roundData.toJson().toString());
        WomenFitnessApp.instance = null;

        WorkoutSettings restored = WorkoutSettings.getInstance(context);
        assertNotSame(settings, restored);
        assertEquals(settings.roundData.toJson().toString(), restored.roundData.toJson().toString());
        assertEquals(50_000, restored.exerciseData.activeDuration());
        assertEquals(4, (int) restored.roundData.ids.get(0));

        // After clearCache a fresh round starts with no challenge day.
        WorkoutSettings.clearCache(context);
        WomenFitnessApp.instance = null;
        assertEquals(-1, WorkoutSettings.getInstance(context).roundData.day);
        assertTrue(WorkoutSettings.getInstance(context).roundData.exercises.isEmpty());
    }

    @Test
    public void keysAreReadFromTheFileTheyAreWrittenTo() {
        AppPrefs.saveCurrentType(context, 21);
        assertEquals(21, AppPrefs.getCurrentType(context));
        assertTrue(AppPrefs.isStretchType(context));
        // The timer's tick writes the remaining time to the session cache.
        AppPrefs.saveCacheInt(context, "total_left_exercise_time", 42);
        assertEquals(42, AppPrefs.getLeftExerciseTime(context));
        // The workout count written after a workout shows as progress.
        assertFalse(AppPrefs.hasTotalProgress(context));
        AppPrefs.saveIntValue(context, "total_workout", 1);
        assertTrue(AppPrefs.hasTotalProgress(context));
        // A fresh workout clears the session cache but keeps the settings.
        WorkoutSettings.clearPreferences(context);
        assertEquals(0, AppPrefs.getLeftExerciseTime(context));
        assertEquals(21, AppPrefs.getCurrentType(context));
    }

    @Test
    public void savedReminderJsonReadsBackAsAnAlarm() throws Exception {
        // The shape the result page's reminder dialog saves under "reminders".
        JSONObject json = new JSONObject("{\"hour\":20,\"minute\":5,\"isSelected\":true,\"type\":0,"
                + "\"repeat\":[true,false,true,true,true,true,true]}");
        AlarmTime alarm = new AlarmTime(json);
        assertEquals(20, alarm.hour);
        assertTrue(alarm.selected);
        assertFalse(alarm.repeatDays[1]);
        assertEquals(json.toString(), new AlarmTime(alarm.toJson()).toJson().toString());
    }

    @Test
    public void storedDataOverridesTheAssetAndMissingDataReadsAsNull() {
        assertEquals(5, TimeUtils.read(context, "d_abs_1", WorkoutChallengeDay.class).actions.size());
        AppPrefs.saveString(context, "d_abs_1", "{\"actions\":[{\"actionId\":9,\"time\":30}]}");
        WorkoutChallengeDay day = TimeUtils.read(context, "d_abs_1", WorkoutChallengeDay.class);
        assertEquals(9, day.actions.get(0).actionId);
        assertEquals(30, day.actions.get(0).time);
        assertNull(TimeUtils.read(context, "no_such_plan", WorkoutChallengeDay.class));
    }

    @Test
    public void unitsConvertBetweenStoredAndShownValues() {
        assertEquals(70.0, LocaleUtils.toStoredWeight(LocaleUtils.toDisplayWeight(70.0, 0), 0), 1e-9);
        assertEquals("154.3", LocaleUtils.formatNumber(1, LocaleUtils.toDisplayWeight(70.0, 0)));
        assertEquals(70.0, LocaleUtils.toDisplayWeight(70.0, 1), 1e-9);
        assertEquals(6, (int) LocaleUtils.splitFeetInches(LocaleUtils.toDisplayHeight(182.8, 3)).first);
        assertEquals(0.0, LocaleUtils.splitFeetInches(LocaleUtils.toDisplayHeight(182.8, 3)).second, 1e-9);
        assertEquals("01:15", TimeUtils.formatTime(75));
    }
}
