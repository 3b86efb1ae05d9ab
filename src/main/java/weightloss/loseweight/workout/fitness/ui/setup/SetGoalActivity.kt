/*
 * Edits the weekly workout goal: how many days (1 to 7) and which day the week starts on, Sunday,
 * Monday or Saturday. onCreate reads both values from PreferenceHelper and fills two labels.
 * Tapping a label opens a wheel in an AlertDialog, and the nested picker listeners write the
 * chosen position back into the activity's fields and label. Nothing is stored until save, which
 * writes both keys, sets result 1 and finishes.
 */
package weightloss.loseweight.workout.fitness.ui.setup

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.qqtheme.framework.widget.WheelView
import java.util.Arrays
import java.util.Calendar
import app.core.Analytics
import app.core.PreferenceHelper
import app.setup.AreaDialogConfirm
import app.setup.AreaDialogConfirmAlt
import app.setup.DialogCancelClick
import app.setup.DialogDismissClick
import app.setup.AreaDialog
import app.setup.WheelChangeAltListener
import app.setup.WheelChangeListener
import weightloss.loseweight.workout.fitness.R

class SetGoalActivity : AppCompatActivity(), View.OnClickListener {

    private val daysView: TextView by lazy { findViewById<TextView>(R.id.tv_select_days)!! }
    private val startDayView: TextView by lazy { findViewById<TextView>(R.id.tv_select_start_day_of_week)!! }
    private val scrollView: ScrollView by lazy { findViewById<ScrollView>(R.id.scrollView)!! }
    private val saveButton: Button by lazy { findViewById<Button>(R.id.btn_save)!! }

