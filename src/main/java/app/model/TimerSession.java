/*
 * Reads one exercise session from a JSON object with the keys id, start, end and pauses, reports
 * its time without pauses, and writes the same keys back, so toJson output can be passed to the
 * constructor again.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One exercise of a round: its task id, start and end, and the pauses taken during it.
 */
public class TimerSession {
    public int id;
    public long startTime;
    public long endTime;
    public List<Pause> pauses = new ArrayList<>();

    /**
     * A null object leaves id, start and end at 0 and pauses empty; absent keys also read as 0.
     */
    public TimerSession(JSONObject json) {
        if (json != null) {
            id = json.optInt("id");
            startTime = json.optLong("start");
            endTime = json.optLong("end");
            JSONArray array = json.optJSONArray("pauses");
            for (int i = 0; array != null && i < array.length(); i++) {
                pauses.add(new Pause(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Time spent exercising in milliseconds: the span less its pauses.
     */
    public long activeDuration() {
        // Example: start 1000, end 61000 and one pause from 10000 to 20000 give 60000 less 10000,
        // so 50000.
        long duration = endTime - startTime;
        for (Pause pause : pauses) {
            duration -= pause.endTime - pause.startTime;
        }
        return Math.max(duration, 0);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("start", startTime);
            json.put("end", endTime);
            JSONArray array = new JSONArray();
            for (Pause pause : pauses) {
                array.put(pause.toJson());
            }
            json.put("pauses", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
