/*
 * Shows the full-body challenge as a list of days with an overall completion percentage.
 * onViewCreated builds the day list once from the asset folder count, inserting a placeholder
 * after every third workout, and creates the adapter. onResume then reloads the current day index
 * and per-day progress from ChallengeProgressStore, recomputes the percentage and hands it all to
 * the adapter, so it relies on onViewCreated having run first.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.instruction.ChallengeProgressStore
import app.instruction.ExerciseData
import app.challenge.ui.DayListAdapter
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.IndexActivity

class FullBodyWorkoutFragment : BaseAdFragment() {
    var startPosition: Int = 0
    /**
     * Set on the first onResume so the list jumps to the current day only once; later resumes keep
     * the user's scroll position.
     */
    var hasScrolled: Boolean = false

    lateinit var adapter: DayListAdapter

    /**
     * Workout days mixed with plain Any() rest placeholders, in display order; workouts holds the
     * same days without placeholders.
     */
    val dataList: MutableList<Any> = mutableListOf()
    val workouts: MutableList<ExerciseData> = mutableListOf()
    lateinit var progressList: Map<Int, Int>

    /**
     * Each lazy view is looked up once, on first access, and that result, null included, is kept;
     * first access happens in onViewCreated or onResume, after the view exists.
     */
    private val recyclerView: RecyclerView? by lazy { view?.findViewById(R.id.list) }
    private val dayLeftText: TextView? by lazy { view?.findViewById(R.id.tv_day_left_progress) }
    private val progressBar: ProgressBar? by lazy { view?.findViewById(R.id.progress) }

    override fun getLogTag(): String = "FullBodyWorkoutFragment"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && activity != null && activity is IndexActivity) {
            (activity as IndexActivity).setToolbarTitle(R.string.my_training)
            (activity as IndexActivity).setStatusBarStyle(false)
        }
    }

    /**
     * Percent of days finished: a day counts as the list counts it, its stored progress reaching
     * its last exercise.
     */
    private fun initTotalProcess() {
        val days = dataList.filterIsInstance<ExerciseData>()
        var count = 0
        progressList.forEach { (day, progress) ->
            try {
                // Keys index the day list with placeholders removed; e.g. a day with 8 exercise
                // names counts as finished at progress 7 or more.
                if (progress >= days[day].names.size - 1)
                    count++
            } catch (e: Exception) {
                // entries without a matching day are skipped
            }
        }
        // Integer division rounds down, e.g. 7 finished of 20 days gives 35; an empty day list
        // makes this division throw ArithmeticException.
        val percent: Int = count * 100 / days.size
        if (dayLeftText != null)
            dayLeftText?.text = "$percent%"
        if (progressBar != null)
            progressBar?.progress = percent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_full_body_workout, container, false)
    }

    override fun onResume() {
        super.onResume()
        startPosition = ChallengeProgressStore.getChallengeDayIndex(requireContext())
        progressList = ChallengeProgressStore.getFullBodyProgress(requireContext())
        initTotalProcess()

        adapter.currentDay = startPosition
        adapter.progressList = progressList

        recyclerView?.adapter = adapter

        adapter.dataListNoRestDays = workouts
        adapter.items = dataList
        adapter.notifyDataSetChanged()

        if (!hasScrolled) {
            hasScrolled = true
            recyclerView?.scrollToPosition(startPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd(activity, null, AdapterViewUpdater(this))
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_12)
        recyclerView?.addItemDecoration(SpacingDecoration(spacing))

        context?.let {
            var i = 0
            // The number of days is the number of entries in the "u" asset folder, or 0 if the
            // listing is null.
            val workoutDays = resources.assets.list("u")?.size ?: 0
            var dayCount = 0
            for (j in 1..workoutDays) {
                // i is the slot index passed to buildWorkout and also steps over each rest slot,
                // so it runs ahead of j; with 5 assets it builds days 1 to 3, adds a placeholder
                // (i becomes 4), then i reaches 5 and 6 and nothing more is added.
                i++
                if (i < workoutDays) {
                    val workout = ChallengeProgressStore.buildWorkout(it, i, 21)
                    workout?.let { workout ->
                        dataList.add(workout)
                        workouts.add(workout)
                        dayCount++

                        // every third day is followed by a rest-day placeholder
                        if (dayCount % 3 == 0) {
                            i++
                            dataList.add(Any())
                        }
                    }
                }
            }
        }
        adapter = DayListAdapter(requireContext(), InstructionClickListener(this))
    }
}
