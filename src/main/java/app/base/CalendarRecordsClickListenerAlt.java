/*
 * Debounced click handler with the same behaviour as the plain records listener: for a shown
 * report fragment, it logs the records tap and opens the history screen.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class CalendarRecordsClickListenerAlt extends DebouncedClickListener {
   public final ReportFragment fragment;

   public CalendarRecordsClickListenerAlt(ReportFragment reportFragment) {
      fragment = reportFragment;
   }

   @Override
   public void onDebouncedClick(View view) {
      // A hidden fragment makes the click a no-op, so no event is logged and no screen opens.
      if (!fragment.isHidden()) {
         Analytics.sendEvent(fragment.getContext(), "LWCalendarActivity",
            "点击records", "");
         ReportFragment.openHistory(fragment);
      }
   }
}
