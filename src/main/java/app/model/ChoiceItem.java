package app.model;

/**
 * A workout row: its workout type, cover, title, duration text and level (0 for none).
 */
public class ChoiceItem extends ViewItem {
    public int id;
    public int imageResId;
    public String title;
    public String description;
    public int level;

    public ChoiceItem(int type, int imageResId, String title, String description, int level) {
        // The workout type goes both to ViewItem and to id.
        super(type);
        this.id = type;
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.level = level;
    }

    @Override
    public int getViewType() {
        // Every workout row has view type 4, whatever its workout type.
        return 4;
    }
}
