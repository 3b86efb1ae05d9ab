/*
 * Shows a list of IndexedLabel entries as titled rows and lets a SwipeDragCallback drop or reorder
 * them through the ItemActionListener callbacks. The constructor keeps the caller's list by
 * reference, so swipes and drags change that list in place, and the adapter then reports the
 * change to RecyclerView. Each row's title is chosen from the entry's value.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.core.SwipeDragCallback;
import app.exercise.model.IndexedLabel;
import ResourceUtilsPackage.TextJoiner;

import weightloss.loseweight.workout.fitness.R;

public class IndexSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeDragCallback.ItemActionListener {

    /**
     * Shared with the caller, because onSwiped and onMoved change it directly.
     */
    public List<IndexedLabel> items;
    public Context context;

    public IndexSortAdapter(Activity context, List<IndexedLabel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the Activity from the constructor with the parent's context, which
        // onBindViewHolder then uses to read strings.
        context = parent.getContext();
        SortViewHolder viewHolder = new SortViewHolder(TextJoiner.inflate(parent, R.layout.layout_item_index_sort, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder viewHolder = (SortViewHolder) holder;
        TextView title = viewHolder.titleText;

        IndexedLabel item = items.get(position);
        int index = item.value;
        String text = "";
        // Values 1 to 3 pick a workout title; 0 and any other value fall back to the full-body
        // subtitle.
        switch (index) {
            case 0 :
                text = context.getString(R.string.full_body_subtitle);
                break;
            case 1 :
                text = context.getString(R.string.abs_workout);
                break;
            case 2 :
                text = context.getString(R.string.butt_workout);
                break;
            case 3 :
                text = context.getString(R.string.thigh_workout);
                break;
            default:
                text = context.getString(R.string.full_body_subtitle);
                break;
        }
        title.setText(text);
        // The tag holds the position at bind time; notifyItemMoved does not rebind, so after a
        // drag it can differ from the row's current position.
        viewHolder.rootView.setTag(position);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so an ID belongs to a slot and does not follow an item when rows
        // move.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onSwiped(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves by adjacent swaps. From 1 to 3 it swaps (1,2) and then (2,3), so the item lands at
        // 3 and the two items after it shift up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                try {
                    Collections.swap(items, i, i + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText;
        public View titleLayout;
        public LinearLayout barLayout;

        public SortViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
            titleLayout = itemView.findViewById(R.id.title_layout);
            titleText = itemView.findViewById(com.bumptech.glide.R.id.title);
            barLayout = itemView.findViewById(R.id.ly_bar);
        }
    }

}
