/*
 * Item click listener that does nothing. The fragment passed to the constructor is not stored.
 */
package app.base;

import app.ui.adapter.holder.ItemHolder;

public class NoOpItemSelectListener implements ItemHolder.ItemClickListener {
    public NoOpItemSelectListener(RoutinesFragment m) {
        super();
    }

    @Override
    public void onItemClick(int position) {

    }
}
