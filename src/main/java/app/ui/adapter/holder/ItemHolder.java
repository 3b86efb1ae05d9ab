/*
 * Forwards taps on the item layout to an ItemClickListener as the holder's layout position.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final LinearLayout itemLayout;
	public ItemClickListener listener;

	public ItemHolder(View itemView) {
		super(itemView);
		itemLayout = itemView.findViewById(R.id.view_item);
		itemLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// getLayoutPosition returns RecyclerView.NO_POSITION (-1) when the holder is not laid
			// out, so listeners must check it before indexing their data.
			listener.onItemClick(getLayoutPosition());
		}
	}

	public interface ItemClickListener {
		public void onItemClick(int position);
	}
}
