/*
 * Shows a 28-day challenge screen with a collapsing header, a ChallengeAdapter list, and day-left
 * and percent-done counters read from ChallengeProgressStore. onCreate sets the layout, wires the
 * listeners and works out the counters once, while onOffsetChanged fades the header as the app bar
 * scrolls. openInstructionActivity saves the next day's data path in preferences, then loads the
 * ScheduleGroup for workoutType and starts InstructionActivity with it. The view properties are
 * looked up lazily, so none may be read before setContentView runs in onCreate.
 */
package weightloss.loseweight.workout.fitness.ui.training.twentyonedays

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import androidx.appcompat.app.AppCompatActivity

import app.model.ScheduleGroup
import app.share.WorkoutHelper
import app.instruction.ChallengeProgressStore
import app.challenge.ui.ActivityListener
import app.challenge.ui.ChallengeAdapter
import app.challenge.ui.FinishClickListener
import app.challenge.ui.RefreshClickListener
import app.core.PreferenceHelper

import kotlin.math.abs
import kotlin.math.roundToInt

import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity

class TwentyOneDaysChallengeActivity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Each lookup runs on first access and the !! throws if the id is not in the inflated layout.
     */
    private val imageView by lazy { findViewById<ImageView>(R.id.image_workout)!! }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView)!! }
    private val cardStart by lazy { findViewById<LinearLayout>(R.id.card_start)!! }
    private val tvDayLeft by lazy { findViewById<TextView>(R.id.tv_day_left)!! }
    private val tvProgress by lazy { findViewById<TextView>(R.id.tv_progress)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress)!! }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout)!! }
    private val layoutProgress by lazy { findViewById<LinearLayout>(R.id.layout_progress)!! }
    private val topShadow by lazy { findViewById<View>(R.id.top_shadow)!! }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title)!! }
    private val btnBack by lazy { findViewById<ImageButton>(R.id.btn_back)!! }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }

    companion object {
        const val INITIAL_VALUE = 0
    }
    /**
     * Set from the "workout_type" extra in onCreate, falling back to 21 when the extra is absent;
     * openInstructionActivity loads its ScheduleGroup from it.
     */
    private var workoutType = INITIAL_VALUE
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 down to minus totalScrollRange, so alpha goes from 1 when
        // expanded to 0 when collapsed; for example, an offset of -150 with a range of 300 gives 1
        // - 0.5 = 0.5.
        val alpha = 1 - abs(verticalOffset.div(layout.totalScrollRange.toFloat()))
        imageView.alpha = alpha
        layoutProgress.alpha = alpha
        // The shadow reaches at most 60% opacity, so an alpha of 0.5 gives 0.3.
        topShadow.alpha = alpha * 0.6f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_21_days_challenge)
        workoutType = intent.getIntExtra("workout_type", 21)
        tvTitle.text = getString(R.string.full_body_subtitle)
        app.util.TimeUtils.setup(this)
        appBarLayout?.addOnOffsetChangedListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.week_challenge_list_item_spacing)))
        recyclerView.adapter =
            ChallengeAdapter(
                this,
                4,
                2,
                ActivityListener(this)
            )
        cardStart.setOnClickListener(RefreshClickListener(this))
        btnBack.setOnClickListener(FinishClickListener(this))

        val completedDays = ChallengeProgressStore.getChallengeDayIndex(this)
        // For example, 5 completed days leave 23, shown as a bold "23", a space and the plural
        // string; 1 or fewer uses the singular string.
        val daysLeft = 28 - completedDays
        val daysLeftStr = daysLeft.toString()
        val spannable = SpannableStringBuilder(daysLeftStr)
        // The span is set before anything is appended and is exclusive at both ends, so only the
        // number is bold.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(" ")
        spannable.append(
            if (daysLeft > 1) resources.getString(R.string.td_days_left)
            else resources.getString(R.string.td_day_left)
        )
        tvDayLeft.text = spannable
        // For example, 5 days gives 5 * 100 / 28 = 17.857, which rounds to "18" and is shown as
        // "18%".
        val progress = ChallengeProgressStore.getChallengeDayIndex(this) * 100f / 28
        val progressStr = progress.roundToInt().toString()
        val spannable2 = SpannableStringBuilder(progressStr)
        spannable2.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannable2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable2.append("%")
        tvProgress.text = spannable2
        // The bar counts raw days against the same 28-day total, so it agrees with the percentage
        // text.
        progressBar.max = 28
        progressBar.progress = completedDays
    }

    fun openInstructionActivity() {
        if (Build.VERSION.SDK_INT >= 21) {
            // The stored int, -1 when unset, is passed straight to setTitleTextAppearance as the
            // style resource id.
            val langIndex = PreferenceHelper.getInt2(this, "langage_index", -1)
            toolbar.setTitleTextAppearance(this, langIndex)
        }
        // For example, a next-day index of 6 gives "u/d_6".
        val dataFilePath = "u/d_" + ChallengeProgressStore.getNextDayIndex(this)
        // Remember which data file the workout should use
        synchronized(PreferenceHelper::class.java) {
            // The write holds the PreferenceHelper class monitor, so it cannot interleave with
            // other blocks that lock the same object; apply() commits in the background.
            PreferenceHelper.getWomenFitnessPrefs(this).edit().putString("curr_data_file_path", dataFilePath).apply()
        }
        val model = ScheduleGroup.load(this, workoutType)
        // The routine-type check on the loaded model becomes the FROM_CHALLENGE_ACTIVITY extra.
        val fromChallenge = WorkoutHelper.isRoutineType(model.type)
        val intent = Intent(this, InstructionActivity::class.java)
        intent.putExtra("model", model)
        intent.putExtra("FROM_MAIN_ACTIVITY", true)
        intent.putExtra("SHOW_INSTRUCTION_ONLY", false)
        // -1 means no instruction to scroll to, and the zeros below start at the first exercise
        // and day.
        intent.putExtra("SCROLL_TO_INSTRUCTION_INDEX", -1)
        intent.putExtra("FROM_CHALLENGE_ACTIVITY", fromChallenge)
        intent.putExtra("beginExercise", 0)
        intent.putExtra("currentDay", 0)
        this.startActivity(intent)
    }

    /**
     * Every item gets left and right padding, but only the first item gets top padding; no top or
     * bottom gap is added between later items.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // When the view has no layout position, this is -1, so only the side padding applies.
            val pos = parent.getChildLayoutPosition(view)
            parent.adapter?.getItemViewType(pos)
            if (pos == 0) {
                outRect.top = spacing
            }
            outRect.right = spacing
            outRect.left = spacing
        }
    }
}
