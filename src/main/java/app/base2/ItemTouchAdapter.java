package app.base2;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.holder.BaseViewHolder;
import weightloss.loseweight.workout.fitness.ui.IndexSortActivity;

/**
 * Adds only stored references to the sort activity and dragCallback on top of
 * BaseViewHolder.
 */
public class ItemTouchAdapter extends BaseViewHolder {

    public final IndexSortActivity activity;
    public final androidx.recyclerview.widget.ItemTouchHelper dragCallback;

    public ItemTouchAdapter(IndexSortActivity activity, RecyclerView recyclerView, androidx.recyclerview.widget.ItemTouchHelper dragCallback) {
        super(recyclerView);
        this.activity = activity;
        this.dragCallback = dragCallback;
    }
}
