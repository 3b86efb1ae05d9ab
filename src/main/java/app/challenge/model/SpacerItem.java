/*
 * Data-free list entry reporting view type 9, position -1.
 */
package app.challenge.model;

public class SpacerItem extends BaseItem {

    @Override
    public int getViewType() {
        return 9;
    }
}
