/*
 * Reads and writes a reminder as JSON with the keys hour, minute, type, isSelected and repeat.
 * repeatDays starts with seven flags, and neither method changes its length.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reminder: time of day, whether it is on, its kind (20 daily, 22 sleep, 0 others) and the
 * days of the week it repeats on.
 */
public class AlarmTime {
    public int hour;
    public int minute;
    public int type;
    public boolean selected;
    public boolean[] repeatDays = new boolean[7];

    public AlarmTime() {
    }

    /**
     * json must not be null: it is read without a check. Missing keys give 0 or false.
     */
    public AlarmTime(JSONObject json) {
        hour = json.optInt("hour");
        minute = json.optInt("minute");
        type = json.optInt("type");
        selected = json.optBoolean("isSelected");
        JSONArray repeat = json.optJSONArray("repeat");
        // Reads at most seven flags. A shorter array leaves the remaining days off, and extra
        // entries are ignored.
        for (int i = 0; repeat != null && i < repeat.length() && i < 7; i++) {
            repeatDays[i] = repeat.optBoolean(i);
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("hour", hour);
            json.put("minute", minute);
            json.put("isSelected", selected);
            json.put("type", type);
            JSONArray repeat = new JSONArray();
            for (boolean day : repeatDays) {
                repeat.put(day);
            }
            json.put("repeat", repeat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
