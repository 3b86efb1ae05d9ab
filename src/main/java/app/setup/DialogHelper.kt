/*
 * An open base class that holds an optional AlertDialog and a request id. showDialog shows the
 * dialog only if it is set and not already showing, then colours its positive button with
 * goal_color. Any exception is printed and not rethrown.
 */
package app.setup

import android.app.AlertDialog
import android.content.Context
import weightloss.loseweight.workout.fitness.R

open class DialogHelper
{
    fun showDialog(context: Context)
    {
        try {
            if (dialog != null && !dialog!!.isShowing) {
                if (dialog != null) {
                    dialog!!.show()
                }
                if (dialog != null) {
                    val btn = dialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
                    // The button is looked up after show(). A dialog with no positive button gives
                    // null, and the colouring is then skipped.
                    btn?.setTextColor(context.resources.getColor(R.color.goal_color))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnSelectListener
    {
        fun onSelected(i: Int)
    }

    var dialog: AlertDialog? = null
    var requestId = 0
}
