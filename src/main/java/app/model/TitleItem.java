package app.model;

/**
 * The "set a weekly goal" row.
 */
public class TitleItem extends ViewItem {
    /**
     * Every title row carries view type 8, whatever list holds it.
     */
    public TitleItem() {
        super(8);
    }
}
