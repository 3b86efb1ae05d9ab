/*
 * Builds the workout tab as a scrolling list of rows: a totals summary, a goal row, and one
 * section per body area, plus a play button. onViewCreated reads stored totals, goal settings and
 * a comma-separated section order from PreferenceStore, then fills workoutItems in that order and
 * hands it to a WorkoutAdapter. When no order is saved yet, it derives one from the chosen
 * body-area flags and writes it back, so later visits reuse it. SpacingItemDecoration adds bottom
 * gaps by view type, and getDurationText supplies the minute labels for day rows. onCreateView
 * must inflate the layout first, because recyclerView and playButton look their views up in it.
 */
package weightloss.loseweight.workout.fitness.ui.training

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAdFragment
import app.challenge.model.ActionItem
import app.challenge.model.BaseItem
import app.challenge.model.DayItem
import app.challenge.model.DetailItem
import app.challenge.model.HeaderItem
import app.challenge.model.SpacerItem
import app.core.PreferenceHelper
import app.core.PreferenceStore
import app.exercise.model.IndexedLabel
import app.instruction.ChallengeSelectListener
import app.instruction.ScrollListener
import app.instruction.SevenViewTypeItem
import app.instruction.SlideOutClickListener
import app.instruction.WorkoutAdapter
import app.instruction.WorkoutNames
import app.share.WorkoutHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import weightloss.loseweight.workout.fitness.R

class WorkoutFragment : BaseAdFragment() {

    /**
     * Assigned only inside onViewCreated when the fragment is added, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WorkoutAdapter
    /**
     * Assigned at the start of onViewCreated, before any preference is read.
     */
    private lateinit var sharedPrefs: PreferenceStore
    /**
     * Rows in display order, handed to the adapter as its items; cleared at the start of each
     * onViewCreated so that a recreated view does not stack a second copy of every row.
     */
    private val workoutItems: MutableList<BaseItem> = mutableListOf()

