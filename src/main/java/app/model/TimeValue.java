package app.model;

import java.util.Locale;

/**
 * A reminder time offered in the picker; the empty one means "no reminder". selected marks the
 * chosen entry.
 */
public class TimeValue {
    /**
     * An hour of -1 marks the "no reminder" entry.
     */
    public int hour = -1;
    public int minute = -1;
    public boolean selected;

    public TimeValue() {
    }

    public TimeValue(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public TimeValue(int hour, int minute, boolean selected) {
        this(hour, minute);
        this.selected = selected;
    }

    /**
     * "HH:mm" in 24-hour form, else "h:mm AM/PM"; empty for the "no reminder" entry.
     */
    public String format(boolean twentyFourHour) {
        if (hour < 0) {
            return "";
        }
        if (twentyFourHour) {
            // Locale.ENGLISH keeps ASCII digits whatever the device's locale.
            return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        }
        // Hour 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.ENGLISH, "%d:%02d %s", h, minute, hour < 12 ? "AM" : "PM");
    }
}
