/*
 * Reads a day's list of actions through a process-wide cache and turns it into ExerciseData, with
 * names, introductions and rest times lined up by index. It also keeps the selected day index, the
 * challenge day index and a full-body progress map in the "WomenFitness" shared preferences.
 * loadExercises supplies buildWorkout, and saveFullBodyProgress reads the whole map through
 * getFullBodyProgress before it writes the map back. Reads lock on the PreferenceStore class,
 * while writes use apply() without taking that lock.
 */
package app.instruction

import android.content.Context
import android.text.TextUtils
import app.exercise.model.ExerciseVo
import app.core.PreferenceStore
import app.model2.Action
import app.share.WorkoutHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zj.lib.guidetips.ExercisesUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

object ChallengeProgressStore {
	@JvmField
	val EXERCISE_CACHE: MutableMap<String, WorkoutChallengeDay> = LinkedHashMap()

	@JvmStatic
	fun loadExercises(context: Context, day: Int, workoutType: Int): List<Action> {
		val dayId: String = "" + day

		// Try to get from cache, else read the day and cache it
		val key = "u/d_$dayId"
		// When the read returns null, nothing is cached, so that day is read again on every later
		// call.
		if (!EXERCISE_CACHE.containsKey(key)) {
			val challengeDay: WorkoutChallengeDay ? =
				app.util.TimeUtils.read(context, key, WorkoutChallengeDay::class.java) as WorkoutChallengeDay?
			if (challengeDay != null) {
				EXERCISE_CACHE[key] = challengeDay
			}
		}
		// Returns a new ArrayList so callers can change the list without changing the cached one.
		// The Action objects themselves are still shared. A day that was never read gives an empty
		// list.
		return ArrayList(EXERCISE_CACHE[key]?.actions ?: emptyList())
	}

	@JvmStatic
	fun buildWorkout(context: Context, day: Int, workoutType: Int): ExerciseData? {
		// The cast holds because loadExercises always builds an ArrayList.
		val workouts = loadExercises(context, day, workoutType) as ArrayList<Action>
		// A day with no actions produces no workout at all.
		if (workouts.size == 0) return null
		val exercises: MutableList<ExerciseVo?> = ArrayList()
		for (action in workouts) {
			val actionInfo = ExercisesUtils.getInstance(context).exercises
			val exercise = actionInfo[action.actionId]
			// Actions with no entry in the exercise info map get a null in exercises, keeping positions aligned.
			exercises.add(exercise)
		}
		val actionIntroductions = arrayOfNulls<String>(workouts.size)
		val actionNames = arrayOfNulls<String>(workouts.size)
		val actionRestValues = IntArray(workouts.size)
		val actionGuides: HashMap<Int, String> = HashMap()
		val imageUriMap = WorkoutHelper.buildImageUriMap(context, workouts)
		for (i in exercises.indices) {
			actionIntroductions[i] = exercises[i]?.introduction
			actionNames[i] = exercises[i]?.name
			actionRestValues[i] = workouts[i]?.restTime!!
		}
		// Every array has one slot per action, so index i refers to the same action in each of
		// them.
		return ExerciseData(imageUriMap, actionNames, actionIntroductions, actionRestValues, workouts)
	}

	@JvmStatic
	fun getSelectedDayIndex(context: Context): Int {
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key = "current_selected_day_index"
		// Returns 0 when no index has been stored yet.
		synchronized(PreferenceStore::class.java) { return shared.getInt(key, 0) }
	}

	@JvmStatic
	fun getChallengeDayIndex(context: Context): Int {
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key = "21_days_challenge_current_day_index"
		synchronized(PreferenceStore::class.java) { return shared.getInt(key, 0) }
	}

	@JvmStatic
	fun getNextDayIndex(context: Context): Int {
		// For example, a stored selected index of 4 gives 5.
		return getSelectedDayIndex(context) + 1
	}

	@JvmStatic
	fun setSelectedDayIndex(context: Context, value: Int) {
		var value = value
		// Values of 28 and above are clamped, so 30 is stored as 27. Negative values are stored
		// unchanged.
		if (value >= 28) value = 27
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key = "current_selected_day_index"
		shared.edit().putInt(key, value).apply()
	}

	@JvmStatic
	fun isChallengeDay(i: Int): Boolean {
		return i == 21
	}

	@JvmStatic
	fun setChallengeDayIndex(context: Context, value: Int, current: Int) {
		// The value is written only when current is 21. Any other current value leaves the stored
		// index as it is.
		if (!isChallengeDay(current)) return
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key = "21_days_challenge_current_day_index"
		shared.edit().putInt(key, value).apply()
	}

	@JvmStatic
	fun getFullBodyProgress(context: Context): Map<Int, Int> {
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key = "full_body_progress"
		val json = shared.getString(key, "")
		// A missing or empty entry gives an empty map.
		if (TextUtils.isEmpty(json)) return emptyMap()
		// The TypeToken tells Gson to turn the JSON object's string keys back into Int keys.
		return Gson().fromJson(json, object : TypeToken<Map<Int, Int>>() {}.type)
	}

	@JvmStatic
	fun saveFullBodyProgress(context: Context, key: Int, value: Int) {
		// The entries are copied into a mutable map because the earlier read can return the
		// read-only emptyMap(). Existing keys are kept and only the given key is replaced.
		val progress: MutableMap<Int, Int> = LinkedHashMap()
		progress.putAll(getFullBodyProgress(context))
		progress[key] = value
		val name = "WomenFitness"
		val shared = context.getSharedPreferences(name, Context.MODE_PRIVATE)
		val key2 = "full_body_progress"
		shared.edit().putString(
			key2,
			Gson().toJson(progress, object : TypeToken<Map<Int, Int>>() {}.type)
		).apply()
	}
}
