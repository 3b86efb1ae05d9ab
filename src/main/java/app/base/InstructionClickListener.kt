package app.base

import app.base2.AdPlacement
import app.instruction.ChallengeProgressStore
import app.instruction.ExerciseData
import app.model.ScheduleGroup
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity

class InstructionClickListener(private val host: FullBodyWorkoutFragment) : AdPlacement<Any> {
    override fun accept(position: Any) {
        val obj = host.dataList[position as Int]
        // The clicked position is saved before the type check, so headers are stored too.
        ChallengeProgressStore.setSelectedDayIndex(host.context!!, position)
        if (obj is ExerciseData) {
            // Exercises before the clicked item give the day index
            val exercises = host.dataList.subList(0, position).filter { item -> item is ExerciseData }
            // Days with no recorded progress start at 0.
            val progress = host.progressList[exercises.size] ?: 0
            InstructionActivity.launch(
                host.context!!,
                exercises.size,
                progress,
                // The selected day read again, so edits saved since the list was built show.
                ScheduleGroup.load(
                    host.context!!, 21
                )
            )
        }
    }
}
