/*
 * Gives each RecyclerView item only a bottom gap of spacing pixels. The indexed assignment clears
 * all four sides first, so left, top and right stay zero.
 */
package app.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect[0, 0, 0] = 0
        try {
            parent.getChildAdapterPosition(view)
            outRect.bottom = spacing
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
