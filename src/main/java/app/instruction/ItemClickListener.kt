package app.instruction

import androidx.recyclerview.widget.RecyclerView
import app.base2.holder.BaseViewHolder
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity

/**
 * Holder for the given RecyclerView that keeps the activity and owner passed in.
 */
class ItemClickListener(
	 activity: InstructionActivity,
	 owner: c.v.b.o,
	 view: RecyclerView
) : BaseViewHolder(view)
{
	val _owner: c.v.b.o
	val _activity: InstructionActivity

	init {
		_activity = activity
		_owner = owner
	}
}
