/*
 * Holds a stats row with workout count, time and calorie values, and forwards taps on the root
 * layout to clickListener. The listener is read at tap time, so it can be set after construction;
 * while it is null, taps do nothing.
 */
package app.ui.adapter.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.FontManager;

import weightloss.loseweight.workout.fitness.R;

public class StatsViewHolder extends RecyclerView.ViewHolder {
	public TextView workoutsText;
	public TextView timeText;
	public TextView caloriesText;
	public LinearLayout rootLayout;
	public TextView workoutLabel;
	public TextView timeLabel;

	public StatsViewHolder(View itemView) {
		super(itemView);
		workoutsText = itemView.findViewById(R.id.tv_workouts);
		timeText = itemView.findViewById(R.id.tv_time);
		caloriesText = itemView.findViewById(R.id.tv_calories);
		rootLayout = itemView.findViewById(R.id.ly_root);
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick(v);
				}
			}
		});

		// Only the three value TextViews get the typeface from getDinTypeface; the two label
		// TextViews keep their layout font, and FontManager is asked again for each new holder.
		Typeface typeface = FontManager.getInstance()
				.getDinTypeface(itemView.getContext());
		workoutLabel = itemView.findViewById(R.id.tv_workout_text);
		timeLabel = itemView.findViewById(R.id.tv_time_text);

		workoutsText.setTypeface(typeface);
		caloriesText.setTypeface(typeface);
		timeText.setTypeface(typeface);
	}

	public View.OnClickListener clickListener;
}
