/*
 * Item click listener whose click handler does nothing; the workout tab fragment passed in is not
 * kept.
 */
package app.base;

import app.ui.adapter.holder.ItemHolder;

public class EmptyIntCallback implements ItemHolder.ItemClickListener {
   public EmptyIntCallback(WorkoutTabFragment workoutTabFragment) {
   }

   @Override
   public void onItemClick(int i) {

   }
}
