package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The rounds done in one week of the history, from startTime to endTime.
 */
public class Period {
    public long startTime;
    /**
     * One millisecond before the next week's start, as HistoryRepository sets it.
     */
    public long endTime;
    public List<ActivityRecord> records = new ArrayList<>();
}
