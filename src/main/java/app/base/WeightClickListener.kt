/*
 * On a debounced click, opens the weight dialog for the chart fragment with an ActionCallback, but
 * only while the fragment is added and has a fragment manager.
 */
package app.base

import android.view.View
import app.datepicker.WeightDialog
import ui.base.DebouncedClickListener

class WeightClickListener(private val fragment: WeightChartFragment) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        if (!fragment.isAdded || fragment.fragmentManager == null) {
            return
        }
        val weightDialog = WeightDialog(fragment.context, true, fragment)
        weightDialog.callback = ActionCallback(fragment)
        weightDialog.show(fragment.fragmentManager!!, "WeightSetDialog")
    }
}
