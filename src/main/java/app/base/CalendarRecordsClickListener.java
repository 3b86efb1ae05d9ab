/*
 * Debounced click handler that logs a records tap to analytics and then opens the history screen
 * through ReportFragment.openHistory, but only for a shown report fragment.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class CalendarRecordsClickListener extends DebouncedClickListener {
   public final ReportFragment fragment;

   public CalendarRecordsClickListener(ReportFragment reportFragment) {
      fragment = reportFragment;
   }

   @Override
   public void onDebouncedClick(View view) {
      // While the fragment is hidden, the click does nothing, so neither the event nor the history
      // screen fires.
      if (!fragment.isHidden()) {
         Analytics.sendEvent(fragment.getContext(), "LWCalendarActivity",
            "点击records", "");
         ReportFragment.openHistory(fragment);
      }
   }
}
