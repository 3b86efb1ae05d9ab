/*
 * A view holder that, when an item is tapped, opens ExerciseInfoDialog for the activity's adapter
 * actions at the tapped position, passing the activity model's id.
 */
package app.instruction

import androidx.recyclerview.widget.RecyclerView
import app.base2.holder.BaseViewHolder
import app.dialog.picker.ExerciseInfoDialog
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity

class ItemClickListener(
	 activity: InstructionActivity,
	 owner: androidx.recyclerview.widget.ItemTouchHelper,
	 view: RecyclerView
) : BaseViewHolder(view)
{
	val _owner: androidx.recyclerview.widget.ItemTouchHelper
	val _activity: InstructionActivity

	init {
		_activity = activity
		_owner = owner
	}

	// A tap on an exercise shows its details, from which it can be replaced.
	override fun onItemClick(holder: RecyclerView.ViewHolder) {
		// adapterPosition is RecyclerView's NO_POSITION (-1) while the holder is not bound to an
		// adapter item.
		ExerciseInfoDialog(_activity.adapter.actions, holder.adapterPosition, _activity.model.id)
			.show(_activity.supportFragmentManager, "ExerciseInfoDialog")
	}
}
