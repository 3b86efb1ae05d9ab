/*
 * Keeps the week list in items and hands the drawing of each row to a WorkoutHistoryAdapter
 * created with an empty list; this class calls only its bind. The caller replaces items and
 * notifies the adapter itself. The context must be a HistoryActivity, or the constructor fails
 * with a ClassCastException.
 */
package app.history;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base2.AdPlacement;
import app.base2.WorkoutHistoryAdapter;
import app.model.Period;
import ui.adapter.ViewHolder;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.history.HistoryActivity;

/**
 * Rows of the history screen, one week each, bound by WorkoutHistoryAdapter; a tap hands the row's
 * position to the listener.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    public final AdPlacement<Object> listener;
    public final WorkoutHistoryAdapter rows;
    public List<Period> items = new ArrayList<>();

    /**
     * The flag of the caller changes nothing in these rows.
     */
    public HistoryAdapter(Context context, AdPlacement<Object> listener, boolean flag) {
        this.listener = listener;
        this.rows = new WorkoutHistoryAdapter((HistoryActivity) context, context, new ArrayList<>(), R.layout.item_history_week);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through unchanged; getItemViewType is not overridden, so it is always
        // the default type.
        return new Holder(new ViewHolder(parent.getContext(), parent, R.layout.item_history_week, viewType));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        rows.bind(holder.row, items.get(position), position);
        // A new click listener is set on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new HistoryItemClick(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewHolder row;

        public Holder(ViewHolder row) {
            // row.root becomes itemView, which is the view the click listener in onBindViewHolder
            // attaches to.
            super(row.root);
            this.row = row;
        }
    }
}
