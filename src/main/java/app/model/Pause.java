/*
 * Reads and writes one pause as JSON with the keys start and end; a null object or a missing key
 * leaves 0.
 */
package app.model;

import org.json.JSONObject;

/**
 * One pause inside an exercise, in milliseconds since the epoch.
 */
public class Pause {
    public long startTime;
    public long endTime;

    public Pause(JSONObject json) {
        if (json != null) {
            startTime = json.optLong("start");
            endTime = json.optLong("end");
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("start", startTime);
            json.put("end", endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
