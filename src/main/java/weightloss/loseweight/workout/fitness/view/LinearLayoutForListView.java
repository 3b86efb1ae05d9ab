package weightloss.loseweight.workout.fitness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list laid out as plain rows; each row's click reaches the one item listener
 * (see app.workout.view.ListItemClickListener).
 */
public class LinearLayoutForListView extends LinearLayout {
    /**
     * Null until the owner assigns it. The same listener serves every row.
     */
    public OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
