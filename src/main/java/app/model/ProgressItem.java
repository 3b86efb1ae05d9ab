package app.model;

/**
 * The weekly goal row with this week's days.
 */
public class ProgressItem extends ViewItem {
    public ProgressItem() {
        // 9 tells this row apart from the other ViewItem rows.
        super(9);
    }
}
