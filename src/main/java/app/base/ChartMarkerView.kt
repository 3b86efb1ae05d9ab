package app.base

import android.content.Context
import e.d.a.a.d.e_2
import e.d.a.a.e.l
import e.d.a.a.g.d_2

class ChartMarkerView(context: Context, layout: Int) : e_2(context, layout) {
    override fun b(yPos: Float): Int {
        // Places the marker above the touched point, overlapping it by 32 pixels.
        return -(height - 32)
    }

    override fun c(xPos: Float): Int {
        // Centers the marker horizontally on the touched point.
        return -(width / 2)
    }

    override fun d(e: l?, highlightX: d_2?) {

    }
}
