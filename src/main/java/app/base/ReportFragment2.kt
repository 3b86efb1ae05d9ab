/*
 * Report screen that fills four containers with calendar, weight chart, BMI and calories chart
 * fragments, sets a greeting from the stored workout count, and may request a native ad. Weight
 * and height from the dialog are saved through the listener methods, and only when both are
 * positive do the BMI card refresh and the weight chart get replaced. The AdLoader built in
 * onViewCreated is kept so onDestroyView can destroy it, and the toolbar is set again on each
 * resume or unhide.
 */
package app.base

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import ads.nativebanner.AdHelper
import app.ads.AdSelector
import app.meltato.dialog.WeightHeightDialog
import app.request.RequestData
import app.request.RequestEntry
import app.request.RequestList
import ad.mediation.loader.AdLoader
import app.settings2.AppPrefs
import app.settings2.UserStatsDao
import app.settings2.WorkoutDbHelper
import app.tts.TtsManager
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.IndexActivity

class ReportFragment2 : Fragment(R.layout.lw_activity_calendar_new), WeightHeightDialog.DialogListener, WeightChartFragment.RefreshListener {
    private var adView: AdLoader? = null
    /**
     * Each lazy lookup runs on first access and keeps its result, null included, for the
     * fragment's lifetime.
     */
    private val calendarLayout : FrameLayout? by lazy { view?.findViewById<FrameLayout>(R.id.calendar_layout) }
    private val nativeAdLayout: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.native_ad_layout) }
    private lateinit var bmiFragment: BmiFragment
    /**
     * Starts at 0, so with no stored workouts the check below sees no change and the greeting
     * keeps the layout's text.
     */
    private var lastEntryCount = 0L
    private lateinit var calendarFragment: CalendarFragment
    /**
     * Java callers see this getter as findNativeAdLayout, and AdViewCallback uses it to place the
     * ad.
     */
    @JvmName("findNativeAdLayout")
    fun getNativeAdLayout() = nativeAdLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calendarFragment = CalendarFragment()
        bmiFragment = BmiFragment()

        var count = 0L
        val weightChartFragment = WeightChartFragment()
        weightChartFragment.refreshListener = this

        // Count the stored workouts; on failure the count stays 0
        var dbHelper: WorkoutDbHelper? = null
        var db: SQLiteDatabase? = null
        try {
            dbHelper = WorkoutDbHelper(context)
            db = dbHelper.readableDatabase

            count = DatabaseUtils.queryNumEntries(db, "workout")

            db.close()
        } catch (ex: Exception) {
            // Closes whatever was opened before the failure, and count keeps its 0.
            db?.close()
            dbHelper?.close()
        }
        if (lastEntryCount != count) {
            lastEntryCount = count

            val str = when (count) {
                -1L -> ""
                0L -> getString(R.string.report_center_title)
                1L -> getString(R.string.good_start)
                else -> when ((System.currentTimeMillis() % 3).toInt()) {
                    0 -> getString(R.string.keep_it_up)
                    1 -> getString(R.string.nice)
                    2 -> getString(R.string.well_done)
                    else -> getString(R.string.report_center_title)
                }
            }

            val tv: TextView? = this.view?.findViewById(R.id.good_job_tv)
            tv?.text = str
        }

        val chartFragment = CaloriesChartFragment()

        // All four containers are replaced so that re-creating
        // the view leaves one fragment each.
        val ft: FragmentTransaction = childFragmentManager.beginTransaction()
        ft.replace(R.id.calendar_layout, calendarFragment, "CalendarFragmentNew")
        ft.replace(R.id.weight_layout, weightChartFragment, "WeightChartFragment")
        ft.replace(R.id.bmi_layout, bmiFragment, "CaloriesChartFragment")
        ft.replace(R.id.calories_chart, chartFragment, "CaloriesChartFragment")
        // commit only schedules the transaction, so the call below runs on the new instance before
        // it is attached.
        ft.commit()
        weightChartFragment.updateViews()

        if (isAdded) {
            if (context == null) {
                return
            }

            // The native ad is shown only when allowed and ads have not been removed
            if (!(TtsManager.getInstance().canGenerateSounds(requireContext()) || TtsManager.getInstance().canUseTts(requireContext())) || AppPrefs.getBooleanValue(requireContext(), "remove_ads", false)) {
                getNativeAdLayout()?.visibility = View.GONE
            } else {
                getNativeAdLayout()?.visibility = View.VISIBLE
                // AdViewCallback receives the loaded ad view and swaps it into nativeAdLayout.
                val viewShownListener = AdViewCallback(this)
                val requestList: RequestList = RequestList(viewShownListener)
                val thirdClassName = AdHelper.thirdClassName
                val adData: RequestData = RequestData("ca-app-pub-0000000000000000/0000000001")
                // Both entries share the class name from AdHelper and differ only by key and unit
                // id.
                requestList.add(RequestEntry(thirdClassName, "h", adData))
                val adData2: RequestData = RequestData("ca-app-pub-0000000000000000/0000000002")
                requestList.add(RequestEntry(thirdClassName, "r", adData2))
                val activity: FragmentActivity? = this.activity
                // Sorting comes before AdLoader is built, so the loader receives the already
                // sorted list.
                AdSelector().sortNativeAds(requireContext(), requestList)
                // Kept so onDestroyView can destroy it; it stays null when the ad is hidden.
                adView = AdLoader(activity, requestList)
            }
        }
    }

    /**
     * Saves each value only when positive: weight goes to prefs and as today's record at start of
     * day, height goes to prefs. For example, 70 kg with height 0 stores the weight but skips the
     * BMI and chart refresh, which need both.
     */
    override fun onValuesChanged(weightKg: Double, heightCm: Double) {
                val context = context
                if (isAdded && context != null) {
                    var det = false
                    if (weightKg.compareTo(0.0) > 0) {
                        AppPrefs.saveLastInputWeight(context, weightKg.toFloat())
                        UserStatsDao.saveWeight(context, app.util.TimeUtils.getStartOfDay(System.currentTimeMillis()), weightKg)
                        det = true
                    }

                    var det2 = false
                    if (heightCm.compareTo(0.0) > 0) {
                        AppPrefs.saveLastInputHeight(context, heightCm.toFloat())
                        det2 = true
                    }

                    if (det) {
                        if (det2) {
                            bmiFragment.updateValues(weightKg, heightCm)
                            bmiFragment.refresh()
                            // A new chart instance replaces the old one and is wired to this
                            // fragment again for BMI refreshes.
                            val weightChartFragment: WeightChartFragment = WeightChartFragment()
                            weightChartFragment.refreshListener = this
                            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
                            ft.replace(R.id.weight_layout, weightChartFragment, "WeightChartFragment")
                            ft.commit()
                        }
                    }
                }
            }

    override fun onWeightUnitChanged(unit: Int) {
        val context = context
        if (isAdded && context != null) {
            AppPrefs.saveWeightUnit(context, unit)
        }
    }

    override fun onHeightUnitChanged(unit: Int) {
        val context = context
        if (isAdded && context != null) {
            AppPrefs.saveHeightUnit(context, unit)
        }
    }

    override fun onCancelled2() {
    }

    /**
     * Releases the ad loader when the view goes, and does nothing if no ad was requested.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isAdded) {
            if (context == null) {
                return
            }

            adView?.destroy(activity)
        }
    }


    /**
     * Only an IndexActivity host gets the report title and status bar style.
     */
    fun updateToolbar() {
        val activity = this.activity
        if (activity is IndexActivity) {
            (activity as IndexActivity?)!!.setToolbarTitle(R.string.report)
            (activity as IndexActivity?)!!.setStatusBarStyle(false)
        }
    }

    /**
     * Called by the weight chart, this combines the newest stored weight with the last entered
     * height.
     */
    override fun refreshBmi() {
        val context = context ?: return
        bmiFragment.updateValues(UserStatsDao.getLatestWeight(context), AppPrefs.getLastInputHeight(context).toDouble())
        bmiFragment.refresh()
    }

    /**
     * Hiding and showing a fragment does not call onResume, so the title is restored here too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateToolbar()
        }
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }
}
