package app.model;

/**
 * A row of the workout lists. viewType is the type given to the row (the workout type for a
 * workout row); getViewType() is the kind of row the adapter shows.
 */
public class ViewItem {
    public int viewType;

    public ViewItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Here the row kind is the stored viewType as given.
     */
    public int getViewType() {
        return viewType;
    }
}
