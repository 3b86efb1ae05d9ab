/*
 * When the calories fragment calls onComplete, scrolls its chart so the left edge sits five days
 * before the target. The target is lastKey when firstKey isn't -1, else today's index, so index 40
 * starts the view at 35.
 */
package app.base

class CountdownTicker(private val counter: CaloriesChartFragment) : CaloriesChartFragment.Callback {
    override fun onComplete() {

        try {
            var firstPos: Int
            val currentIndexToSelect: Int
            val chart = counter.chart ?: return
            if (counter.firstKey != -1) {
                firstPos = counter.lastKey
            } else {
                firstPos = counter.dayIndexOf(System.currentTimeMillis())
            }
            currentIndexToSelect = firstPos - 5
            chart.moveViewToX(currentIndexToSelect.toFloat())
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