    /**
     * Looked up from the current view on each access, so it is null before onCreateView returns or
     * after the view is gone; callers go through safe calls for that reason.
     */
    val recyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.list)

    /**
     * Same per-access lookup as recyclerView, so it is null whenever the fragment has no view.
     */
    val playButton: FloatingActionButton?
        get() = view?.findViewById<FloatingActionButton>(R.id.play)

    override fun getLogTag(): String = ""

    // The workout's length in whole minutes, rounded up
    fun getDurationText(workoutId: Int): String {
        // The non-null assertion throws if the fragment is not attached to a context.
        val context = this.context!!
        val list = ArrayList<String>()
        // Adding 59 before the integer division rounds any partial minute up: 61 seconds gives
        // (61+59)/60 = 2, 120 gives 179/60 = 2, and 0 gives 0.
        return "${(WorkoutHelper.getTotalSeconds(context, workoutId, 0) + 59) / 60} ${getString(R.string.minutes)}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The context is asserted non-null here, so this line throws when the fragment is
        // detached, before the isAdded check below.
        sharedPrefs = PreferenceStore(context!!)
        if (isAdded) {
            workoutItems.clear()
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.workout_tab_header_spacing),
                    resources.getDimensionPixelSize(R.dimen.workout_tab_item_spacing)
                )
            )
            recyclerView?.addOnScrollListener(ScrollListener(this))
            // The summary row is added only when at least one stored total is positive; with all
            // defaults (0, 0.0, 0) no summary row appears.
            val totalTime = sharedPrefs.getLong("total_exercise_time", 0L)
            val calo = sharedPrefs.getFloat("total_cal", 0.0f)
            val times = sharedPrefs.getInt("total_workout", 0)
            if (totalTime > 0 || calo > 0f || times > 0) {
                workoutItems.add(SevenViewTypeItem())
            }
            // A goal counts as set only when exercise_goal is stored and is not -1, and the start
            // day is not stored as -1 (its default 1 passes); then a SpacerItem is added,
            // otherwise an ActionItem.
            if (sharedPrefs.getInt("exercise_goal", -1) != -1 &&
                sharedPrefs.getInt("exercise_goal_start_day_of_week", 1) != -1
            ) {
                workoutItems.add(SpacerItem())
            } else {
                workoutItems.add(ActionItem())
            }
            // A null result from getString is treated the same as no saved order.
            var sort = sharedPrefs.getString("index_sort", "") ?: ""
            Log.e("--sort--", sort)
            val collection = ArrayList<IndexedLabel>()
            if (sort.isEmpty()) {
                // No saved order yet: put the chosen body areas first and save the order
                val abs = sharedPrefs.getBoolean("choose_area_abs", false)
                val butt = sharedPrefs.getBoolean("choose_area_butt", false)
                var thigh = sharedPrefs.getBoolean("choose_area_thigh", false)
                if (butt and thigh and abs) {
                    thigh = true
                }
                // Label 0 always comes first in a derived order. The chosen areas follow and the
                // rest come last, and each of 0 to 3 appears once. For example, abs and thigh give
                // 0,1,3,2; butt and thigh give 0,2,3,1; butt alone gives 0,2,1,3; thigh alone
                // gives 0,3,1,2; and none gives 0,1,2,3.
                collection.add(IndexedLabel(0))
                val third: IndexedLabel
                if (abs) {
                    collection.add(IndexedLabel(1))
                    if (butt) {
                        collection.add(IndexedLabel(2))
                        third = IndexedLabel(3)
                    } else if (thigh) {
                        collection.add(IndexedLabel(3))
                        third = IndexedLabel(2)
                    } else {
                        collection.add(IndexedLabel(2))
                        third = IndexedLabel(3)
                    }
                } else if (butt) {
                    collection.add(IndexedLabel(2))
                    if (thigh) {
                        collection.add(IndexedLabel(3))
                        third = IndexedLabel(1)
                    } else {
                        collection.add(IndexedLabel(1))
                        third = IndexedLabel(3)
                    }
                } else if (thigh) {
                    collection.add(IndexedLabel(3))
                    collection.add(IndexedLabel(1))
                    third = IndexedLabel(2)
                } else {
                    collection.add(IndexedLabel(1))
                    collection.add(IndexedLabel(2))
                    third = IndexedLabel(3)
                }
                collection.add(third)
                // Each value is followed by a comma, so 0,1,3,2 is stored as "0,1,3,2,"; the
                // parsing branch below relies on the comma and drops the trailing empty part.
                val sb = StringBuffer()
                for (wrapper in collection) {
                    val value = wrapper.value.toString()
                    sb.append("$value,")
                }
                val sortString = sb.toString()
                if (!TextUtils.isEmpty(sortString)) {
                    sharedPrefs.putString("index_sort", sortString)
                }
            } else {
                // A saved string with no comma yields no labels, so only the summary and goal rows
                // are shown. Empty and non-digit parts are skipped, and a digit string too long
                // for an Int throws in toInt and is caught and skipped. Duplicates are kept, so a
                // repeated value produces its section twice.
                if (sort.contains(",")) {
                    val parts = sort
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    for (str in parts) {
                        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
                            try {
                                collection.add(IndexedLabel(str.toInt()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // i counts the labels seen so far and is passed to each HeaderItem as its index; it
            // advances once per label, including labels that add no rows.
            var next: Int
            var i = 0
            for (label in collection) {
                next = i + 1
                val sectionType = label.value
                val mutableList = java.util.ArrayList<BaseItem>()

                // Section 0 builds its rows in mutableList, which is appended at the end of the
                // iteration. Sections 1 to 3 append straight to workoutItems. Both paths keep the
                // rows in section order, and a value outside 0 to 3 adds nothing.
                if (sectionType == 0) {
                    val sectionTitles = arrayOf(
                        getString(R.string.abs_workout),
                        getString(R.string.butt_workout),
                        getString(R.string.thigh_workout),
                        getString(R.string.routines)
                    )
                    mutableList.add(
                        HeaderItem(
                            i,
                            getString(R.string.full_body_subtitle)
                        )
                    )
                    // The full-body entry is a single DetailItem for workout id 21, rather than
                    // day rows.
                    mutableList.add(
                        DetailItem(
                            21, R.drawable.cover_fullbody,
                            getString(R.string.full_body),
                            getString(R.string.full_body_subtitle),
                            getString(R.string.intro_week_challenge)
                        )
                    )
                } else {
                    if (sectionType == 1) {
                        val ctx = context!!
                        val sectionTitles = arrayOf(
                            getString(R.string.abs_workout),
                            getString(R.string.butt_workout),
                            getString(R.string.thigh_workout),
                            getString(R.string.routines)
                        )
                        // Abs section: a header followed by day rows for workout ids 14, 15 and 16
                        // at days 1 to 3. Each duration label is computed on the spot through
                        // getDurationText.
                        workoutItems.add(HeaderItem(i, sectionTitles[0]))
                        workoutItems.add(
                            DayItem(
                                14, R.drawable.cover_abs_1,
                                WorkoutNames.getWorkoutTitle(ctx, 14),
                                getDurationText(14), 1
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                15, R.drawable.cover_abs_2,
                                WorkoutNames.getWorkoutTitle(ctx, 15),
                                getDurationText(15), 2
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                16, R.drawable.cover_abs_3,
                                WorkoutNames.getWorkoutTitle(ctx, 16),
                                getDurationText(16), 3
                            )
                        )
                    } else if (sectionType == 2) {
                        val ctx = context!!
                        val sectionTitles = arrayOf(
                            getString(R.string.abs_workout),
                            getString(R.string.butt_workout),
                            getString(R.string.thigh_workout),
                            getString(R.string.routines)
                        )
                        // Butt section: a header followed by workout ids 11, 12 and 13 as days 1
                        // to 3.
                        workoutItems.add(HeaderItem(i, sectionTitles[1]))
                        workoutItems.add(
                            DayItem(
                                11, R.drawable.cover_butt_1,
                                WorkoutNames.getWorkoutTitle(ctx, 11),
                                getDurationText(11), 1
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                12, R.drawable.cover_butt_2,
                                WorkoutNames.getWorkoutTitle(ctx, 12),
                                getDurationText(12), 2
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                13, R.drawable.cover_butt_3,
                                WorkoutNames.getWorkoutTitle(ctx, 13),
                                getDurationText(13), 3
                            )
                        )
                    } else if (sectionType == 3) {
                        val ctx = context!!
                        val sectionTitles = arrayOf(
                            getString(R.string.abs_workout),
                            getString(R.string.butt_workout),
                            getString(R.string.thigh_workout),
                            getString(R.string.routines)
                        )
                        // Thigh section: a header followed by workout ids 17, 18 and 19 as days 1
                        // to 3.
                        workoutItems.add(HeaderItem(i, sectionTitles[2]))
                        workoutItems.add(
                            DayItem(
                                17, R.drawable.cover_thigh_1,
                                WorkoutNames.getWorkoutTitle(ctx, 17),
                                getDurationText(17), 1
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                18, R.drawable.cover_thigh_2,
                                WorkoutNames.getWorkoutTitle(ctx, 18),
                                getDurationText(18), 2
                            )
                        )
                        workoutItems.add(
                            DayItem(
                                19, R.drawable.cover_thigh_3,
                                WorkoutNames.getWorkoutTitle(ctx, 19),
                                getDurationText(19), 3
                            )
                        )
                    }
                }
                workoutItems.addAll(mutableList)
                i = next
            }
            // The adapter is created only after every row is in place; ChallengeSelectListener and
            // ScrollListener both receive this fragment.
            adapter = WorkoutAdapter(
                context!!,
                sharedPrefs,
                ChallengeSelectListener(this)
            )
            recyclerView?.adapter = adapter
            adapter.items = workoutItems
            // The whole list is redrawn at once because the items were replaced rather than
            // changed one by one.
            adapter.notifyDataSetChanged()
            // The play button is hidden when the recent_workouts string is empty; otherwise its
            // click goes to SlideOutClickListener with this fragment.
            if (TextUtils.isEmpty(
                    PreferenceHelper.getWomenFitnessPrefs(context)
                        .getString("recent_workouts", "")
                )
            ) {
                playButton?.visibility = View.GONE
            } else {
                playButton?.setOnClickListener(SlideOutClickListener(this))
            }
        }
    }
    /**
     * Both spacings are pixel sizes taken from dimension resources in onViewCreated.
     */
    class SpacingItemDecoration(
        private val headerSpacing: Int,
        private val itemSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            params.viewLayoutPosition
            // The rect is zeroed first so a recycled rect never keeps offsets from an earlier row.
            outRect.set(0, 0, 0, 0)
            // The view type comes from the child's layout position; with no adapter it is null and
            // the else branch leaves every offset at zero.
            val viewType = parent.adapter?.getItemViewType(parent.getChildLayoutPosition(view))
            val itemCount = parent.adapter?.itemCount ?: 0
            // View types 9 and 10 get header spacing below, type 4 gets item spacing
            when (viewType) {
                4 -> {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = itemSpacing
                }
                9, 10 -> {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = headerSpacing
                }

                else -> {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = 0
                    outRect.bottom = 0
                }
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the container; it has to contain the list and
     * play ids that the recyclerView and playButton getters look up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_workout, container, false)
}
