/*
 * Hosts the app's main screen: a bottom bar of four tabs that switches between workout, routines,
 * report and settings fragments inside one container, plus an options menu and a full-screen card
 * ad. onCreate sets up text-to-speech, first-run unit defaults, rating prompts and reminders, then
 * findViews and initTabs wire the tab bar. After that, selectTab drives all tab changes and
 * records the visible tab in currentTab. onKeyDown reads currentTab and cardAdManager to pick what
 * the back key does. destroyAds and onDestroy release ad resources and the activity's registration
 * in ActivityHolder.
 */
package weightloss.loseweight.workout.fitness.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.ads.ExitInterstitialAd
import app.ads.ResultNativeAdTwo
import ads.funny.AdCallback
import ads.funny.CardAdManager
import app.base.FullBodyWorkoutFragment
import app.base.ReportFragment2
import app.base.RoutinesFragment
import app.base.SettingFragment
import app.base2.StartAnimationTask
import app.base2.BaseActivity
import app.base2.InitTotalsTask
import app.base2.EmptyIndexCallback
import app.base2.StopAnimationTask
import app.base2.RestartAnimationTask
import app.base2.NoopIndexCallback
import app.dialog.ThemedAlertDialog
import app.core.ActivityHolder
import app.core.Analytics
import app.core.StoreHelper
import app.core.EventReporter
import app.core.FeedbackCancelListener
import app.core.FeedbackSendListener
import app.core.LanguageHelper
import app.reminder.ReminderHelper
import app.settings.AppSettings
import app.settings.AppSettings.Config
import app.settings2.AppPrefs
import app.settings2.SpeechTextProvider
import app.settings2.WorkoutSettings
import app.tts.InitCompletionCallback
import app.tts.SoundUtils
import app.tts.TtsManager2
import app.tts.TtsManager3
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.util.TimeUtils
import rate.RateDialog
import app.callback.ActionCallback
import org.json.JSONObject
import java.util.Locale
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.service.GoogleFitService

class IndexActivity : BaseActivity() {
    /**
     * Created lazily by selectTab; results for request code 3 are forwarded to it, and they are
     * dropped while it is still null.
     */
    var settingFragment: SettingFragment? = null
    /**
     * Index of the visible tab: 0 workout, 1 routines, 2 report, 3 mine. onKeyDown treats any
     * value other than 0 as "go back to the workout tab first".
     */
    var currentTab = 0
    /**
     * Non-null only while a card ad is open. onAdFinished, the back key and onDestroy each close
     * it and set it back to null.
     */
    var cardAdManager: CardAdManager? = null
    /**
     * Container view that CardAdManager.showAd draws the card ad into.
     */
    var funnyAdLayout: FrameLayout? = null
    /**
     * Set when a menu panel opens, so onPanelClosed rebuilds the options menu only after a real
     * open and close.
     */
    var menuOpened = false
    @JvmField var animationDrawable: AnimationDrawable? = null
    /**
     * Becomes true on the first destroyAds call, so ActivityHolder's reference is cleared only
     * once.
     */
    var finishing = false
    /**
     * Keeps one instance of each tab fragment alive and toggles visibility instead of replacing
     * them, so each tab keeps its state when it is shown again.
     */
    fun selectTab(v: View) {
        updateTabIcons(v.id)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Hides every fragment created so far, so that after the when block only the chosen one is
        // visible.
        if (workoutFragment != null) {
            transaction.hide(workoutFragment!!)
        }
        if (routinesFragment != null) {
            transaction.hide(routinesFragment!!)
        }
        if (reportFragment != null) {
            transaction.hide(reportFragment!!)
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment!!)
        }

