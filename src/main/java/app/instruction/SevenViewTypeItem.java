package app.instruction;

import app.challenge.model.BaseItem;

/**
 * A BaseItem that reports view type 7.
 */
public class SevenViewTypeItem extends BaseItem {
    @Override
    public int getViewType() {
        return 7;
    }
}
