package app.model;

/**
 * The challenge card: its workout type, cover, title, subtitle and (HTML) introduction.
 */
public class TextItem extends ViewItem {
    public int id;
    public int imageResId;
    public String title;
    public String summary;
    public String description;

    public TextItem(int type, int imageResId, String title, String summary, String description) {
        // The workout type goes both to ViewItem and to id.
        super(type);
        this.id = type;
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
        this.summary = summary;
    }

    @Override
    public int getViewType() {
        // The challenge card has view type 10, whatever its workout type.
        return 10;
    }
}
