/*
 * Stores the received view as the adapter's ad view and redraws the current day's row.
 */
package app.base

import android.view.View
import app.base2.AdPlacement

class AdapterViewUpdater(private val host: FullBodyWorkoutFragment) : AdPlacement<Any> {
    override fun accept(item: Any) {
        host.adapter.adView = item as View
        (host.adapter).run { notifyItemChanged(currentDay) }
    }
}
