/*
 * Holds a weekly-goal row with two separate tap targets: the week layout forwards to
 * weekClickListener and the edit area to editClickListener. Both listeners are read at tap time,
 * so they can be assigned after construction, and a null one leaves its tap ignored.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class WeekGoalHolder extends RecyclerView.ViewHolder {
	public final LinearLayout weekLayout;
	public final TextView completeText;
	public final TextView totalDaysText;

	public WeekGoalHolder(View itemView) {
		super(itemView);
		weekLayout = itemView.findViewById(R.id.ly_week_goal);
		completeText = itemView.findViewById(R.id.tv_complete);
		totalDaysText = itemView.findViewById(R.id.tv_total_days);
		View editLayout = itemView.findViewById(R.id.ly_edit);
		editLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editClickListener != null) {
					editClickListener.onClick(v);
				}
			}
		});
		weekLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (weekClickListener != null) {
					weekClickListener.onClick(v);
				}
			}
		});
	}

	/**
	 * Both default to null until the binding code sets them.
	 */
	public View.OnClickListener weekClickListener;
	public View.OnClickListener editClickListener;
}
