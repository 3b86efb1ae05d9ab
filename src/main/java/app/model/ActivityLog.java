package app.model;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the workout table: the rounds done on one day. The type is stored in the uid
 * column, the start of the day in date and the last workout time in time.
 */
public class ActivityLog {
    public int id;
    public int type;
    public long startTime;
    public long endTime;
    public List<ActivityRecord> records = new ArrayList<>();

    public ActivityLog(Context context, int id, int uid, long date, long time, JSONArray info) {
        // endTime is set only here; the other constructor leaves it at 0.
        this(context, id, uid, date, info);
        this.endTime = time;
    }

    public ActivityLog(Context context, int id, int uid, long date, JSONArray info) {
        this.id = id;
        this.type = uid;
        this.startTime = date;
        // A null info gives no records; an entry that is not an object gives a record from null,
        // with day -1 and zeros.
        for (int i = 0; info != null && i < info.length(); i++) {
            records.add(new ActivityRecord(info.optJSONObject(i)));
        }
    }

    public String toJson() {
        JSONArray array = new JSONArray();
        for (ActivityRecord record : records) {
            array.put(record.toJson());
        }
        return array.toString();
    }

    /**
     * Sum of the rounds' durations in milliseconds.
     */
    public long getTotalDuration() {
        long total = 0;
        for (ActivityRecord record : records) {
            // Each round's duration is clamped at 0, so a round that ends before it starts adds
            // nothing.
            total += record.getDuration();
        }
        return total;
    }

    /**
     * Number of rounds done, each one counted as a workout.
     */
    public int getExerciseCount() {
        return records.size();
    }
}
