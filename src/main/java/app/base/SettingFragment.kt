/*
 * Shows the settings screen as a ListView of Settings2 rows and sends each row tap to a dialog, an
 * activity, a preference toggle or a Google Fit connection. buildItems clears the shared items
 * list and refills it from stored preferences. The SettingAdapter created in onCreateView reads
 * that same list, so every settings change ends with buildItems and notifyDataSetChanged.
 * onItemClick chooses the action by comparing the row's count field with string resource ids.
 * Google Fit sync builds a GoogleApiClient and keeps it in googleApiClient; its connect callback
 * saves the result, closes the progress dialog and refreshes the list. Most entry points return
 * without effect while isHidden is true.
 */
package app.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import app.settings2.AppPrefs
import app.settings2.WorkoutSettings
import app.model.Settings2
import app.ui.adapter.SettingAdapter
import app.dialog.picker.NumberPickerFragment
import app.dialog.ThemedAlertDialog
import app.workout.view.SoundSettingsDialog
import app.tts.TtsManager3
import app.tts.TtsPrefs
import app.core.Analytics
import app.core.EventReporter
import app.core.LanguageHelper
import app.core.ShareManager
import app.core.StoreHelper

import com.zj.lib.tts.SynthesizeAllTtsSoundsService

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.fitness.Fitness

import java.io.IOException
import java.util.Properties

import app.util.TimeUtils

import kotlin.system.exitProcess

import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.service.GoogleFitService
import weightloss.loseweight.workout.fitness.ui.FitActivity
import weightloss.loseweight.workout.fitness.ui.IndexActivity
import weightloss.loseweight.workout.fitness.ui.SettingActivity
import weightloss.loseweight.workout.fitness.ui.UnitActivity
import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity
import weightloss.loseweight.workout.fitness.ui.setting.SettingReminderActivity

/**
 * Implements OnItemClickListener itself, so the ListView reports taps straight to onItemClick. The
 * helper listener and runnable classes used below each receive this fragment.
 */
class SettingFragment : BaseAdFragment(), AdapterView.OnItemClickListener {
    var state: Int = 0
    lateinit var listView: ListView
    /**
     * Backing list shared with the adapter. buildItems refills this one instance in place, so the
     * adapter always sees the current rows without being re-created.
     */
    val items = ArrayList<Settings2>()
    /**
     * Set in onCreateView. buildItems calls notifyDataSetChanged on it, so buildItems must not run
     * before the view exists; onResume calls it only after that point.
     */
    lateinit var adapter: SettingAdapter

    /**
     * Holds at most one tracked loading dialog, shown from the Google Fit row.
     * dismissProgressDialog closes it and clears the field, and the click handler dismisses any
     * older dialog before storing a new one.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * The most recently built client, from either the row tap or connectGoogleFit. The onConnected
     * callback in connectGoogleFit disconnects whatever this field holds when the callback runs.
     */
    @JvmField
    var googleApiClient: GoogleApiClient? = null

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    @JvmField
    val handler = Handler()

    @JvmField
    var requestCount = 0

