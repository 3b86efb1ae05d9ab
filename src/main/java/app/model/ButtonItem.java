package app.model;

/**
 * The report row with the totals, shown once there is progress.
 */
public class ButtonItem extends ViewItem {
    public ButtonItem() {
        // 7 tells this row apart from the other ViewItem rows.
        super(7);
    }
}
