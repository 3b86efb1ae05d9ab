/*
 * Maps a workout id to a localised title. Ids 11 to 19 join a body area and a level with a space:
 * each block of three is butt, abs, then thigh, and within each block the order is beginner,
 * intermediate, advanced. Ids 20 to 22 each map to a single string, and any other id gives an
 * empty string.
 */
package app.instruction

import android.content.Context
import weightloss.loseweight.workout.fitness.R

object WorkoutNames
{
	@JvmStatic
	fun getWorkoutTitle(context: Context, id: Int): String
	{
		when (id)
		{
			  // For example, 15 falls in the abs block at its second step and gives abs + " " +
			  // intermediate.
			  11 -> return context.getString(R.string.butt) + " " + context.getString(R.string.beginner)
			  12 -> return context.getString(R.string.butt) + " " + context.getString(R.string.intermediate)
			  13 -> return context.getString(R.string.butt) + " " + context.getString(R.string.advanced)
			  14 -> return context.getString(R.string.abs) + " " + context.getString(R.string.beginner)
			  15 -> return context.getString(R.string.abs) + " " + context.getString(R.string.intermediate)
			  16 -> return context.getString(R.string.abs) + " " + context.getString(R.string.advanced)
			  17 -> return context.getString(R.string.thigh) + " " + context.getString(R.string.beginner)
			  18 -> return context.getString(R.string.thigh) + " " + context.getString(R.string.intermediate)
			  19 -> return context.getString(R.string.thigh) + " " + context.getString(R.string.advanced)
			  20 -> return context.getString(R.string.morning)
			  21 -> return context.getString(R.string.full_body)
			  22 -> return context.getString(R.string.sleep_workout)
		}
		// Ids outside 11 to 22, such as 10 or 23, reach this line.
		return ""
	}
}