        // A new fragment is added to R.id.fragment_layout on the first visit and shown on later
        // ones. For an unknown view id all fragments stay hidden and currentTab keeps its old
        // value.
        when (v.id) {
            R.id.tab_workout -> {
                Analytics.sendEvent(this, "主界面", "点击：tab_锻炼", "显示首页")
                if (workoutFragment == null) {
                    workoutFragment = FullBodyWorkoutFragment()
                    transaction.add(R.id.fragment_layout, workoutFragment!!)
                }else{
                    transaction.show(workoutFragment!!)
                }
                currentTab = 0
            }
            R.id.tab_routines -> {
                Analytics.sendEvent(this, "主界面", "点击：tab_每日锻炼", "显示拉伸运动列表页")
                if (routinesFragment == null) {
                    routinesFragment = RoutinesFragment()
                    transaction.add(R.id.fragment_layout, routinesFragment!!)
                }else{
                    transaction.show(routinesFragment!!)
                }
                currentTab = 1
            }
            R.id.tab_report -> {
                Analytics.sendEvent(this, "主界面", "点击：tab_报告", "显示报告页")
                if (reportFragment == null) {
                    reportFragment = ReportFragment2()
                    transaction.add(R.id.fragment_layout, reportFragment!!)
                }else{
                    transaction.show(reportFragment!!)
                }
                currentTab = 2
            }
            R.id.tab_mine -> {
                Analytics.sendEvent(this, "主界面", "点击：tab_我", "显示我的页面")
                if (settingFragment == null) {
                    settingFragment = SettingFragment()
                    transaction.add(R.id.fragment_layout, settingFragment!!)
                }else{
                    transaction.show(settingFragment!!)
                }
                currentTab = 3
            }
        }
        // The hides and the add or show are committed as one transaction, so the user never sees
        // two tabs at once.
        transaction.commit()
    }

    /**
     * Shows the rating dialog when the stored "rate_count" is exactly 4 or 9, then raises that
     * counter by at most one per day. The counter therefore doubles as a day-of-use count that
     * triggers the prompt twice.
     */
    fun checkRate() {
        // onOpen opens this app's store listing. onClose instead opens a feedback dialog whose
        // send and cancel buttons are handled by the feedback listeners.
        val cb: ActionCallback = object : ActionCallback {
            override fun onOpen() {
                StoreHelper.getInstance()
                    .openUrl(this@IndexActivity, "https://play.google.com/store/apps/details?id=weightloss.loseweight.workout.fitness")
            }

            override fun onCancel() {}
            // Any failure while building the feedback dialog is caught and printed, so the rating
            // flow cannot crash the activity.
            override fun onClose() {
                val context: Context = this@IndexActivity
                try {
                    Analytics.sendEvent(context, "AppRate", "Show", "")
                    val builder = ThemedAlertDialog(context).create()
                    val contentView: View =
                        LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null)
                    val editText = contentView.findViewById<EditText>(R.id.edit_text)
                    val btnSend = contentView.findViewById<TextView>(R.id.rate_3_send)!!
                    val btnCancle = contentView.findViewById<TextView>(R.id.rate_3_cancle)!!
                    btnSend.text = context.getString(R.string.send_review).uppercase(Locale.getDefault())
                    btnCancle.text = context.getString(R.string.cancel).uppercase(Locale.getDefault())
                    btnSend.setOnClickListener(FeedbackSendListener(context, editText, builder))
                    btnCancle.setOnClickListener(FeedbackCancelListener(builder, context))
                    builder.setView(contentView)
                    builder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Example: a user at count 4 sees the dialog on this open, and the count moves to 5
        // straight away, so the next open does not prompt again.
        var rate_count = AppPrefs.getIntValue(this, "rate_count", 0)
        if (rate_count == 4 || rate_count == 9) {
            // If showing the dialog throws, a second RateDialog is tried once. A second failure is
            // only printed.
            try {
                val rd = RateDialog("")
                rd.showRate(this, cb)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val rd = RateDialog("")
                    rd.showRate(this, cb)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            // The bump happens whether or not the dialog appeared, which stops 4 or 9 from
            // prompting on every launch.
            rate_count++
            AppPrefs.saveIntValue(this, "rate_count", rate_count)
            WorkoutSettings.getInstance(this)
        }
        // A "last_open" of 0 means no time has been stored yet.
        val lastTime = AppPrefs.getLongValue(this, "last_open", 0)
        val nowTime = System.currentTimeMillis()
        // On the very first run the current time is stored here, but the check below still
        // compares against the old value 0.
        if (lastTime == 0L) {
            AppPrefs.saveLongValue(this, "last_open", nowTime)
        }
        // 86400000 ms is 24 hours. On the first run nowTime minus 0 passes this test, so
        // "rate_count" goes from 0 to 1 at once.
        if (nowTime - lastTime > 86400000) {
            AppPrefs.saveLongValue(this, "last_open", nowTime)
            var rate_count1 = AppPrefs.getIntValue(this, "rate_count", 0)
            // Increments stop once the count exceeds 9. Example: at 9 the dialog shows and the
            // count becomes 10, and this branch never raises it further.
            if (rate_count1 <= 9) {
                rate_count1 += 1
                AppPrefs.saveIntValue(this, "rate_count", rate_count1)

            }
        }
    }

    /**
     * Called from both onKeyDown and onDestroy. The native and exit interstitial ads are destroyed
     * on every call, but the holder is cleared only on the first.
     */
    fun destroyAds() {
        if (!finishing) ActivityHolder.getInstance().indexActivity = null
        finishing = true
        ResultNativeAdTwo.getInstance().destroy(this)
        ExitInterstitialAd.getInstance().destroy(this)
    }

    /**
     * One shared listener for all four tabs; selectTab tells them apart by view id.
     */
    val tabClickListener = View.OnClickListener { view -> selectTab(view) }

    /**
     * Requires findViews to have run first, because the lateinit tab views are used here. The
     * workout tab is the starting tab, which matches currentTab's initial 0.
     */
    fun initTabs() {
        tabWorkout.setOnClickListener(tabClickListener)
        tabRoutines.setOnClickListener(tabClickListener)
        tabReport.setOnClickListener(tabClickListener)
        tabMine.setOnClickListener(tabClickListener)
        // replace is used when no workout fragment exists yet, clearing whatever the container
        // holds. An existing instance is only shown.
        @SuppressLint("CommitTransaction") val fts = supportFragmentManager.beginTransaction()
        if (workoutFragment == null) {
            workoutFragment = FullBodyWorkoutFragment()
            fts.replace(R.id.fragment_layout, workoutFragment!!, null)
        }else{
            fts.show(workoutFragment!!)
        }
        fts.commit()
        val language = resources.configuration.locale.language
        // Japanese tab labels are shrunk to 10sp.
        if (language == "ja") {
            tabWorkout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tabRoutines.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tabReport.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tabMine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
        // Only the workout label is shrunk, and only for Russian on screens 480 pixels wide or
        // less.
        if (resources.displayMetrics.widthPixels <= 480 && language == "ru") {
            tabWorkout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f)
        }
    }

    /**
     * Assigned in findViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabWorkout: TextView
    lateinit var tabRoutines: TextView
    lateinit var tabReport: TextView
    lateinit var tabMine: TextView
    /**
     * All three start null and are created on first use by initTabs or selectTab.
     */
    var workoutFragment: FullBodyWorkoutFragment? = null
    var routinesFragment: RoutinesFragment? = null
    var reportFragment: ReportFragment2? = null

    /**
     * Routes results by request code. Codes other than 2, 3 and 100 go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 2 carries the text-to-speech voice-check result.
        if (requestCode == 2) {
            TtsManager3.getInstance(this).onVoiceCheckResult(
                this@IndexActivity,
                resultCode,
                data
            )
        } else if (requestCode == 3) {
            // Code 3 is passed straight to the settings fragment, which handles it.
            if (settingFragment != null)settingFragment!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 100) {
            // For code 100, only result code 77 opens the card ad; any other result is ignored.
            if (resultCode == 77) {
                TimeUtils.setStatusBarVisible(this@IndexActivity, false)
                // The manager is reused if one is already showing. On finish, the callback
                // restores the state through TimeUtils.setStatusBarVisible(..., true), closes the ad and clears the field,
                // so the back key no longer treats an ad as open.
                if (cardAdManager == null) cardAdManager =
                    CardAdManager(this, object : AdCallback {
                        override fun onAdFinished() {
                            if (cardAdManager != null) {
                                TimeUtils.setStatusBarVisible(this@IndexActivity, true)
                                if (cardAdManager != null) cardAdManager!!.closeAd(this@IndexActivity)
                                cardAdManager = null
                            }
                        }
                    })
                cardAdManager!!.showAd(this@IndexActivity, funnyAdLayout)
                Analytics.sendEvent(this@IndexActivity, "主界面", "通过内推显示灯塔", "显示趣味广告")
                EventReporter.getInstance()
                    .reportEvent("主界面-点击灯塔")
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs the setup steps in order: layout, speech engine, one-time preferences, notifications
     * and broadcasts, services gated on Play services availability, and finally the views and
     * tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the base class already sees the
        // inflated layout.
        setContentView(R.layout.activity_index)
        ActivityHolder.getInstance().onPageMain()
        // InitTotalsTask runs on its own background thread, in parallel with the rest of onCreate.
        Thread(InitTotalsTask(this)).start()
        super.onCreate(savedInstanceState)
        TtsManager3.getInstance(this).checkVoiceConfig(this)
        ActivityHolder.getInstance().indexActivity = this
        // When the main activity launched this screen, TTS setup already in progress is continued.
        // Otherwise it is started fresh. Both branches lock on the TtsManager2 singleton.
        if (intent != null && intent.getBooleanExtra("EXTRA_FROM_MAIN_ACTIVITY", false)) {
            synchronized(TtsManager2.getInstance()) {
                Log.e("-continueInit-", "--" + TtsManager3.getInstance(this).checkTtsReady() + "--")
                TtsManager3.getInstance(this).setStopped(false)
                // The init dialog and completion callback are used only when TTS is not ready and
                // its initialization has not finished either.
                if (!TtsManager3.getInstance(this).checkTtsReady()) {
                    Log.e("-initCompleted-", "--" + TtsManager3.getInstance(this).isInitFinished() + "--")
                    if (!TtsManager3.getInstance(this).isInitFinished()) {
                        TtsManager3.getInstance(this).showInitDialogIfNeeded()
                        TtsManager3.getInstance(this).setCallback(InitCompletionCallback(TtsManager2.getInstance(), EmptyIndexCallback.INSTANCE, this))
                    }
                }
            }
        } else {
            // Starts TTS with the current UI locale and the shared speech text provider.
            val manager = TtsManager2.getInstance()
            val provider = SpeechTextProvider.getInstance()
            val locale = resources.configuration.locale
            synchronized(manager) {
                Log.e("--local--", locale.language + "")
                manager.initTts(this, provider, locale, "WomenWorkout", SettingActivity::class.java, NoopIndexCallback.INSTANCE, false)
            }
        }
        AppPrefs.getCacheInt(this, "current_status", 0)
        // The warm-up and stretch flags are cleared on every launch of this screen.
        AppPrefs.saveBoolean(this, "do_warm_up", false)
        AppPrefs.saveBoolean(this, "do_stretch", false)
        // Runs once per install, because the flag is set before the unit defaults are written.
        if (!AppPrefs.getBooleanValue(this, "has_change_default_unit", false)) {
            AppPrefs.saveBoolean(this, "has_change_default_unit", true)
            val langage_index = AppPrefs.getIntValue(this, "langage_index", -1)
            val locale = LanguageHelper.localeForIndex(langage_index)
            val country = locale.country
            val isWeight = country.lowercase(Locale.getDefault())
            // Example: a saved language whose locale country is "gb" makes isUS true, giving
            // height unit 3 and weight unit 0. A country such as "de" gives 0 and 1.
            val isUS = isWeight == "us" || isWeight == "gb" || isWeight == "ca" || isWeight == "au" || isWeight == "nz" || isWeight == "ie" || isWeight == "in" || isWeight == "my" || isWeight == "lk" || isWeight == "hk"
            if (isUS) {
                AppPrefs.saveHeightUnit(this, 3)
            } else {
                AppPrefs.saveHeightUnit(this, 0)
            }
            if (isUS) {
                AppPrefs.saveWeightUnit(this, 0)
            } else {
                AppPrefs.saveWeightUnit(this, 1)
            }
            // Saved as a Float. Epoch milliseconds need more bits than a Float's 24-bit
            // significand, so the stored time is rounded to a coarser step.
            AppPrefs.saveFloat(this, "first_use_day", System.currentTimeMillis().toFloat())
        }
        // Removes every notification this app has posted when the main screen opens.
        try {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sends command 11 to the countdown service receiver action. onResume sends the same
        // command again.
        var intent = Intent("com.workouthome.workouthome.countdownservice.receiver")
        intent.putExtra("command", 11)
        sendBroadcast(intent)
        // The ad config, Google Fit service, rating check and countdown command are set up only
        // when Google Play services reports SUCCESS.
        try {
            val isGooglePlayAviable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            if (isGooglePlayAviable == ConnectionResult.SUCCESS) {
                val config = Config()
                config.serverUrl = "http://ad.example/women_fitness"
                config.imagePath = TimeUtils.getImageSaveDir(this)
                // From API 23 the config is enabled only if the storage permission is granted.
                // Below that it keeps whatever Config starts with.
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    config.enabled = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                AppSettings.saveConfig(this, config)
                // Google Fit syncing starts only when the user has both turned it on and
                // authorized it.
                if (AppPrefs.getBooleanValue(this, "google_fit_option", false) && AppPrefs.getBooleanValue(this, "google_fit_authed", false)) {
                    startService(Intent(this, GoogleFitService::class.java))
                }
                checkRate()
                funnyAdLayout = findViewById(R.id.ly_funny_ad)
                // Reads "current_status" as a Float first. If it is stored under another type,
                // getFloat throws ClassCastException and the int reader is used instead.
                val year: Int = try {
                    AppPrefs.getCachePrefs(this).getFloat("current_status", 0f).toInt()

                } catch (e: Exception) {
                    AppPrefs.getCacheInt(this, "current_status", 0)
                }
                // A status of 0 sends command 2 to the countdown receiver.
                if (year == 0) {
                    intent = Intent("com.workouthome.workouthome.countdownservice.receiver")
                    intent.putExtra("command", 2)
                    sendBroadcast(intent)
                }
                ReminderHelper.start(this)
                findViews()
                initTabs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        // These run whether or not the Play services block ran or threw, so the tab bar is always
        // set up.
        funnyAdLayout = findViewById(R.id.ly_funny_ad)
        ReminderHelper.start(this)
        findViews()
        initTabs()
    }

    /**
     * The app-wall item is hidden if the user removed ads, if the config JSON has "app_wall" other
     * than 1, or if the ENABLE flag is off. Otherwise its icon animates.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_more, menu)
        // Returns early if the inflated menu has no app-wall item.
        val appWallItem = menu.findItem(R.id.action_appwall) ?: return true
        var is_appwall = true
        if (AppPrefs.getBooleanValue(this, "remove_ads", false)) {
            appWallItem.isVisible = false
            return true
        }
        // An empty config string or JSON that fails to parse leaves is_appwall at its default of
        // true.
        val result = LocaleUtilsPackage.LocaleUtils.getConfigJson(this)
        if (result != "") {
            try {
                val obj = JSONObject(result)
                if (obj.has("app_wall")) is_appwall = obj.getInt("app_wall") == 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!is_appwall) {
            appWallItem.isVisible = false
            return true
        }
        // Defaults to true, so the item is shown unless the preference was explicitly set to
        // false.
        if (AppPrefs.getBooleanValue(
                this,
                "ENABLE_MOBVISTA_APPWALL_BOOL",
                true
            )
        ) {
            try {
                // If the icon is not an AnimationDrawable, the ClassCastException is caught and
                // the item stays visible without animating. Otherwise the loop starts 500 ms later
                // through StartAnimationTask.
                animationDrawable = appWallItem.icon as AnimationDrawable
                animationDrawable?.setOneShot(false)
                Handler().postDelayed(StartAnimationTask(this), 500)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            appWallItem.isVisible = false
        }
        return true
    }

    /**
     * The back key is handled in priority order: close an open card ad, then return to the workout
     * tab, and only then exit the app.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // The status bar hidden when the ad opened is restored before the ad is closed.
        if (cardAdManager != null) {
            TimeUtils.setStatusBarVisible(this@IndexActivity, true)
            cardAdManager!!.closeAd(this@IndexActivity)
            cardAdManager = null
            Analytics.sendEvent(this@IndexActivity, "主界面", "点击返回按键", "显关闭趣味广告")
            return true
        }
        // Any tab other than workout first sends the user back to it, without exiting.
        if (currentTab != 0) {
            Analytics.sendEvent(this@IndexActivity, "主界面", "点击返回按键", "返回首页")
            selectTab(tabWorkout)
            return true
        }
        if (!AppPrefs.getBooleanValue(this, "remove_ads", false)) {
            val now_time = System.currentTimeMillis()
            val last_time = AppPrefs.getAppPrefs(this)
                .getLong("last_exit_show_ad_time", 0L)
        }
        // Exiting calls finish() first, then resets the warm-up and exercise times held by the
        // WorkoutSettings singleton.
        Analytics.sendEvent(this@IndexActivity, "主界面", "点击返回按键", "关闭页面，退出APP")
        finish()
        val settings = WorkoutSettings.getInstance(this)
        settings.warmUpTime = 0
        settings.exerciseTime = 0
        val status = AppPrefs.getCacheInt(this, "current_status", 0)
        // Sounds and TTS are released only when the cached status is 0 or 5. For other statuses
        // they stay alive after the screen closes.
        if (status == 0 || status == 5) {
            SoundUtils.getInstance(this).clearLoadedSounds()
            TtsManager3.getInstance(this).destroy()
        }
        // onDestroy calls destroyAds again later, so it must tolerate being called twice.
        destroyAds()
        return true
    }

    /**
     * The app-wall item opens the card ad the same way request code 100 does. The calendar item
     * opens LWCalendarActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_appwall -> {
                TimeUtils.setStatusBarVisible(this@IndexActivity, false)
                // As on the request-100 path, the manager is created once and shows the card ad.
                if (cardAdManager == null) cardAdManager =
                    CardAdManager(this, object : AdCallback {
                        override fun onAdFinished() {
                            if (cardAdManager != null) {
                                TimeUtils.setStatusBarVisible(this@IndexActivity, true)
                                if (cardAdManager != null) cardAdManager!!.closeAd(this@IndexActivity)
                                cardAdManager = null
                            }
                        }
                    })
                cardAdManager!!.showAd(this@IndexActivity, funnyAdLayout)
                Analytics.sendEvent(this@IndexActivity, "主界面", "点击灯塔", "显示趣味广告")
                EventReporter.getInstance()
                    .reportEvent("主界面-点击灯塔")
            }
            R.id.action_calendar -> {
                startActivity(Intent(this, LWCalendarActivity::class.java))
            }
        }
        // The superclass result is returned even when an item was handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * On every resume this restarts the icon animation, applies the keep-screen-on preference,
     * cancels notification id 1 and sends command 11.
     */
    override fun onResume() {
        Handler().post(RestartAnimationTask(this))
        // Defaults to true, so the screen stays on unless the user turned it off.
        if (AppPrefs.getBooleanValue(this, "keep_screen_on", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            val params = window.attributes
            // Clears only the keep-screen-on bit and leaves the other window flags unchanged.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
            window.attributes = params
        }
        try {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent("com.workouthome.workouthome.countdownservice.receiver")
        intent.putExtra("command", 11)
        sendBroadcast(intent)
        val settings = WorkoutSettings.getInstance(this)
        // A paused flag in WorkoutSettings makes the routines list refresh once, and the flag is
        // then reset. If that tab was never opened, the flag is still reset.
        if (settings.isPaused) {
            routinesFragment?.refreshList()
            settings.isPaused = false
        }
        super.onResume()
    }

    /**
     * Fixed screen name that this activity reports to BaseActivity.
     */
    override fun getScreenName(): String {
        return "主界面"
    }

    /**
     * When a toolbar exists, its navigation icon and up button are removed and the app title is
     * set.
     */
    override fun initViews() {
        toolbar?.let {
            it.navigationIcon = null
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setTitle(R.string.toolbar_title)
        }
    }

    /**
     * The title is upper-cased with the default locale and set only when it differs from the
     * current one.
     */
    fun setToolbarTitle(@StringRes resId: Int) {
        val title = getString(resId).uppercase(Locale.getDefault())
        if (supportActionBar?.title != title) {
            supportActionBar?.title = title
        }
    }

    /**
     * ARGB ints: -0x686869 is 0xFF979797, an opaque gray, and -0x22000000 is 0xDE000000, black
     * with alpha 0xDE.
     */
    val normalColor = -0x686869
    val selectedColor = -0x22000000

    /**
     * Gives the tab matching tabId its selected icon and color, and every other tab the normal
     * ones. An id matching no tab leaves all four unselected.
     */
    fun updateTabIcons(tabId: Int) {
        tabWorkout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (tabId == R.id.tab_workout) R.drawable.ic_tab_plan_selected else R.drawable.ic_tab_plan, 0, 0)
        tabRoutines.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (tabId == R.id.tab_routines) R.drawable.ic_tab_discover_selected else R.drawable.ic_tab_discover, 0, 0)
        tabReport.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (tabId == R.id.tab_report) R.drawable.ic_tab_report_selected else R.drawable.ic_tab_report, 0, 0)
        tabMine.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (tabId == R.id.tab_mine) R.drawable.ic_tab_mine_selected else R.drawable.ic_tab_mine, 0, 0)
        tabRoutines.setTextColor(if (tabId == R.id.tab_routines) selectedColor else normalColor)
        tabWorkout.setTextColor(if (tabId == R.id.tab_workout) selectedColor else normalColor)
        tabReport.setTextColor(if (tabId == R.id.tab_report) selectedColor else normalColor)
        tabMine.setTextColor(if (tabId == R.id.tab_mine) selectedColor else normalColor)
    }

    /**
     * Assigns systemUiVisibility a single flag, replacing any flags set before. true gives
     * LAYOUT_STABLE, false gives LIGHT_STATUS_BAR, and nothing changes below API 23.
     */
    fun setStatusBarStyle(isWhiteStatusBar: Boolean) {
        resources.getColor(R.color.colorPrimary)
        toolbar!!.setTitleTextColor(resources.getColor(R.color.md_black_87))
        if (SDK_INT >= Build.VERSION_CODES.M) {
            if (isWhiteStatusBar) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }


    /**
     * Binds the four lateinit tab views, throwing if any id is missing from the layout, and marks
     * the workout tab as selected.
     */
    fun findViews() {
        tabWorkout = findViewById<TextView>(R.id.tab_workout)!!
        tabRoutines = findViewById<TextView>(R.id.tab_routines)!!
        tabReport = findViewById<TextView>(R.id.tab_report)!!
        tabMine = findViewById<TextView>(R.id.tab_mine)!!
        ContextCompat.getDrawable(this, R.drawable.ic_main_tab_routines)
        updateTabIcons(R.id.tab_workout)
    }

    /**
     * Closes a card ad that is still open before ad cleanup, so its manager does not outlive the
     * activity.
     */
    override fun onDestroy() {
        if (cardAdManager != null) {
            cardAdManager!!.closeAd(this)
            cardAdManager = null
        }
        destroyAds()
        super.onDestroy()
    }

    /**
     * The flag lets onPanelClosed tell an action-bar menu close apart from other panel events.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menuOpened = true
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which reapplies the app-wall
     * visibility rules and icon animation.
     */
    override fun onPanelClosed(featureId: Int, menu: Menu) {
        super.onPanelClosed(featureId, menu)
        if (featureId == AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR && menuOpened) {
            invalidateOptionsMenu()
            menuOpened = false
        }
    }

    /**
     * Stopping the icon animation is posted to the main thread. Any exception while posting is
     * printed.
     */
    override fun onPause() {
        try {
            Handler().post(StopAnimationTask(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    companion object {
        /**
         * Built with the no-argument Handler constructor, so it is tied to the looper of the
         * thread that first initializes this class.
         */
        @JvmField val mainHandler = Handler()
    }
}
