/*
 * Shows the challenge as a list of day rows, where an ExerciseData item is a workout day and any
 * other item is a rest day. A workout day's progress comes from progressList, keyed by the item's
 * index in dataListNoRestDays. currentDay is the highlighted row, and binding moves it forward
 * past finished and rest days, so it depends on rows binding in ascending order. The current row
 * gets the highlight background, white text and the shared adView; every other row is reset in
 * showAsOtherDay, because holders are recycled. The lateinit lists must be assigned before the
 * RecyclerView asks for items.
 */
package app.challenge.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.AdPlacement
import app.instruction.ExerciseData
import weightloss.loseweight.workout.fitness.R

class DayListAdapter(val context: Context, val listener: AdPlacement<Any>)
  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * One ad view, moved into whichever row is current when that row binds.
   */
  var adView: View? = null
  /**
   * Must be assigned before binding, or reading it throws UninitializedPropertyAccessException.
   */
  lateinit var dataListNoRestDays: List<ExerciseData>
  lateinit var items: List<Any>
  /**
   * Maps an index in dataListNoRestDays to the number of exercises completed that day.
   */
  lateinit var progressList: Map<Int, Int>

  private val completeText = context.getString(R.string.complete)!!
  private val dayFormat = context.getString(R.string.dayx)!!
  private val exercisesText = context.getString(R.string.rp_exercises)!!
  private val finishText = context.getString(R.string.finish)!!
  private val inflater = LayoutInflater.from(context)
  private val completedIcon = AppCompatResources.getDrawable(context, R.drawable.ic_day_completed)
  private val normalBackground = ContextCompat.getDrawable(context, R.drawable.lw_bg_item_level_list_normal_ripple)
  private val currentBackground = ContextCompat.getDrawable(context, R.drawable.lw_bg_item_level_list_current_ripple)
  private val normalTextColor = ContextCompat.getColor(context, R.color.black_87)

  private val restCurrentIcon = AppCompatResources.getDrawable(context, R.drawable.ic_rest_day_current)
  private val restFutureIcon = AppCompatResources.getDrawable(context, R.drawable.ic_rest_day_future)
  private val restDayText = context.getString(R.string.td_rest_day)!!

  private val selectedTextColor = ContextCompat.getColor(context, R.color.white)
  private val secondaryTextColor = ContextCompat.getColor(context, R.color.black_4a_70)
  private val expandedHeight = context.resources.getDimensionPixelSize(R.dimen.dp_70)

  /**
   * Position of the highlighted row; onBindViewHolder increments it while binding.
   */
  var currentDay = 0

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder !is DayViewHolder) {
      return
    }

    val item = items[position]
    // Day numbers are one-based: position 0 is formatted with 1.
    val title = position + 1
    holder.titleView.text = String.format(dayFormat, title)

    val rootLayout = holder.rootLayout
    val rippleDrawable = rootLayout.background
    rootLayout.setOnClickListener(ItemClickListener(this@DayListAdapter, position))

    var icon: Drawable? = null
    if (item is ExerciseData) {
      val progress = try {
        // If the item is not in the list, indexOf gives -1, the lookup gives null and progress
        // becomes 0; any exception also yields 0.
        progressList[dataListNoRestDays.indexOf(item)] ?: 0
      } catch (e: Exception) {
        0
      }
      val exerciseSize = item.names.size
      val exerciseCompleted = progress >= exerciseSize - 1// one step short of the end already counts as finished
      // With 10 names, progress 9 counts as finished, progress 4 shows 40 percent, and progress 0
      // shows the exercise count.
      val text = when {
        exerciseCompleted -> {
          icon = completedIcon
          // A finished current day hands the highlight to the next position, which binds as
          // current if it binds afterwards.
          if (position == currentDay) currentDay++
          finishText
        }
        progress > 0 -> {
          // Integer truncation: 3 of 8 gives 37.5, shown as 37.
          val percent = (progress / exerciseSize.toDouble() * 100).toInt()
          "$percent% $completeText"
        }
        else -> "${item.names.size} $exercisesText"
      }

      holder.exerciseView.text = text
      if (position == currentDay) {
        holder.selectView.visibility = View.VISIBLE
        // Compares drawable references, so the background is only replaced when it differs.
        if (rippleDrawable != currentBackground) rootLayout.background = currentBackground
        holder.titleView.setTextColor(selectedTextColor)
        holder.exerciseView.setTextColor(selectedTextColor)
        // the ad is shown under the current day
        val ad = adView
        if (ad != null) {
          // The current row grows to fit the ad; showAsOtherDay restores the fixed height.
          holder.llRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

          holder.adLayout.removeAllViews()
          // A view can have only one parent, so the ad is detached from its previous row first.
          if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)
          holder.adLayout.addView(ad)
          holder.adLayout.visibility = View.VISIBLE
        }
      } else {
        showAsOtherDay(holder)
      }
    } else {
      holder.exerciseView.text = restDayText
      showAsOtherDay(holder)
      // A rest day on the current position passes the highlight on.
      if (position == currentDay) currentDay++
      icon = restFutureIcon
    }

    // A null icon clears any image left from the holder's previous binding.
    holder.statusView.setImageDrawable(icon)

  }

  /**
   * A row that is not the current day, whatever it showed when its holder was bound before.
   */
  private fun showAsOtherDay(holder: DayViewHolder) {
    //当前不是选中的日期，修改列表背景
    if (holder.rootLayout.background == currentBackground) {
      // Loads a fresh normal-background drawable each time this branch runs.
      holder.rootLayout.background = ContextCompat.getDrawable(context, R.drawable.lw_bg_item_level_list_normal_ripple)
    }

    holder.titleView.setTextColor(normalTextColor)
    holder.exerciseView.setTextColor(secondaryTextColor)

    // Undoes the WRAP_CONTENT height set when this holder last showed the ad.
    holder.llRoot.layoutParams.height = expandedHeight

    holder.selectView.visibility = View.GONE

    holder.adLayout.visibility = View.GONE
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    return DayViewHolder(inflater.inflate(R.layout.item_main_day, parent, false))
  }

  inner class DayViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val titleView = itemView.findViewById<TextView>(R.id.tv_title)!!
    val exerciseView = itemView.findViewById<TextView>(R.id.tv_exercise)!!
    val statusView = itemView.findViewById<ImageView>(R.id.iv_status)!!
    val selectView = itemView.findViewById<TextView>(R.id.select_tv)!!
    /**
     * Looked up on first access; the !! throws if the layout lacks the id.
     */
    private val llAd by lazy {
      itemView.findViewById<LinearLayout>(R.id.ll_ad)!!
    }
    private val lyRoot by lazy {
      itemView.findViewById<ConstraintLayout>(R.id.ly_root)!!
    }
    val llRoot by lazy {
      itemView.findViewById<LinearLayout>(R.id.ll_root)!!
    }

    val adLayout: LinearLayout
      get() = llAd
    val rootLayout: ConstraintLayout
      get() = lyRoot
  }
}
