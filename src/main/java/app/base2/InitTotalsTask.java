/*
 * One-time initialisation of the stored workout totals, gated by the "has_get_all_work"
 * preference. It sums all queried workout logs into total exercise time and total workout count,
 * resets the calorie total to zero, sets the flag, then posts a workout-tab refresh to
 * IndexActivity.mainHandler.
 */
package app.base2;

import android.os.Handler;

import java.util.List;

import app.model.ActivityLog;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDao;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class InitTotalsTask implements Runnable {

    public final IndexActivity activity;

    @Override
    public final void run() {
        IndexActivity activity = this.activity;
        Handler handler = IndexActivity.mainHandler;
        // Once the flag is saved as true, every later run skips the query and does nothing.
        if (!AppPrefs.getBooleanValue(activity, "has_get_all_work", false)) {
            List<ActivityLog> logs = WorkoutDao.queryOrderedWorkouts(activity, true);
            long totalTime = 0L;
            int totalWorkouts = 0;

            // Null logs are skipped. For example, logs with durations 300000 and 120000 and counts
            // 5 and 3 give 420000 and 8.
            for (ActivityLog log : logs) {
                if (log != null) {
                    totalTime += log.getTotalDuration();
                    totalWorkouts += log.getExerciseCount();
                }
            }

            AppPrefs.saveLongValue(activity, "total_exercise_time", totalTime);
            AppPrefs.saveIntValue(activity, "total_workout", totalWorkouts);

            // total_cal is zeroed whatever the logs contain.
            AppPrefs.saveFloat(activity, "total_cal", 0.0F);
            AppPrefs.saveBoolean(activity, "has_get_all_work", true);
            // The refresh is posted to the main handler so UpdateWorkoutTabTask touches fragment
            // views on that handler's thread, after the totals are saved.
            IndexActivity.mainHandler.post(new UpdateWorkoutTabTask(activity));
        }
    }

    public InitTotalsTask(IndexActivity activity) {
        this.activity = activity;
    }
}
