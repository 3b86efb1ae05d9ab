package app.model;

/**
 * One row of the settings list. position is the row kind (0 plain, 2 switch, 3 arrow, 4 with a
 * subtitle, 5 section header), count the title's string id, max the left icon and min the right
 * icon (0 for none).
 */
public class Settings2 {
    public int position;
    public int count;
    /**
     * Title and subtitle start empty, not null.
     */
    public String title = "";
    public String subtitle = "";
    public int max;
    public int min;
    public boolean isSelect;
}
