package app.core;

/**
 * The tasks of the default workout. Their number is the task total used until the running
 * workout's own total is cached as "current_total_task".
 */
public class DefaultWorkout {
    /**
     * Only the length counts here: the default task total is 12.
     */
    public static final int[] exercises = new int[12];
}
