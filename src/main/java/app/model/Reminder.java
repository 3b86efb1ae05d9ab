package app.model;

import java.io.Serializable;

/**
 * One exercise step of a workout plan: the exercise id and name, its unit ("s" timed, else
 * counted), its seconds or count, and its animation frames.
 */
public class Reminder implements Serializable {
    /**
     * Also the key of its frames and of its exercise.
     */
    public int id;
    public String title;
    public String note;
    public int time;
    public ItemList items;
}
