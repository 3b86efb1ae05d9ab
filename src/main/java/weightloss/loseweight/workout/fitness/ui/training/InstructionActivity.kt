/*
 * Shows one workout group's detail screen: the group and its display flags arrive as intent extras
 * (normally written by launch), and the group's id is stored under the "current_type" preference
 * and later read back to pick the background colour and the total duration. In list mode the steps
 * go into an InstructionActionAdapter, which gets drag and swipe through an ItemTouchHelper and
 * taps through ItemClickListener. The header shows the step count, estimated kilocalories and
 * minutes rounded up. When a replace-exercise screen returns with request code 100, the replaced
 * step is swapped in the adapter's list.
 */
package weightloss.loseweight.workout.fitness.ui.training

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import ads.nativebanner.AdHelper
import app.base2.BaseActivity2
import app.core.CalorieCalculator
import app.core.FontManager
import app.core.PreferenceHelper
import app.core.SwipeDragCallback
import app.instruction.AppBarAlphaListener
import app.instruction.ChallengeProgressStore
import app.instruction.CloseClickListener
import app.instruction.InstructionActionAdapter
import app.instruction.ItemClickListener
import app.instruction.StartExerciseClickListener
import app.model.Reminder
import app.model.ScheduleGroup
import app.share.WorkoutHelper
import app.util.TimeUtils
import java.util.Locale
import weightloss.loseweight.workout.fitness.R

class InstructionActivity : BaseActivity2(), SwipeDragCallback.ClearListener {
    lateinit var contentLayout: CoordinatorLayout
    lateinit var recyclerView: RecyclerView
    lateinit var startCard: LinearLayout
    lateinit var finishButton: Button

    // Header views
    lateinit var workoutsCountText: TextView

    lateinit var kcalText: TextView
    lateinit var minutesText: TextView
    lateinit var workoutLabel: TextView
    lateinit var appBarLayout: AppBarLayout
    lateinit var reportLayout: LinearLayout
    lateinit var workoutImage: ImageView
    lateinit var divider: View
    lateinit var titleText: TextView
    lateinit var backButton: ImageButton

    /**
     * Filled from the "model" extra in onCreate and used by every later step, so it must be set
     * before anything else reads it.
     */
    lateinit var model: ScheduleGroup
    var showInstructionOnly = false
    /**
     * Minus one means no step to jump to; any other value is used both as the highlighted position
     * and as the scroll target.
     */
    var scrollToInstructionIndex = -1
    var fromMainActivity = false
    var pendingIndex = 0


    /**
     * Returns one of two fixed screen names, chosen only by whether the screen was opened with
     * FROM_MAIN_ACTIVITY set.
     */
    override fun getScreenName(): String {
        return if (fromMainActivity) "\u8fd0\u52a8\u51c6\u5907\u754c\u9762" else "\u8bf4\u660e\u754c\u9762"
    }

    companion object {
        const val ZERO = 0

        /**
         * Always opens list mode: SHOW_INSTRUCTION_ONLY is false, no scroll target is given and
         * FROM_MAIN_ACTIVITY is true. FROM_CHALLENGE_ACTIVITY carries whether WorkoutHelper treats
         * the group id as a routine type.
         */
        @JvmStatic
        fun launch(
            context: Context, currentDay: Int, beginExercise: Int, model: ScheduleGroup,
        ) {
            val isRoutine = WorkoutHelper.isRoutineType(model.id);

            val intent = Intent(context, InstructionActivity::class.java).apply {
                putExtra("model", model)
                putExtra("FROM_MAIN_ACTIVITY", true)
                putExtra("SHOW_INSTRUCTION_ONLY", false)
                putExtra("SCROLL_TO_INSTRUCTION_INDEX", -1)
                putExtra("FROM_CHALLENGE_ACTIVITY", isRoutine)
                putExtra("beginExercise", beginExercise)
                putExtra("currentDay", currentDay)
            }
            context.startActivity(intent)
        }
    }

    lateinit var adapter: InstructionActionAdapter
    /**
     * Minus one means no saved state was restored. These three fields are read from the
     * savedInstanceState keys "lastScrollY", "lastSelectedPos" and "lastImgMode".
     */
    var lastScrollY = -1
    var lastSelectedPos = -1

