/*
 * Finds the row's image and text views once so an adapter can bind them later, and turns a tap
 * anywhere on the row into onContinueClick. The listener is read at tap time, so it may be
 * assigned after construction.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

public class LastWorkoutHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	public final ImageView lastWorkoutIcon;
	public final TextView titleText;
	public final TextView descriptionText;
	public final ImageView levelIcon;
	public final TextView lastExerciseText;
	public final View newLabel;

	public LastWorkoutHolder(View convertView) {
		super(convertView);
		lastWorkoutIcon = (ImageView) convertView.findViewById(R.id.image_last_workout);
		// The title ID is taken from Glide's generated R class rather than the app's.
		titleText = (TextView) convertView.findViewById(com.bumptech.glide.R.id.title);
		descriptionText = (TextView) convertView.findViewById(R.id.description);
		newLabel = convertView.findViewById(R.id.label_new);
		levelIcon = convertView.findViewById(R.id.iv_level);
		lastExerciseText = convertView.findViewById(R.id.tv_last_exercise);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The argument named id receives the holder's layout position, not a workout ID, and
			// it is -1 when the holder is not laid out.
			listener.onContinueClick(getLayoutPosition());
		}
	}

	public ContinueClickListener listener;
	public interface ContinueClickListener {
		public void onContinueClick(int id);
	}
}
