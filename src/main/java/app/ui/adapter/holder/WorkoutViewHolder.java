/*
 * Holds a workout card and turns taps on its image or start button into onWorkoutClick with a
 * workout ID. That ID is not a position: it is read from the title TextView's tag, so whoever
 * binds the holder must store an Integer there before the card is tapped.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class WorkoutViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {
	public final TextView titleText;
	public final TextView dayLeftText;
	public final TextView descriptionText;
	public final ImageView imageView;
	public final TextView subtitleText;
	public final TextView progressText;
	public final ProgressBar progressBar;
	public final Button startButton;
	public final View progressLayout;
	public final View titleLayout;
	public final View newLabel;
	public WorkoutClickListener listener;

	public WorkoutViewHolder(View itemView) {
		super(itemView);
		titleLayout = itemView.findViewById(R.id.title_layout);
		// The title ID is taken from Glide's generated R class rather than the app's.
		titleText = (TextView) itemView.findViewById(com.bumptech.glide.R.id.title);
		subtitleText = (TextView) itemView.findViewById(R.id.sub_title);
		descriptionText = (TextView) itemView.findViewById(R.id.description);
		imageView = (ImageView) itemView.findViewById(R.id.image_workout);
		imageView.setOnClickListener(this);
		dayLeftText = itemView.findViewById(R.id.tv_day_left);
		progressText = itemView.findViewById(R.id.tv_progress);
		progressBar = itemView.findViewById(R.id.progress);
		startButton = itemView.findViewById(R.id.button_start);
		startButton.setOnClickListener(this);
		progressLayout = itemView.findViewById(R.id.progress_layout);
		newLabel = itemView.findViewById(R.id.label_new);
	}


	@Override
	public void onClick(View v) {
		// Only the image and start button register this holder, and the ID check limits reports to
		// those two views; a null listener makes taps do nothing.
		if ((v.getId() == R.id.image_workout || v.getId() == R.id.button_start) && listener != null) {
			// A missing tag throws NullPointerException on unboxing and a non-Integer tag throws
			// ClassCastException; after titleText.setTag(12), a tap reports 12.
			listener.onWorkoutClick((Integer) titleText.getTag());
		}
	}

	public interface WorkoutClickListener {
		public void onWorkoutClick(int id);
	}
}
