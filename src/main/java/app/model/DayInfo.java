package app.model;

/**
 * One calendar cell: the day's workout log (null when none) and its place in the week and month.
 */
public class DayInfo {
    /**
     * Null on a day with no workout.
     */
    public ActivityLog log;
    public int dayOfWeek;
    public int dayOfMonth;
}
