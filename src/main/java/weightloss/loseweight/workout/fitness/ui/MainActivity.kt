package weightloss.loseweight.workout.fitness.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base2.EmptyIndexCallback
import app.settings2.AppPrefs
import app.settings2.SpeechTextProvider
import app.tts.TtsManager2
import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity

/**
 * The launcher. The first run starts the voice set-up quietly and opens the body-area onboarding,
 * which saves already_choose_area and then opens IndexActivity with EXTRA_FROM_MAIN_ACTIVITY; later
 * runs open IndexActivity at once.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppPrefs.getBooleanValue(this, "already_choose_area", false)) {
            startActivity(Intent(this, IndexActivity::class.java))
        } else {
            // Voice set-up runs only on the first run, before any area is chosen.
            TtsManager2.getInstance().initTts(this, SpeechTextProvider.getInstance(), resources.configuration.locale,
                "WomenWorkout", SettingActivity::class.java, EmptyIndexCallback.INSTANCE, true)
            startActivity(Intent(this, AreaChooseActivity::class.java))
        }
        // Finished in both paths, so back from the next screen does not come back here.
        finish()
    }
}
