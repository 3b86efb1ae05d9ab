/*
 * Data-free list entry reporting view type 8; position defaults to -1.
 */
package app.challenge.model;

public class ActionItem extends BaseItem {

    @Override
    public int getViewType() {
        return 8;
    }
}
