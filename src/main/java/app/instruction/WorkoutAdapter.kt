/*
 * Shows a mixed list of BaseItem rows. Each item's getViewType chooses the layout and holder in
 * onCreateViewHolder. onBindViewHolder fills only header, challenge-workout and last-workout
 * holders, casting the item to HeaderItem, DetailItem or DayItem. The last-workout rows take their
 * last-exercise time and total seconds from WorkoutHelper and turn the seconds into calories with
 * PrefsHelper.
 */
package app.instruction

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.BaseItem
import app.challenge.model.DayItem
import app.challenge.model.DetailItem
import app.challenge.model.HeaderItem
import app.core.PreferenceStore
import app.core.PrefsHelper
import app.share.WorkoutHelper
import app.ui.adapter.holder.EmptyHolder
import app.ui.adapter.holder.GoalButtonHolder
import app.ui.adapter.holder.ItemHolder
import app.ui.adapter.holder.LastWorkoutHolder
import app.ui.adapter.holder.SortHeaderHolder
import app.ui.adapter.holder.StatsViewHolder
import app.ui.adapter.holder.WeekGoalHolder
import app.ui.adapter.holder.WorkoutViewHolder
import app.ui.adapter.holder.WorkoutViewHolder.WorkoutClickListener
import weightloss.loseweight.workout.fitness.R

class WorkoutAdapter(val context: Context, sharedPrefs: PreferenceStore, val challengeListener: WorkoutClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
   /**
    * Null counts as an empty list. Assigning this property does not notify the RecyclerView, so
    * the adapter has to be notified after it changes.
    */
   var items: List<BaseItem>? = null

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
   {
      // Any code not listed here gets the rect-workout layout. That includes 0, which
      // getItemViewType falls back to.
      return when (viewType) {
         2 -> { ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_native_ads, parent, false)) }
         3 -> { EmptyHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_space, parent, false)) }
         6 -> { SortHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_section_header, parent, false)) }
         7 -> { StatsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_report, parent, false)) }
         8 -> { GoalButtonHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_add_goal, parent, false)) }
         9 -> { WeekGoalHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_goal, parent, false)) }
         10 -> { WorkoutViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_challenge_workout, parent, false)) }
         else -> { LastWorkoutHolder(LayoutInflater.from(parent.context).inflate(R.layout.workout_tab_item_rect_workout, parent, false)) }
      }
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
   {
      val item = items?.get(position)
      if (item != null)
      {
         // The item's class has to match the holder type, or the casts below throw
         // ClassCastException. Holders for types 2, 3, 7, 8 and 9 get no binding here.
         if (holder is SortHeaderHolder)
         {
            val key1 = (item as HeaderItem).text
            val sh = holder
            sh.titleText.text = key1
         }
         else if (holder is WorkoutViewHolder)
         {
            val vo: DetailItem = item as DetailItem
            val key = vo.position
            val ch = holder as WorkoutViewHolder
            ch.listener = challengeListener
            ch.titleText.text = vo.title
            ch.subtitleText.text = Html.fromHtml(item.subtitle)
            ch.descriptionText.text = item.description
            ch.progressLayout.visibility = View.GONE
            // vo.sequence is used as a drawable resource id. A bad id throws, and the exception is
            // printed, so a recycled holder keeps its previous image.
            try { ch.imageView.setImageResource(vo.sequence) } catch (e: Throwable) { e.printStackTrace() }
            ch.titleText.tag = key
         }
         else if (holder is LastWorkoutHolder)
         {
            val vo = item as DayItem
            val last = holder as LastWorkoutHolder

            // vo.count is likewise used as a drawable resource id.
            try { last.lastWorkoutIcon.setImageResource(vo.count) } catch (e: Throwable) { e.printStackTrace() }
            last.titleText.text = vo.caption
            val exerciseTime = WorkoutHelper.getLastExerciseTime(context, vo.position)
            // The calories of the workout's seconds, truncated to an int before the kcal suffix.
            val seconds = WorkoutHelper.getTotalSeconds(context, vo.position, 0)
            // The text is the truncated calories, then the rp_kcal string, two spaces and the
            // hint. For example, an estimate of 45.8 becomes "45" + kcal + "  " + hint.
            last.descriptionText.text = PrefsHelper.estimateCalories(context, seconds.toDouble(), 121.25, 631152000000L, seconds).toInt().toString() + context.getString(R.string.rp_kcal) + "  " + vo.hint
            // Without a recorded last time (0 or less) the text is set to empty, which clears any
            // value left in a recycled holder.
            last.lastExerciseText.text =
               if (exerciseTime > 0) context.getString(R.string.last_time) + app.util.TimeUtils.formatLastTime(context, WorkoutHelper.getLastExerciseTime(
                  context,
                  vo.position
               ))
            else ""
            // Visibility is set back to VISIBLE before the switch because a recycled holder may
            // have been hidden by the else branch. Span values 1 to 3 choose a level icon and any
            // other value hides it.
            last.levelIcon.visibility = View.VISIBLE
            when (vo.span)
            {
               1 -> last.levelIcon.setImageResource(R.drawable.ic_level_1)
               2 -> last.levelIcon.setImageResource(R.drawable.ic_level_2)
               3 -> last.levelIcon.setImageResource(R.drawable.ic_level_3)
               else -> last.levelIcon.visibility = View.GONE
            }
            val isNew = false
            // isNew is a constant false, so the label is hidden on every bind.
            last.newLabel.visibility = if (isNew) View.VISIBLE else View.GONE
         }
      }
   }

   override fun getItemCount(): Int
   {
      return if (items != null) items!!.size else 0
   }

   override fun getItemViewType(position: Int): Int
   {
      // When items is null, the default type 0 is used.
      return items?.get(position)?.getViewType() ?: super.getItemViewType(position)
   }

}