    /**
     * Shows a NumberPickerFragment limited to min..max and starting at currentValue. The chosen
     * number goes to numberListener, and each listener passed in from onItemClick receives this
     * fragment.
     */
    fun showOptionDialog(
        dialogTitle: String,
        unit: String,
        min: Int,
        max: Int,
        currentValue: Int,
        numberListener: NumberPickerFragment.NumberSelectedListener
    ) {
        try {
            // While hidden no picker is shown and the listener is never called.
            if (!isHidden) {
                val numberPicker = NumberPickerFragment()
                numberPicker.title = dialogTitle
                numberPicker.unit = unit
                numberPicker.minValue = min
                numberPicker.maxValue = max
                numberPicker.currentValue = currentValue
                numberPicker.setNumberListener(numberListener)
                // show() commits a fragment transaction, which throws IllegalStateException once
                // the activity has saved its state. requireActivity() throws the same type when
                // the fragment is detached, and the catch below handles both by logging.
                numberPicker.show(
                    requireActivity().supportFragmentManager,
                    "DialogFragment"
                )
            }

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    /**
     * When no row has count syn_with_google_fit (the row is left out when hasGoogleFit is false),
     * nothing happens. buildItems rebuilds every row from preferences, so callers save
     * google_fit_option first, as onConnected does.
     */
    fun setGoogleFitChecked(isB: Boolean) {
        items.firstOrNull { it.count == R.string.syn_with_google_fit }?.let {
            it.isSelect = isB
            buildItems()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the layout params of the root of fragment_setting are
        // not resolved against the container.
        val view = inflater.inflate(R.layout.fragment_setting, null)

        // context is cast to Activity here, so this line needs an Activity host.
        TtsManager3.getInstance(context).checkVoiceConfig(context as Activity?)

        listView = view.findViewById(R.id.setting_list)!!

        // The footer is added only if the fragment is visible when the view is created. A view
        // created while hidden never gets the version footer.
        if (!isHidden) {
            val footerView = TextView(context)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full list width, with height fitted to
            // the text.
            footerView.layoutParams = AbsListView.LayoutParams(-1, -2)
            // 10 dp of padding on the left, top and right, and 30 dp at the bottom.
            val pd = TimeUtils.dpToPx(context, 10f)
            val bottomPd = TimeUtils.dpToPx(context, 30f)
            footerView.setPadding(pd, pd, pd, bottomPd)
            footerView.setTextColor(resources.getColor(R.color.colorPrimary))
            // Fallback text that stays on the footer if the version lookup below throws.
            footerView.text = "Version "
            try {
                try {
                    val p = Properties()
                    p.load(context!!.assets.open("config.properties"))
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }

                val version = getString(R.string.debug_version)
                // Joins the installed versionName directly to the debug_version string with no
                // separator, after the "Version " prefix.
                footerView.text = "Version " + context!!
                    .packageManager.getPackageInfo(context!!.packageName, 0).versionName + version
            } catch (e: Exception) {
                // Any Exception, including a failed package lookup, is reported and the fallback
                // text stays. Error is caught separately and only logged.
                Analytics.sendException(context, "SettingFragment", e, false)
                e.printStackTrace()
            } catch (error: Error) {
                error.printStackTrace()
            }

            footerView.gravity = Gravity.CENTER
            footerView.setOnClickListener(VersionClickListener(this))
            // Added after all item rows, so the footer's list position equals items.size; the
            // bounds check in onItemClick ignores it.
            listView.addFooterView(footerView)
        }

        // Wraps the items list, which is still empty here; rows first appear when onResume calls
        // buildItems.
        adapter = SettingAdapter(context, items)
        listView.adapter = adapter
        listView.onItemClickListener = this

        // The ad is loaded even when the fragment is hidden, although the footer above is
        // skipped.
        loadAd(activity, view, null)
        return view
    }

    @SuppressLint("NewApi", "StringFormatMatches")
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (!isHidden) {
            // Example: with the Google Fit row present items.size is 14, so positions 0..13 are
            // rows and a tap at 14, the footer, falls through.
            if (position < items.size) {
                val settings2 = items[position]
                // Rows are matched by count, which holds the row's title string resource id, not
                // by list position. Reordering buildItems therefore does not change which action a
                // row runs.
                when {
                    settings2.count == R.string.feedback -> {
                        Analytics.sendEvent(context, "Setting", "点击Feedback", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Feedback")
                        TimeUtils.sendFeedback(context, "")
                    }
                    settings2.count == R.string.set_units -> {
                        val intent = Intent(context, UnitActivity::class.java)
                        startActivity(intent)
                    }
                    settings2.count == R.string.rate_us -> {
                        Analytics.sendEvent(context, "Setting", "点击Rate us", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Rate us")

                        try {
                            StoreHelper.getInstance().openUrl(
                                context,
                                "https://play.google.com/store/apps/details?id=weightloss.loseweight.workout.fitness"
                            )
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }

                    }
                    // The positive button hands control to ChallengeRestartListener with this
                    // fragment; Cancel only closes the dialog.
                    settings2.count == R.string.reset_progress -> AlertDialog.Builder(context)
                        .setTitle(R.string.reset_progress)
                        .setPositiveButton(R.string.OK, ChallengeRestartListener(this))
                        .setNegativeButton(R.string.cancel, null).show()

                    settings2.count == R.string.privacy_policy -> {
                        Analytics.sendEvent(context, "Setting", "点击Privacy Policy", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Privacy Policy")
                        isHidden
                    }
                    settings2.count == R.string.forum -> {
                        Analytics.sendEvent(context, "Setting", "点击Forum", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Forum")
                    }
                    // Any exception while building or showing the sound dialog is caught, so the
                    // analytics event is sent only when show() returns.
                    settings2.count == R.string.td_sound_option -> try {
                        SoundSettingsDialog(context).show()
                        Analytics.sendEvent(context, "Setting", "点击Sound options", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    settings2.count == R.string.screen_on -> {
                        Analytics.sendEvent(context, "Setting", "点击Keep the screen on", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Keep the screen on")
                        // Flips the row's flag and stores it under keep_screen_on before the list
                        // is rebuilt.
                        settings2.isSelect = !settings2.isSelect
                        AppPrefs.saveBoolean(context, "keep_screen_on", settings2.isSelect)
                        buildItems()
                    }
                    settings2.count == R.string.sound -> {
                        Analytics.sendEvent(context, "Setting", "点击Sound", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Sound")
                        // Same toggle pattern, stored under sound_on.
                        settings2.isSelect = !settings2.isSelect
                        AppPrefs.saveBoolean(context, "sound_on", settings2.isSelect)
                        buildItems()
                    }
                    settings2.count == R.string.syn_with_google_fit -> {
                        Analytics.sendEvent(context, "Setting", "点击GoogleFit", "")
                        if (!isHidden) {
                            // Drops any earlier loading dialog so that progressDialog tracks only
                            // the new one.
                            dismissProgressDialog()

                            progressDialog = ProgressDialog.show(context, null, getString(R.string.loading))
                            if (progressDialog != null) {
                                // Cancelable, so the user can back out of the dialog if no
                                // callback arrives to dismiss it.
                                progressDialog?.setCancelable(true)
                            }
                        }

                        // isSelect was read from google_fit_option in buildItems. False means sync
                        // is off, so this tap starts an authorised connection.
                        if (!settings2.isSelect) {
                            try {
                                // 0: Google Play services are available
                                if (context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context!!) == 0) {
                                    // When Play services are missing or the check throws, no
                                    // connection is made and the row stays off.
                                    connectGoogleFit()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } catch (error: Error) {
                                error.printStackTrace()
                            }

                            // The row is not switched on here. It turns on only after onConnected
                            // saves google_fit_option and the list is rebuilt.
                            buildItems()

                            // The return skips the CONFIG_API client below, which is built only
                            // when sync is already on.
                            return
                        }

                        if (!isHidden) {
                            // Sync is already on: this client carries only CONFIG_API, and what
                            // happens on connect or on failure is decided by
                            // SettingsConnectionCallback and SettingsConnectionFailedListener.
                            val builder = GoogleApiClient.Builder(context!!)
                            builder.addApi(Fitness.CONFIG_API)
                            builder.addConnectionCallbacks(SettingsConnectionCallback(this))
                            builder.addOnConnectionFailedListener(SettingsConnectionFailedListener(this))
                            googleApiClient = builder.build()

                            // The client is handed, with this fragment, to DelayedPostRunnable on
                            // a new background thread rather than used on the click thread.
                            Thread(DelayedPostRunnable(googleApiClient, this)).start()
                        }

                        buildItems()
                    }
                    settings2.count == R.string.donate -> {
                        Analytics.sendEvent(context, "Setting", "点击Donate", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Donate")
                        val intent = Intent(context, DonateActivity::class.java)
                        startActivity(intent)

                    }
                    settings2.count == R.string.language_txt -> {
                        Analytics.sendEvent(context, "Setting", "点击Languages", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Languages")

                        try {
                            val dialog = ThemedAlertDialog(context)
                            val languages = LanguageHelper.LANGUAGE_NAMES
                            // -1 when no language has been stored; it is passed as the checked
                            // item of the choice list.
                            val index = AppPrefs.getIntValue(context, "langage_index", -1)
                            // Each choice goes to RestartAppDialogListener, which receives this
                            // fragment.
                            val listener = RestartAppDialogListener(this)

                            // single choice list of languages
                            dialog.setSingleChoiceItems(languages, index, listener)
                            dialog.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    settings2.count == R.string.share_with_friend -> {
                        Analytics.sendEvent(context, "Setting", "点击Share with friends", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Share with friends")
                        ShareManager.getInstance().share(
                            context, getString(
                                R.string.share_text, getString(R.string.app_name),
                                getString(R.string.app_name)
                            )
                        )
                    }
                    settings2.count == R.string.rest_time -> {
                        Analytics.sendEvent(context, "Setting", "点击Breaks between time", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Breaks between time")

                        val resources = context!!.resources
                        // Picker for 5..180 seconds, starting at the stored rest time. The title
                        // appends the range to set_duration_tip, as in "(5 ~ 180 " plus the
                        // unit_secs text and ")".
                        showOptionDialog(
                            "${resources.getString(R.string.set_duration_tip)} (5 ~ 180 ${resources.getString(R.string.unit_secs)})",
                            resources.getString(R.string.unit_secs), 5, 180,
                            AppPrefs.getRestTime(context),
                            RestTimeListener(this)
                        )
                    }
                    settings2.count == R.string.countdown_time -> {
                        Analytics.sendEvent(context, "Setting", "点击Countdown Time", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Countdown Time")

                        val resources = context!!.resources
                        // Same picker with a 10..15 second range, starting at the stored countdown
                        // time.
                        showOptionDialog(
                            "${resources.getString(R.string.set_duration_tip)} (10 ~ 15 ${resources.getString(R.string.unit_secs)})",
                            resources.getString(R.string.unit_secs), 10, 15,
                            AppPrefs.getCountdownTime(context),
                            CountInTimeListener(this)
                        )
                    }
                    settings2.count == R.string.repeat_circuit -> {
                        Analytics.sendEvent(context, "Setting", "点击Repeat circuit", "")
                        // Picker for 1..6 rounds. The start value is read from task_round and is 1
                        // when nothing is stored.
                        showOptionDialog(
                            "${getString(R.string.set_times_tip)} (1 ~ 6 ${getString(R.string.unit_times)})",
                            getString(R.string.unit_times), 1, 6,
                            AppPrefs.getIntValue(context, "task_round", 1), TaskRoundListener(this)
                        )
                    }
                    settings2.count == R.string.tts_data -> {
                        Analytics.sendEvent(context, "Setting", "点击下载TTS数据", "")
                        EventReporter.getInstance().reportEvent("Setting-点击下载TTS数据")

                        try {
                            val intent = Intent()
                            intent.action = "android.speech.tts.engine.INSTALL_TTS_DATA"
                            // Limits the install request to the package stored as tts_engine_name,
                            // so only that engine is asked to install voice data.
                            intent.setPackage(
                                TtsPrefs.getString2(
                                    context,
                                    "tts_engine_name", ""
                                )
                            )
                            // NEW_TASK is set because the intent is started through the Context,
                            // not through the fragment.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context!!.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Thrown when no activity handles the request; the tap then has no
                            // visible effect.
                            e.printStackTrace()
                        }

                    }
                    settings2.count == R.string.tts_name -> {
                        Analytics.sendEvent(context, "Setting", "点击Voice Language", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Voice Language")

                        // The voice picker from TtsManager3 reports back through
                        // ConfirmClickListener, which holds this fragment.
                        TtsManager3.getInstance(context).setVoice(context, ConfirmClickListener(this))
                    }
                    settings2.count == R.string.tts_test -> {
                        Analytics.sendEvent(context, "Setting", "点击测试TTS引擎", "")
                        EventReporter.getInstance().reportEvent("Setting-点击测试TTS引擎")

                        TtsManager3.getInstance(context).testTts(
                            WorkoutSettings.getInstance(context).testVoiceText

                        )
                    }
                    settings2.count == R.string.tts_voice -> {
                        Analytics.sendEvent(context, "Setting", "点击TTS Voice", "")
                        EventReporter.getInstance().reportEvent("Setting-点击TTS Voice")

                        // Inverts speaker_mute, which reads as false when unset, so the first tap
                        // stores true.
                        TtsPrefs.putBoolean2(
                            context, "speaker_mute", !TtsPrefs.getBoolean2(
                                context, "speaker_mute", false
                            )
                        )
                        // Rebuilt so that the rows reflect the new value.
                        buildItems()
                    }
                    settings2.count == R.string.device_tts_setting -> {
                        Analytics.sendEvent(context, "Setting", "点击系统TTS设置", "")
                        EventReporter.getInstance().reportEvent("Setting-点击系统TTS设置")

                        try {
                            val intent = Intent()
                            // Opens the system text-to-speech settings in a new task; a device
                            // without that screen ends in the catch below.
                            intent.action = "com.android.settings.TTS_SETTINGS"
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context!!.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    settings2.count == R.string.download_tts -> {
                        Analytics.sendEvent(context, "Setting", "点击更多TTS引擎", "")
                        EventReporter.getInstance().reportEvent("Setting-点击更多TTS引擎")

                        TtsManager3.openTtsStore(context)
                    }
                    settings2.count == R.string.setting_edit_profile -> {
                        Analytics.sendEvent(context, "Setting", "点击Health data", "")
                        EventReporter.getInstance().reportEvent("Setting-点击Health data")
                        val fitIntent = Intent(context, FitActivity::class.java)
                        startActivity(fitIntent)
                    }
                    settings2.count == R.string.remind_time_setting -> {
                        Analytics.sendEvent(context, "Setting", "点击提醒设置", "")
                        EventReporter.getInstance().reportEvent("Setting-点击提醒设置")
                        if (!isHidden) {
                            val intent = Intent()
                            intent.setClass(context!!, SettingReminderActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    settings2.count == R.string.select_tts -> {
                        Analytics.sendEvent(context, "Setting", "点击切换TTS引擎", "")
                        EventReporter.getInstance().reportEvent("Setting-点击切换TTS引擎")

                        // Stops the synthesis service before the process is ended below, so no
                        // synthesis work carries over into the restart.
                        context!!.stopService(
                            Intent(
                                context,
                                SynthesizeAllTtsSoundsService::class.java
                            )
                        )

                        // The launch of SettingActivity, tagged tag_select_tts, is requested
                        // before the host activity is finished and the process is killed.
                        val intent = Intent(context, SettingActivity::class.java)
                        intent.putExtra("tag_from", "tag_select_tts")
                        startActivity(intent)
                        activity!!.finish()
                        // Ends this process; exitProcess follows for the case where killProcess
                        // returns.
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                }
            }
        }
    }

    /**
     * Rows appear in the order they are added. The Google Fit row exists only when hasGoogleFit is
     * true, giving 14 rows with it and 13 without.
     */
    fun buildItems() {
        if (!isHidden) {
            // Cleared and refilled, so any isSelect set on an old row object is dropped; toggled
            // values survive only through preferences.
            items.clear()

            // Edit profile
            var setting = Settings2()
            // position is a layout code read by SettingAdapter (values 0, 2, 3, 4 and 5 are used
            // here). max and min carry drawable resource ids in these rows, not numbers.
            setting.position = 3
            setting.count = R.string.setting_edit_profile
            setting.title = getString(R.string.setting_edit_profile)
            setting.max = R.drawable.icon_edit_profile
            setting.min = R.drawable.icon_right
            items.add(setting)

            // reminder
            setting = Settings2()
            setting.position = 3
            setting.count = R.string.remind_time_setting
            setting.title = getString(R.string.remind_time_setting)
            setting.max = R.drawable.icon_reminder
            setting.min = R.drawable.icon_right
            items.add(setting)

            // Settings work out
            setting = Settings2()
            // Rows with position 5 get only a count and title, with no icon, subtitle or switch
            // state.
            setting.position = 5
            setting.count = R.string.setting_workout
            setting.title = getString(R.string.setting_workout)
            items.add(setting)

            // Rest Time
            setting = Settings2()
            setting.position = 4
            setting.count = R.string.rest_time
            setting.title = getString(R.string.rest_time)
            setting.max = R.drawable.icon_rest
            // Example: a stored rest time of 30 gives "30", a space, then the unit_secs text.
            setting.subtitle = "${AppPrefs.getRestTime(context)} ${getString(R.string.unit_secs)}"
            items.add(setting)

            // Countdown Time
            setting = Settings2()
            setting.position = 4
            setting.count = R.string.countdown_time
            setting.title = getString(R.string.countdown_time)
            setting.max = R.drawable.icon_countdown
            // Built the same way from the stored countdown time.
            setting.subtitle = "${AppPrefs.getCountdownTime(context)} ${getString(R.string.unit_secs)}"
            items.add(setting)

            // TTS Sound Options
            setting = Settings2()
            setting.position = 0
            setting.count = R.string.td_sound_option
            setting.title = getString(R.string.td_sound_option)
            setting.max = R.drawable.icon_setting_tts_voice
            items.add(setting)

            // General
            setting = Settings2()
            setting.position = 5
            setting.count = R.string.setting_general
            setting.title = getString(R.string.setting_general)
            items.add(setting)

            // Languages
            setting = Settings2()
            setting.position = 4
            setting.count = R.string.language_txt
            setting.title = getString(R.string.language_txt)
            setting.max = R.drawable.icon_language
            // An index of -1 means no language has been chosen, and the row shows the default
            // text. Any other value indexes LanguageHelper.LANGUAGE_NAMES.
            val index = AppPrefs.getIntValue(context, "langage_index", -1)
            setting.subtitle = if(index != -1){
                LanguageHelper.LANGUAGE_NAMES[index]
            }else{
                context!!.resources.getString(R.string.default_text)
            }
            items.add(setting)

            if (StoreHelper.getInstance().hasGoogleFit(context)) {
                // Sync with Google Fit
                setting = Settings2()
                setting.position = 2
                setting.count = R.string.syn_with_google_fit
                setting.title = getString(R.string.syn_with_google_fit)
                setting.max = R.drawable.image_googlefit
                // The switch state is read from google_fit_option and is false when unset.
                // Together with the click handler, this is what keeps the row tied to the stored
                // preference.
                setting.isSelect = AppPrefs.getBooleanValue(context, "google_fit_option", false)
                items.add(setting)
            }

            // Support us
            setting = Settings2()
            setting.position = 5
            setting.count = R.string.set_support_us
            setting.title = getString(R.string.set_support_us)
            items.add(setting)

            // Rate us
            setting = Settings2()
            setting.position = 0
            setting.count = R.string.rate_us
            setting.title = getString(R.string.rate_us)
            setting.max = R.drawable.icon_rate
            items.add(setting)

            // Donate
            setting = Settings2()
            setting.position = 0
            setting.count = R.string.donate
            setting.title = getString(R.string.donate)
            setting.max = R.drawable.donate_icon
            items.add(setting)

            // Feedback
            setting = Settings2()
            setting.position = 0
            setting.count = R.string.feedback
            setting.title = getString(R.string.feedback)
            setting.max = R.drawable.icon_feedback
            items.add(setting)

            // Reset Progress
            setting = Settings2()
            setting.position = 0
            setting.count = R.string.reset_progress
            setting.title = getString(R.string.reset_progress)
            setting.max = R.drawable.ic_menu_reset_progress
            items.add(setting)

            // One refresh after all rows are in place, so the adapter never draws a half-built
            // list.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLogTag(): String {
        return "Setting Fragment"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 with RESULT_OK starts a new connection; any other result is ignored,
        // and exceptions from connecting are logged.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    connectGoogleFit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible refreshes only the title. Rows are rebuilt in onResume or after a
        // setting changes.
        if (!hidden) {
            updateActionBarTitle()
        }
    }

    override fun onResume() {
        super.onResume()

        // isAdded keeps a detached fragment from rebuilding; buildItems itself also skips while
        // hidden.
        if (isAdded) {
            buildItems()

            if (!isHidden) {
                updateActionBarTitle()
            }
        }
    }

    /**
     * While hidden this does nothing, so the dialog stays open and the field keeps its value.
     */
    fun dismissProgressDialog() {
        if (!isHidden) {
            try {
                // The field is cleared only after a showing dialog is dismissed. A dialog closed
                // earlier by cancel stays referenced until the next tap replaces it, and any
                // exception from dismiss is logged.
                if (progressDialog != null && progressDialog?.isShowing!!) {
                    progressDialog?.dismiss()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * After a failed connect: closes the progress dialog and shows the stored sync state again.
     */
    fun updateGoogleFitStatus() {
        // buildItems reads google_fit_option again, so the row returns to its stored state.
        dismissProgressDialog()
        buildItems()
    }

    /**
     * Builds a client for the History and Sessions APIs with activity and body read/write scopes.
     * Connecting is left to DelayedPostRunnable on a background thread, and failures go to
     * GoogleFitConnectionListener.
     */
    fun connectGoogleFit() {
        if (!isHidden) {
            val builder = GoogleApiClient.Builder(context!!)
            builder.addApi(Fitness.HISTORY_API)
            builder.addScope(Fitness.SCOPE_ACTIVITY_READ_WRITE)
            builder.addApi(Fitness.SESSIONS_API)
            builder.addScope(Fitness.SCOPE_BODY_READ_WRITE)
            builder.addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(bundle: Bundle?) {
                    // If the fragment was hidden in the meantime, nothing is saved, the dialog
                    // stays open and the row is not updated.
                    if (isHidden)
                        return

                    // google_fit_authed and google_fit_option are both saved before
                    // setGoogleFitChecked, so its buildItems call reads true for the row.
                    AppPrefs.saveBoolean(context, "google_fit_authed", true)
                    // Disconnects the client in googleApiClient at this moment, which is this
                    // client unless another connect replaced the field.
                    googleApiClient!!.disconnect()
                    AppPrefs.saveBoolean(context, "google_fit_option", true)

                    setGoogleFitChecked(true)
                    dismissProgressDialog()
                    Toast.makeText(context!!.applicationContext, context!!.getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show()
                    Analytics.sendEvent(context, "Medical examination form", "GoogleFit绑定", "成功")
                    // The sync service is started only after a successful connection.
                    context!!.startService(Intent(context, GoogleFitService::class.java))
                }

                // Suspension changes no state and leaves the dialog as it is.
                override fun onConnectionSuspended(i: Int) {

                }
            })
            builder.addOnConnectionFailedListener(GoogleFitConnectionListener(this))
            googleApiClient = builder.build()

            Thread(DelayedPostRunnable(googleApiClient, this)).start()
        }
    }

    /**
     * Only an IndexActivity host gets the mine title and the status bar style call. A null context
     * or any other host is left unchanged.
     */
    fun updateActionBarTitle() {
        if (context != null) {
            if (context is IndexActivity) {
                (context as IndexActivity).setToolbarTitle(R.string.mine)
                (context as IndexActivity).setStatusBarStyle(false)
            }
        }
    }
}
