/*
 * Turns one round into JSON and back. The constructor reads the keys day, type, start, end, ids
 * and exercises, and toJson writes those same keys. A null object leaves the defaults, day -1 and
 * empty lists. Missing keys read as 0, so a partial entry still yields a record.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One round of a workout: its type, the challenge day (-1 when none), the task order and the
 * exercises done.
 */
public class ActivityRecord {
    public int day = -1;
    public int type;
    public long startTime;
    public long endTime;
    public List<Integer> ids = new ArrayList<>();
    public List<TimerSession> exercises = new ArrayList<>();

    public ActivityRecord(JSONObject json) {
        if (json != null) {
            // The default of -1 keeps "no challenge day" distinct from a stored day 0 when the key
            // is absent.
            day = json.optInt("day", -1);
            type = json.optInt("type");
            startTime = json.optLong("start");
            endTime = json.optLong("end");
            JSONArray idArray = json.optJSONArray("ids");
            for (int i = 0; idArray != null && i < idArray.length(); i++) {
                // optInt turns a non-number id into 0 instead of skipping it, so the list keeps
                // the array's length.
                ids.add(idArray.optInt(i));
            }
            JSONArray array = json.optJSONArray("exercises");
            for (int i = 0; array != null && i < array.length(); i++) {
                exercises.add(new TimerSession(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Length of the round in milliseconds.
     */
    public long getDuration() {
        // Clamped at zero, so a round with no end yet (end 0) or reversed times adds nothing to
        // ActivityLog's total: start 5000 and end 0 give 0.
        return Math.max(endTime - startTime, 0);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("day", day);
            json.put("type", type);
            json.put("start", startTime);
            json.put("end", endTime);
            json.put("ids", new JSONArray(ids));
            JSONArray array = new JSONArray();
            for (TimerSession session : exercises) {
                array.put(session.toJson());
            }
            json.put("exercises", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
