/*
 * On click, hides the soft keyboard from the fragment's root window, then opens a
 * WeightHeightDialog filled with the stored weight and height units, the latest weight and the
 * last entered height, passing the fragment and the save string along.
 */
package app.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.meltato.dialog.WeightHeightDialog
import app.settings2.AppPrefs
import app.settings2.UserStatsDao
import weightloss.loseweight.workout.fitness.R

/**
 * Opens the weight and height input dialog for a WeightChartFragment.
 */
class WeightHeightClickListener(private val fragment: WeightChartFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Needs activity and rootView; a null one throws NullPointerException, which the
        // IllegalStateException catch does not handle.
        with(fragment) {
            try {
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(rootView!!.windowToken, 0)

                val dialog = WeightHeightDialog().apply {
                    configure(
                        AppPrefs.getWeightUnit(fragment.activity),
                        UserStatsDao.getLatestWeight(fragment.context),
                        AppPrefs.getHeightUnit(fragment.activity),
                        AppPrefs.getLastInputHeight(fragment.activity).toDouble(),
                        fragment,
                        fragment.activity!!.getString(R.string.rp_save)
                    )
                    focusTarget = 1
                    // DialogFragment.show commits a transaction, which throws
                    // IllegalStateException once the activity has saved its state; that case is
                    // caught and logged, while a host that is not an AppCompatActivity throws
                    // ClassCastException instead.
                    show(
                        (fragment.activity as AppCompatActivity).supportFragmentManager,
                        "InputWeightHeightDialog"
                    )
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

    }
}
