package weightloss.loseweight.workout.fitness;

import android.app.Application;

import app.settings2.WorkoutSettings;

/**
 * The application: holds the running workout's settings singleton (see WorkoutSettings.getInstance).
 */
public class WomenFitnessApp extends Application {
    /**
     * A static field: it lives as long as the process and starts over when the process is
     * restarted.
     */
    public static WorkoutSettings instance;
}
