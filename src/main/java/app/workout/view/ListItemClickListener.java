/*
 * Forwards a click on one row of a LinearLayoutForListView to that list's onItemClickListener,
 * together with the row's item and position. The listener is read when the click happens, so one
 * set after the rows were built still receives it, and the click does nothing while it is null.
 */
package app.workout.view;

import android.view.View;

import weightloss.loseweight.workout.fitness.view.LinearLayoutForListView;

public class ListItemClickListener implements View.OnClickListener {

    public final Object item;
    public final int position;
    public final LinearLayoutForListView listView;

    public ListItemClickListener(LinearLayoutForListView listView, Object item, int position) {
        this.listView = listView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listView.onItemClickListener != null) {
            listView.onItemClickListener.onItemClick(view, item, position);
        }
    }
}
