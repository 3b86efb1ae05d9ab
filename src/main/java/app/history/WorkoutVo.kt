/*
 * Carries one workout's display fields as ready-made strings, plus a drawable resource id.
 */
package app.history

data class WorkoutVo(
	val title: String,
	val timeOfDay: String,
	val dayOfMonth: String,
	val duration: String,
	val calories: String,
	val drawableRes: Int
)