    var lastImageMode = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instruction)
        AdHelper.loadAd(this)
        intent?.let {
            model = it.getSerializableExtra("model") as ScheduleGroup
            showInstructionOnly = it.getBooleanExtra("SHOW_INSTRUCTION_ONLY", false)
            scrollToInstructionIndex = it.getIntExtra("SCROLL_TO_INSTRUCTION_INDEX", -1)
            fromMainActivity = it.getBooleanExtra("FROM_MAIN_ACTIVITY", false)
            it.getBooleanExtra("FROM_CHALLENGE_ACTIVITY", false)
            // Writes the group id under "current_type". The read of the same key further down in
            // onCreate depends on this write happening first.
            PreferenceHelper.putInt3(this, "current_type", model.id)
        }

        contentLayout = findViewById<CoordinatorLayout>(R.id.content)!!
        recyclerView = findViewById<RecyclerView>(R.id.listview)!!
        startCard = findViewById<LinearLayout>(R.id.card_start)!!
        finishButton = findViewById<Button>(R.id.btn_finish)!!

        val reportLayout: LinearLayout = findViewById<LinearLayout>(R.id.ly_replace_result)!!
        workoutsCountText = findViewById<TextView>(R.id.tv_workouts)!!
        kcalText = findViewById<TextView>(R.id.tv_kcal)!!
        minutesText = findViewById<TextView>(R.id.tv_minutes)!!
        val levelImage: ImageView = findViewById<ImageView>(R.id.iv_level)!!
        val levelLayout: LinearLayout = findViewById<LinearLayout>(R.id.ly_level)!!
        workoutLabel = findViewById<TextView>(R.id.tv_workout_text)!!
        appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)!!
        this.reportLayout = findViewById<LinearLayout>(R.id.ly_report)!!
        workoutImage = findViewById<ImageView>(R.id.image_workout)!!
        divider = findViewById<View>(R.id.line)!!
        titleText = findViewById<TextView>(R.id.tv_title)!!
        backButton = findViewById<ImageButton>(R.id.btn_back)!!

        workoutsCountText.setTypeface(FontManager.getInstance().getDinTypeface(this))
        kcalText.setTypeface(FontManager.getInstance().getDinTypeface(this))
        minutesText.setTypeface(FontManager.getInstance().getDinTypeface(this))

        savedInstanceState?.let {
            lastScrollY = it.getInt("lastScrollY", -1)
            lastSelectedPos = it.getInt("lastSelectedPos", -1)
            lastImageMode = it.getBoolean("lastImgMode", false)
            Log.e("TAGTAG", "RESTORE POS=$lastScrollY")

        }

        // The upper-cased group name is set as the title only when an action bar exists.
        if (actionBar != null) {
            titleText.text = model.name.uppercase(Locale.getDefault())
        }
        TimeUtils.setup(this)

        // In instruction-only mode no adapter is built and the start card is hidden.
        if (!showInstructionOnly) {
            // Normal mode: set up the adapter and the RecyclerView
            adapter = InstructionActionAdapter(this, model)
            recyclerView.setHasFixedSize(true)
            recyclerView.setAdapter(adapter)
            recyclerView.setLayoutManager(LinearLayoutManager(this))
            // The callback gets this activity as its clear listener, so onClear below receives its
            // clear events.
            val callback: SwipeDragCallback = SwipeDragCallback(adapter)
            callback.clearListener = this
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnItemTouchListener(
                ItemClickListener(
                    this,
                    itemTouchHelper,
                    recyclerView
                )
            )
            startCard.setVisibility(View.VISIBLE)

        } else {
            startCard.setVisibility(View.GONE)
        }

        appBarLayout.addOnOffsetChangedListener(AppBarAlphaListener(this))

        val reminder = model.id


        try {
            // The selected day index is used only when the group id is 21. For example, index 4
            // gives 4 % 3 = 1, which selects cover_butt_2. A negative index leaves a negative
            // remainder and falls through to cover_abs_1.
            val progress = ChallengeProgressStore.getSelectedDayIndex(this)
            val imgResId: Int = if (reminder != 21) {
                WorkoutHelper.getCoverResId(reminder)
            } else {
                // Type 21 cycles through three cover images
                when (progress % 3) {
                    0 -> R.drawable.cover_abs_1   // abs
                    1 -> R.drawable.cover_butt_2  // butt
                    2 -> R.drawable.cover_thigh_3 // thigh
                    else -> R.drawable.cover_abs_1
                }
            }

            // Any exception while picking or loading the cover is printed, and the rest of
            // onCreate still runs with no image loaded.
            Glide.with(this@InstructionActivity)
                .load(imgResId)     // load the drawable resource id directly
                .into(workoutImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recyclerView.setAdapter(adapter)
        finishButton.setOnClickListener(StartExerciseClickListener(this))
        backButton.setOnClickListener(CloseClickListener(this))
        if (scrollToInstructionIndex != -1) {
            adapter.playingPosition = scrollToInstructionIndex
            adapter.notifyDataSetChanged()
            recyclerView.smoothScrollToPosition(scrollToInstructionIndex)
        }
        // This block runs after the scroll-target block above. If both values are set, the
        // restored highlight replaces the one set from the intent.
        if (lastScrollY != -1) {
            // Restore the highlighted item first
            adapter.playingPosition = lastSelectedPos

            // Refresh the list so the highlight is shown
            adapter.notifyDataSetChanged()

            recyclerView.scrollY = lastScrollY
        }


        // Reads back the id that onCreate stored under "current_type". ZERO is the default when
        // the key has no value.
        val workoutType = PreferenceHelper.getInt2(
            this,
            "current_type",
            ZERO
        )
        Log.e("TTT", "workoutType:" + workoutType)
        // Background colour depends on the workout type
        when (workoutType) {
            11 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_butt_low_bg)
            )

            12 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_butt_middle_bg)
            )

            13 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_butt_high_bg)
            )

            14 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_abs_low_bg)
            )

            15 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_abs_middle_bg)
            )

            16 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_abs_high_bg)
            )

            17 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_thigh_low_bg)
            )

            18 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_thigh_middle_bg)
            )

            19 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_thigh_high_bg)
            )

            20 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_morning_bg)
            )

            21 -> {
                // Type 21 picks a colour from a cycle index. For example, index 5 gives 5 % 3 = 2,
                // which selects the thigh-high colour. The night colour is used only when the
                // remainder is negative.
                when (TimeUtils.getCycleIndex(this, model.id) % 3) {
                    0 -> contentLayout.setBackgroundColor(
                        resources.getColor(R.color.instruction_abs_low_bg)
                    )

                    1 -> contentLayout.setBackgroundColor(
                        resources.getColor(R.color.instruction_butt_middle_bg)
                    )

                    2 -> contentLayout.setBackgroundColor(
                        resources.getColor(R.color.instruction_thigh_high_bg)
                    )

                    else -> contentLayout.setBackgroundColor(
                        resources.getColor(R.color.instruction_night_bg)
                    )
                }
            }

            22 -> contentLayout.setBackgroundColor(
                resources.getColor(R.color.instruction_night_bg)
            )
        }

        val steps: ArrayList<Reminder?>? = model.steps
        if (steps != null) {
            // The count is the list's size, null entries included. A size of 0 or 1 uses the
            // singular label, and only a size of 2 or more uses the plural.
            val size = steps.size
            workoutsCountText.setText("" + size)
            workoutLabel.setText(getString(if (size > 1) R.string.workouts else R.string.workout))
        }

        // Total seconds for the stored workout type. This one value feeds both the kilocalorie
        // estimate and the minutes figure.
        val seconds = WorkoutHelper.getTotalSeconds(
            this,
            workoutType, ZERO
        )

        // Estimated calories of the workout's seconds, shown as a whole number
        val calories = CalorieCalculator.estimateCalories(
            this,
            seconds.toDouble(), 121.25, 631152000000L, seconds
        ).toInt()
        // The estimate is cut to a whole number by toInt, so the fraction is dropped rather than
        // rounded.
        kcalText.setText(calories.toString())

        WorkoutHelper.getTotalSeconds(
            this,
            workoutType, ZERO
        )
         // Rounds the seconds up to whole minutes. For example, 0 seconds shows 0, 60 seconds
         // shows 1 and 61 seconds shows 2.
         minutesText.setText(((seconds + 59) / 60).toString())


    }

    /**
     * Does nothing when the swipe or drag callback reports a clear.
     */
    override fun onClear() {
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 triggers a fresh ad load on return.
        if (requestCode ==  1) {
            AdHelper.loadAd(this)
        }
        // An exercise replaced in the plan: the new one, as the plan holds it, takes the replaced
        // one's place in the list as shown, in the user's order, and is highlighted.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The replaced step is found by the "curr_action_id" extra. Its replacement is taken
            // from a fresh ScheduleGroup.load of the same id, matched by "new_action_id".
            // notifyDataSetChanged then redraws the whole list with the new item and its
            // selection.
            adapter.selectedPosition = adapter.actions.indexOfFirst { it.id == data.getIntExtra("curr_action_id", -1) }
            adapter.actions[adapter.selectedPosition] = ScheduleGroup.load(this, model.id).steps.first { it.id == data.getIntExtra("new_action_id", -1) }
            adapter.notifyDataSetChanged()
        }
    }




}
