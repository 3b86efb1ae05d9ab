/*
 * Lets the user pick body areas and then moves on to goal setup. The six choose and unchoose views
 * and the finish button share one AreaToggleClick. The finish button's listener is then replaced
 * in turn, so SetGoalAltClick, which is set last, is the one in effect. The abs guideline's
 * horizontal position depends on the UI language. When a started activity returns result 1 for
 * request 10, which is the result code SetGoalActivity sets on save, this screen opens
 * IndexActivity and closes.
 */
package weightloss.loseweight.workout.fitness.ui.setup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.setup.AreaNextClick
import app.setup.AreaToggleClick
import app.setup.SetGoalAltClick
import app.setup.SetGoalClick
import app.core.PreferenceStore
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.IndexActivity

class AreaChooseActivity : AppCompatActivity() {

    companion object {
        private const val defaultPosition = 0
    }

    private val finishButton: Button by lazy { findViewById<Button>(R.id.btFinish)!! }

    val chooseAbsView: TextView by lazy { findViewById<TextView>(R.id.btn_choose_abs)!! }
    val chooseButtView: TextView by lazy { findViewById<TextView>(R.id.btn_choose_butt)!! }
    val chooseThighView: TextView by lazy { findViewById<TextView>(R.id.btn_choose_thigh)!! }

    val unchooseAbsView: TextView by lazy { findViewById<TextView>(R.id.btn_unchoose_abs)!! }
    val unchooseButtView: TextView by lazy { findViewById<TextView>(R.id.btn_unchoose_butt)!! }
    val unchooseThighView: TextView by lazy { findViewById<TextView>(R.id.btn_unchoose_thigh)!! }

    lateinit var sharedPrefs: PreferenceStore

    private val absGuideline by lazy { findViewById<Guideline>(R.id.position_abs_x)!! }

    /**
     * Built with the activity at construction; the same instance serves all seven views.
     */
    private val clickListener: View.OnClickListener = AreaToggleClick(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_area_choose)

        // Assigned before any listener is attached, so click handlers never see it uninitialized.
        sharedPrefs = PreferenceStore(this)

        finishButton.setOnClickListener(clickListener)

        chooseAbsView.setOnClickListener(clickListener)
        chooseButtView.setOnClickListener(clickListener)
        chooseThighView.setOnClickListener(clickListener)

        unchooseAbsView.setOnClickListener(clickListener)
        unchooseButtView.setOnClickListener(clickListener)
        unchooseThighView.setOnClickListener(clickListener)
        try {

            // Shift the guideline depending on the UI language
            val lang = resources.configuration.locale.language
            // If the guideline is not in a ConstraintLayout, the cast throws a ClassCastException,
            // which lands in the catch and leaves the layout's own position.
            val params = absGuideline.layoutParams as ConstraintLayout.LayoutParams
            // Reassigning layoutParams applies the new guidePercent. For example, German puts the
            // guideline at half the width, Portuguese at 0.4 and any unlisted language at 0.35;
            // "in" is the code Java's Locale reports for Indonesian.
            if (lang == "tr" || lang == "uk" || lang == "pl" || lang == "de") {
                params.guidePercent = 0.5f
                absGuideline.layoutParams = params
            } else if (lang == "nl" || lang == "it" || lang == "in" || lang == "ar" || lang == "es") {
                params.guidePercent = 0.45f
                absGuideline.layoutParams = params
                finishButton.setOnClickListener(AreaNextClick(this))
            } else if (lang == "pt") {
                params.guidePercent = 0.4f
                absGuideline.layoutParams = params
                finishButton.setOnClickListener(SetGoalClick(this))
            } else {
                params.guidePercent = 0.35f
                absGuideline.layoutParams = params
                finishButton.setOnClickListener(SetGoalClick(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finishButton.setOnClickListener(SetGoalAltClick(this))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == 1) {
            // IndexActivity is started with EXTRA_FROM_MAIN_ACTIVITY set to true, and finish()
            // then removes this screen from the back stack.
            startActivity(Intent(this, IndexActivity::class.java).let {
                it.putExtra(
                    "EXTRA_FROM_MAIN_ACTIVITY", true
                )
        })
            finish()
        }

    }

}
