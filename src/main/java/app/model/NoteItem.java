package app.model;

/**
 * A group header of the workout list.
 */
public class NoteItem extends ViewItem {
    public int groupPosition;
    public String title;

    public NoteItem(int groupPosition, String title) {
        // 6 tells a header apart from the other ViewItem rows.
        super(6);
        this.groupPosition = groupPosition;
        this.title = title;
    }
}
