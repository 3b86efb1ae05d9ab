/*
 * Responds to scroll-state changes by finding the first attached child of the fragment's
 * RecyclerView, along with that child's top offset and adapter position.
 */
package app.instruction

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import weightloss.loseweight.workout.fitness.ui.training.WorkoutFragment

class ScrollListener(val fragment: WorkoutFragment) : RecyclerView.OnScrollListener()
{
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
	{
		if (recyclerView.layoutManager != null) {
			// If the layout manager is null or is not a LinearLayoutManager, the cast throws; the
			// exception is caught and printed.
			try {
				val layoutManager = fragment.recyclerView?.layoutManager as LinearLayoutManager
				// Index 0 is the first attached child, which may be partly scrolled out of view.
				val firstVisibleView = layoutManager.getChildAt(0)
				if (firstVisibleView != null)
				{
					val firstViewY = firstVisibleView.top
					val childAdapterPosition = layoutManager.getPosition(firstVisibleView)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
