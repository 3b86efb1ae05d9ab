/*
 * Holds the state of a workout session plus default prompt texts, and rebuilds the round, exercise
 * and pause models from cached JSON strings in preferences. getInstance keeps one shared object in
 * WomenFitnessApp.instance. clearCache blanks the three cache keys the constructor reads, and
 * clearPreferences wipes the whole cache preferences store.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ActivityRecord;
import app.model.Pause;
import app.model.TimerSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import weightloss.loseweight.workout.fitness.WomenFitnessApp;

public class WorkoutSettings {
    public boolean isSoundOn = false;
    public ArrayList<String> completedExercises = new ArrayList();

    public boolean isPaused = false;

    public int roundIndex = 0;
    public int exerciseTime;
    public int warmUpTime;
    public long startTime = 0;
    public int stepIndex = 0;
    public ActivityRecord roundData;
    public TimerSession exerciseData;
    public Pause pauseData;
    public WorkoutSettings(Context context) {

    // Parsing goes round, then exercise, then pause; a failure leaves that JSON and every later
    // one null. For example, a bad cache_exercise keeps the round JSON but nulls exercise and
    // pause.
    JSONObject pauseJson=null;
        JSONObject roundJson=null;
        JSONObject exerciseJson=null;
        try {
            roundJson = new JSONObject(AppPrefs.getStringValue(context, "cache_round", ""));
            try {
                exerciseJson = new JSONObject(AppPrefs.getStringValue(context, "cache_exercise", ""));
                try {
                    pauseJson = new JSONObject(AppPrefs.getStringValue(context, "cache_pause", ""));
                } catch (Exception e6) {
                    e6.printStackTrace();
                    this.roundData = new ActivityRecord(roundJson);
                    this.exerciseData = new TimerSession(exerciseJson);
                    this.pauseData = new Pause(pauseJson);
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                exerciseJson = null;
                this.roundData = new ActivityRecord(roundJson);
                this.exerciseData = new TimerSession(exerciseJson);
                this.pauseData = new Pause(pauseJson);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
            roundJson = null;
            exerciseJson = null;
            this.roundData = new ActivityRecord(roundJson);
            this.exerciseData = new TimerSession(exerciseJson);
            this.pauseData = new Pause(pauseJson);
        }
        // These assignments run on every path, so they decide the stored models; each constructor
        // may receive null JSON.
        this.roundData = new ActivityRecord(roundJson);
        this.exerciseData = new TimerSession(exerciseJson);
        this.pauseData = new Pause(pauseJson);

    }

    public static WorkoutSettings getInstance(Context context) {
        // Only the first call's context is used; later calls return the same object whatever
        // context they pass.
        if (WomenFitnessApp.instance == null) {
            WomenFitnessApp.instance = new WorkoutSettings(context);
        }
        return WomenFitnessApp.instance;
    }

    public static void clearCache(Context context) {
        // Overwrites the three keys the constructor parses rather than removing them.
        AppPrefs.saveString(context, "cache_exercise", "");
        AppPrefs.saveString(context, "cache_pause", "");
        AppPrefs.saveString(context, "cache_round", "");
    }

    public static void clearPreferences(Context context) {
        List<Integer> list = AppPrefs.specialWorkoutIds;
        synchronized (AppPrefs.class) {
            synchronized (AppPrefs.class) {
                // clear caches.
                SharedPreferences.Editor preferences = AppPrefs.getCachePrefs(context).edit();
                preferences.clear();
                preferences.apply();
            }
        }
    }

    /**
     * Default English texts held as plain public fields.
     */
    public String readyText = "Ready to go";
    public String startText="start with";
    public String goText="go";
    public String halfTimeText="half the time";
    public String secondsLabel="Seconds";
    public String eachSideLabel="Each Side";
    public String roundText= "round 1s of 2s";
    public String restText= "Have a rest";
    public String nextText= "the next";
    public String doneText= "well done congratulations";
    public String switchSideText= "switch side";
    public String testVoiceText= "Did you hear the test voice?";
    public String exerciseText= "Do the exercise";
}
