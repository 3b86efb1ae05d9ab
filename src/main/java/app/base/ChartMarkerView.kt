/*
 * Chart marker centered on the point horizontally and raised by its height minus 32, so a
 * 100-pixel marker moves up 68. Entries change nothing.
 */
package app.base

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class ChartMarkerView(context: Context, layout: Int) : MarkerView(context, layout) {
    override fun getYOffset(yPos: Float): Int {
        return -(height - 32)
    }

    override fun getXOffset(xPos: Float): Int {
        return -(width / 2)
    }

    override fun refreshContent(e: Entry?, highlightX: Highlight?) {

    }
}
