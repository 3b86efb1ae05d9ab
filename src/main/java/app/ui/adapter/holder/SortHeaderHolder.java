/*
 * Holds a header row and keeps only its title text, whose ID comes from the com.bumptech.glide R
 * class imported here; the sort image is looked up with the app's R class.
 */
package app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;

public class SortHeaderHolder extends RecyclerView.ViewHolder {

	public final TextView titleText;

	public SortHeaderHolder(View itemView) {
		super(itemView);
		titleText = itemView.findViewById(R.id.title);
		ImageView sortImage = itemView.findViewById(weightloss.loseweight.workout.fitness.R.id.iv_sort);
	}
}