    private var startDayOfWeek = 0 //1: sunday, 2: monday, 7: saturday
    /**
     * Wheel position of the start day: 0 is Sunday, 1 Monday and 2 Saturday, or -1 when the stored
     * day is none of these.
     */
    private var startDayIndex = 0
    /**
     * Shown when no goal has been stored yet.
     */
    private var goalDays = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_set_goal)

        getSharedPreferences("WomenFitness", Context.MODE_PRIVATE)

        startDayOfWeek = 1
        // -1 marks a goal that was never saved; in that case the defaults of 4 days starting on
        // Sunday stay.
        var goalDaysTmp = PreferenceHelper.getInt2(this, "exercise_goal", -1)
        var startDayOfWeekTmp = PreferenceHelper.getInt2(this, "exercise_goal_start_day_of_week", 1)

        if (goalDaysTmp != -1 && startDayOfWeekTmp != -1) {
            goalDays = goalDaysTmp
            startDayOfWeek = startDayOfWeekTmp
            //1:sunday, 2:monday
            startDayIndex =
                when (startDayOfWeek) {
                    // Maps the Calendar value to its wheel position; for example, a stored 7
                    // (Saturday) gives index 2.
                    7 -> 2
                    1 -> 0
                    2 -> 1
                    else -> -1
                }
        }

        // Singular only for 1 or less: goalDays 1 shows "1 day" and 4 shows "4 days".
        daysView.text = "$goalDays ${if (goalDays <= 1) getString(R.string.day) else getString(R.string.days)}"
        startDayView.text = when (startDayOfWeek) {
            // The week array is read Sunday-first here: index 0 is Sunday, 1 Monday and 6
            // Saturday. An unmapped day leaves the label empty.
            7 -> resources.getStringArray(R.array.week)[6]
            1 -> resources.getStringArray(R.array.week)[0]
            2 -> resources.getStringArray(R.array.week)[1]
            else -> null
        }

        daysView.setOnClickListener(this)
        startDayView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        val dm = resources.displayMetrics
        // Screens 480 px wide or less keep the scrollbar always visible instead of fading it.
        if (dm.widthPixels <= 480) {
            scrollView.setScrollbarFadingEnabled(false)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_select_days -> {
                // Wheel index i stands for i + 1 goal days.
                val options = arrayOf("1", "2", "3", "4", "5", "6", "7")
                val pickerDialog = AreaDialog()
                // pickerDialog is shared by the wheel's select listener and the OK handler;
                // DayPickerListener turns a position into the label and goalDays.
                val listener = DayPickerListener(options, this)
                val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_goal_day_picker, null)
                val singleWheelView =
                    dialogView.findViewById<WheelView>(R.id.wheelview_single)!!
                singleWheelView.setItems(Arrays.asList(*options))
                singleWheelView.setSelectedIndex(pickerDialog.selectedIndex)
                singleWheelView.setTextColor(resources.getColor(R.color.md_black_87))
                singleWheelView.setTextSize(32f)
                // No wrapping from the last option back to the first.
                singleWheelView.setCycleDisable(true)
                // Opens the wheel on the current goal, overriding the call above: goalDays 4
                // selects index 3, the "4" entry.
                singleWheelView.setSelectedIndex(goalDays - 1)
                // A thin divider in the goal colour, 1 dp converted to pixels for the screen
                // density.
                val theme = WheelView.DividerConfig()
                theme.ratio = 0.1f
                theme.color = resources.getColor(R.color.goal_color)
                theme.alpha = 100
                theme.thick = app.util.TimeUtils.dpToPx(this, 1.0f).toFloat()
                singleWheelView.setDividerConfig(theme)
                singleWheelView.setOnItemSelectListener(WheelChangeAltListener(pickerDialog))
                builder.setView(dialogView)
                builder.setPositiveButton(
                    R.string.ttslib_OK,
                    AreaDialogConfirmAlt(listener, pickerDialog)
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogDismissClick.INSTANCE
                )
                // The built dialog is handed to pickerDialog, which shows it against this
                // activity.
                pickerDialog.dialog = builder.create()
                pickerDialog.showDialog(this)
            }
            R.id.tv_select_start_day_of_week -> {
                // Only three start days are offered, taken from week array entries 0, 1 and 6, in
                // the order StartDayPickerListener expects.
                val options = arrayOf(
                    resources.getStringArray(R.array.week)[0],
                    resources.getStringArray(R.array.week)[1],
                    resources.getStringArray(R.array.week)[6]
                )
                val pickerDialog = AreaDialog()
                val listener = StartDayPickerListener(options, this)
                val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                val dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_goal_start_day_picker, null)
                val singleWheelView =
                    dialogView.findViewById<WheelView>(R.id.wheelview_single)!!
                singleWheelView.setItems(Arrays.asList(*options))
                singleWheelView.setSelectedIndex(pickerDialog.selectedIndex)
                singleWheelView.setTextColor(resources.getColor(R.color.md_black_87))
                singleWheelView.setTextSize(20f)
                singleWheelView.setCycleDisable(true)
                // Starts on the stored start day, overriding the earlier index.
                singleWheelView.setSelectedIndex(startDayIndex)
                val theme = WheelView.DividerConfig()
                theme.ratio = 0.1f
                theme.color = resources.getColor(R.color.goal_color)
                theme.alpha = 100
                theme.thick = app.util.TimeUtils.dpToPx(this, 1.0f).toFloat()
                singleWheelView.setDividerConfig(theme)
                singleWheelView.setOnItemSelectListener(WheelChangeListener(pickerDialog))
                builder.setView(dialogView)
                builder.setPositiveButton(
                    R.string.ttslib_OK,
                    AreaDialogConfirm(listener, pickerDialog)
                )
                builder.setNegativeButton(
                    R.string.cancel,
                    DialogCancelClick.INSTANCE
                )
                pickerDialog.dialog = builder.create()
                pickerDialog.showDialog(this)
            }
            R.id.btn_save -> {
                Analytics.sendEvent(this, "点击目标置页面保存", "2131296589", "")
                // These are the same keys onCreate reads, so the goal is restored the next time
                // the screen opens.
                PreferenceHelper.putInt3(
                    this,
                    "exercise_goal",
                    goalDays
                )
                PreferenceHelper.putInt3(
                    this,
                    "exercise_goal_start_day_of_week",
                    startDayOfWeek
                )
                // Result 1 is what AreaChooseActivity's onActivityResult checks, together with
                // request 10, before opening IndexActivity.
                setResult(1)
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * As a nested Kotlin class it can write the activity's private fields; positions beyond the
     * three options are ignored.
     */
    class StartDayPickerListener(
        private val options: Array<String>,
        private val activity: SetGoalActivity
    ) : AreaDialog.AreaSelectListener {
        override fun onAreaSelected(position: Int) {
            if (position < options.size) {
                val day = options[position]
                // Stored as Calendar constants: position 2 gives Calendar.SATURDAY (7), which
                // onCreate maps back to index 2.
                activity.startDayOfWeek = if (position == 0) Calendar.SUNDAY
                else if (position == 1) Calendar.MONDAY
                else if (position == 2) Calendar.SATURDAY
                else -1

                activity.startDayIndex = position

                activity.startDayView.text = day
            }
        }
    }

    /**
     * Sets goalDays to position + 1 and relabels the days view; position 3 gives goalDays 4 and "4
     * days".
     */
    class DayPickerListener(
        private val options: Array<String>,
        private val activity: SetGoalActivity
    ) : AreaDialog.AreaSelectListener {
        override fun onAreaSelected(position: Int) {
            val days = "" + (position + 1)
            if (position < options.size) {
                // Position 0 is the singular case, which matches onCreate's goalDays <= 1 test for
                // every valid position.
                activity.daysView.text =
                    options[position] + " ${if (position == 0) activity.getString(R.string.day) else activity.getString(R.string.days)}"
                activity.goalDays = position + 1
            }
        }
    }
}
