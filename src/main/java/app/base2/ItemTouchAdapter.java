package app.base2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.touch.RecyclerTouchListener;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;

/**
 * Adds only stored references to the sort activity and dragCallback on top of
 * RecyclerTouchListener.
 */
public class ItemTouchAdapter extends RecyclerTouchListener {

    public final IndexSortActivity activity;
    public final c.v.b.o dragCallback;

    public ItemTouchAdapter(IndexSortActivity activity, RecyclerView recyclerView, c.v.b.o dragCallback) {
        super(recyclerView);
        this.activity = activity;
        this.dragCallback = dragCallback;
    }
}
