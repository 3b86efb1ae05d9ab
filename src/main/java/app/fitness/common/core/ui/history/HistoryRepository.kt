/*
 * Groups the rounds of each queried workout log into the week that holds the log's start time.
 * Weeks appear in the order their first log arrives from the query. A log's rounds are appended to
 * an existing week when that week starts at the same instant.
 */
package app.fitness.common.core.ui.history

import android.content.Context
import app.model.Period
import app.settings2.WorkoutDao
import java.util.Calendar

/**
 * The stored workouts of the history, gathered into weeks that start on Sunday.
 */
class HistoryRepository(private val context: Context) {

    fun loadPeriods(old: Boolean): List<Period> {
        val periods = ArrayList<Period>()
        for (log in WorkoutDao.queryOrderedWorkouts(context, old)) {
            val week = Calendar.getInstance()
            week.timeInMillis = log.startTime
            week.set(Calendar.HOUR_OF_DAY, 0)
            week.set(Calendar.MINUTE, 0)
            week.set(Calendar.SECOND, 0)
            week.set(Calendar.MILLISECOND, 0)
            // DAY_OF_WEEK is 1 for Sunday, so this steps back to that Sunday: a Wednesday (4)
            // moves back 3 days.
            week.add(Calendar.DAY_OF_MONTH, 1 - week.get(Calendar.DAY_OF_WEEK))
            var period = periods.find { it.startTime == week.timeInMillis }
            if (period == null) {
                period = Period()
                period.startTime = week.timeInMillis
                week.add(Calendar.DAY_OF_MONTH, 7)
                // endTime is the last millisecond before the next Sunday's midnight.
                period.endTime = week.timeInMillis - 1
                periods.add(period)
            }
            period.records.addAll(log.records)
        }
        return periods
    }
}
