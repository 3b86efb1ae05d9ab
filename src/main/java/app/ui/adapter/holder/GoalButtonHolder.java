/*
 * Holds a row with an add-goal button and forwards its clicks to clickListener. The listener is
 * read at click time, so it can be set or replaced after construction, and a null listener makes
 * taps do nothing.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class GoalButtonHolder extends RecyclerView.ViewHolder {
	public TextView addGoalButton;

	public GoalButtonHolder(View itemView) {
		super(itemView);
		addGoalButton = itemView.findViewById(R.id.btn_add_goal);
		addGoalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});
	}

	public View.OnClickListener clickListener;
}
