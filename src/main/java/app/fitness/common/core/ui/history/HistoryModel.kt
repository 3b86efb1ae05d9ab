package app.fitness.common.core.ui.history

import app.model.Period
import app.settings2.WorkoutDao

/**
 * The weeks shown by the history screen; a row's position indexes workoutsBase.
 */
class HistoryModel(private val workoutDao: WorkoutDao, private val repository: HistoryRepository) {
    var workoutsBase: List<Period> = ArrayList()

    fun loadItems(old: Boolean): List<Period> {
        // Kept so a row's position can be looked up in the list just returned.
        workoutsBase = repository.loadPeriods(old)
        return workoutsBase
    }
}
