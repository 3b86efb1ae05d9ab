/*
 * Shows the user's workout history as a vertical list and reopens a past workout when a row
 * reports its index. HistoryModel, built from WorkoutDao and HistoryRepository, supplies the
 * adapter's items through loadItems(false) and also the workoutsBase list that the tap handler
 * reads. onCreate must run before loadDayRecords, because that helper writes to the adapter
 * created there. A tapped index takes the first record of that entry and opens InstructionActivity
 * with a ScheduleGroup, which is built one of two ways depending on the record's type.
 */
package weightloss.loseweight.workout.fitness.ui.history

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings2.WorkoutDao
import app.model.ScheduleGroup
import app.base2.AdPlacement
import app.base2.BaseActivity2
import app.history.HistoryAdapter
import app.instruction.ChallengeProgressStore
import app.share.WorkoutHelper
import app.history.HistoryBackClick
import app.fitness.common.core.ui.history.HistoryModel
import app.fitness.common.core.ui.history.HistoryRepository
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryActivity : BaseActivity2(R.layout.activity_workout_history) {

    companion object {
        private const val defaultPosition = 0

        /**
         * Loads the weeks of stored workouts into the list.
         */
        @JvmStatic
        fun loadDayRecords(activity: HistoryActivity) {
            // The whole list is replaced and every row is rebound, since nothing tracks which
            // items changed. The call throws if onCreate has not yet set the lateinit adapter.
            activity.adapter.items = activity.model.loadItems(false)
            activity.adapter.notifyDataSetChanged()
        }

        /**
         * Seconds as m:ss, or h:mm:ss from an hour on.
         */
        @JvmStatic
        fun getDurationString(activity: HistoryActivity, seconds: Int): String =
            if (seconds >= 3600) String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            else String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Running total of the seconds of the week row being bound.
     */
    @JvmField
    var selectedIndex = 0

    /**
     * A day of a week row, e.g. "Mar 5".
     */
    fun formatDate(time: Long): String = SimpleDateFormat("MMM d", resources.configuration.locale).format(time)

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.list)!! }
    /**
     * Created on first use and reused after that, so loads and taps go through one instance.
     */
    private val model by lazy {
        HistoryModel(
            WorkoutDao(this), HistoryRepository(this)
        )
    }
    private lateinit var adapter: HistoryAdapter
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener(HistoryBackClick(this))
        // The adapter hands taps back as Any; only an Int is acted on, as an index into
        // model.workoutsBase.
        adapter = HistoryAdapter(this, object : AdPlacement<Any> {
            override fun accept(item: Any) {
                if (item is Int) {
                    // Any exception, such as an index out of range or first() on an empty record
                    // list, is caught, and the tap then opens nothing.
                    try {
                        val workDay = model.workoutsBase[item].records.first()
                        // Challenge days rebuild their group from the day's exercise data, and
                        // nothing opens when that data is null; built-in types load by type alone.
                        if (WorkoutHelper.isRoutineType(workDay.type)) {
                            val exerciseDatas = ChallengeProgressStore.buildWorkout(
                                this@HistoryActivity, workDay.day, workDay.type
                            )
                            if (exerciseDatas != null) {
                                val scheduleGroup = ScheduleGroup.create(
                                    this@HistoryActivity,
                                    workDay.type,
                                    exerciseDatas
                                )

                                InstructionActivity.launch(
                                    this@HistoryActivity,
                                    0,
                                    0,
                                    scheduleGroup
                                )
                            }
                        } else {
                            val scheduleGroup =
                                ScheduleGroup.load(this@HistoryActivity, workDay.type)
                            InstructionActivity.launch(
                                this@HistoryActivity,
                                0,
                                0,
                                scheduleGroup
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }, false)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        adapter.items = model.loadItems(false)
        adapter.notifyDataSetChanged()

    }

}
