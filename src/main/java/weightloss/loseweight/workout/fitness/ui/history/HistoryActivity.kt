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
import app.fitness.common.core.ui.custom.CustomWorkoutUtils
import app.fitness.common.core.ui.history.HistoryAdapter
import app.history.HistoryBackClick
import app.fitness.common.core.ui.history.HistoryModel
import app.fitness.common.core.ui.history.HistoryRepository
import g.s.i_2
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity

/**
 * Screen listing past workouts; tapping a row reopens that workout's instructions.
 */
class HistoryActivity : BaseActivity2(R.layout.activity_workout_history) {

    companion object {
        private const val defaultPosition = 0
    }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    private val model by lazy {
        HistoryModel(
            WorkoutDao(this), HistoryRepository(this)
        )
    }
    private lateinit var adapter: HistoryAdapter
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener(HistoryBackClick(this))
        // The click callback gets the row position as an Int; other item types are ignored.
        adapter = HistoryAdapter(this, object : AdPlacement {
            override fun onItemClick(item: Any) {
                if (item is Int) {
                    try {
                        // A stale or out-of-range position throws here, and the catch below
                        // swallows it so a bad tap does nothing.
                        val workDay = i_2.m(model.workoutsBase[item].workoutDays)
                        // Custom workouts rebuild their group from stored exercise data, and
                        // nothing opens when that data is null; built-in types load by type alone.
                        if (CustomWorkoutUtils.isCustom(workDay.workoutType)) {
                            val exerciseDatas = CustomWorkoutUtils.getExerciseData(
                                this@HistoryActivity, workDay.day, workDay.workoutType
                            )
                            if (exerciseDatas != null) {
                                val scheduleGroup = ScheduleGroup.create(
                                    this@HistoryActivity,
                                    workDay.workoutType,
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
                                ScheduleGroup.load(this@HistoryActivity, workDay.workoutType)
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

        // Items load once here, so returning to this screen shows no newer history until it is
        // recreated.
        adapter.items = model.loadItems(false)
        adapter.notifyDataSetChanged()

    }

}
