package weightloss.loseweight.workout.fitness.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.base.ReportFragment
import app.base2.BaseActivity2
import weightloss.loseweight.workout.fitness.R

/**
 * The calendar screen of the main menu: the report with totals, this week's calendar, weight,
 * BMI and the history links.
 */
class LWCalendarActivity : BaseActivity2(R.layout.activity_lw_calendar) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar arrow goes through the dispatcher, so it acts like the system back.
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Only on first creation; after recreation the report fragment is restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.report_container, ReportFragment()).commit()
        }
    }
}
