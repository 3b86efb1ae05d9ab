/*
 * Runs a workout from a started service: a one-second timer counts down a rest phase (status 1)
 * and then an exercise phase (status 2), and the counters and status live in the AppPrefs cache,
 * so screens read them after each status broadcast. The timer thread only counts and posts
 * messages. The main-thread handler starts each exercise phase, speaks the cues and calls
 * moveToNextTask when a timed exercise runs out. moveToNextTask files the finished TimerSession
 * into the round's ActivityRecord, writes the round to the workout table through saveWorkout, and
 * then starts the next rest or ends the workout. Commands arrive as broadcasts with an int
 * "command" extra.
 */
package weightloss.loseweight.workout.fitness.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import ui.base.WrappedContext
import app.core.Analytics
import app.core.LanguageHelper
import app.core.ReviewManager
import app.core.DefaultWorkout
import app.exercise.model.GuideTips
import app.model.ActivityLog
import app.model.ActivityRecord
import app.model.TimerSession
import app.model2.Action
import app.settings2.AppPrefs
import app.settings2.WorkoutDbHelper
import app.settings2.WorkoutSettings
import app.share.WorkoutHelper
import app.tts.SoundUtils
import app.tts.VoiceLanguage
import app.tts.TtsManager2
import app.tts.TtsPrefs
import com.zj.lib.guidetips.ExercisesUtils
import com.zj.lib.tts.SynthesizeAllTtsSoundsService
import app.util.TimeUtils
import org.json.JSONArray
import java.util.Locale
import java.util.TimerTask
import weightloss.loseweight.workout.fitness.R
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity

/**
 * Holds the per-run flags and tip picks in memory, while task, round, status and counts are kept
 * in AppPrefs cache and shared with the screens. A workout begins only on the first onStartCommand
 * of an instance.
 */
class CountDownService : Service() {

    /**
     * Replaced by every startTimer call; the tick task cancels it itself once the count reaches
     * zero.
     */
    var timer: java.util.Timer? = null
    /**
     * Acquired in onCreate and released in onDestroy, so the CPU keeps running the countdown while
     * the service lives.
     */
    var wakeLock: PowerManager.WakeLock? = null
    var powerManager: PowerManager? = null
    /**
     * True when the current exercise's unit is "s". Only then does the exercise phase end by
     * itself when the count runs out.
     */
    var isTimed = false
    /**
     * Read from the CONTINUE_TAG extra. At status 0 it keeps the stored task and round instead of
     * zeroing them.
     */
    var isContinue = false
    var hasStarted = false
    /**
     * Set on each onStartCommand. The next startExercise then schedules the ready and start cues
     * instead of the rest cues, and clears the flag.
     */
    var isStarting = false
    /**
     * Coach tips of the current exercise with a type below 10. One of them becomes currentTip.
     */
    var textList: ArrayList<String> = ArrayList()
    /**
     * Coach tips of type 10 or above. At most one of them becomes lastTip.
     */
    var tipItems: ArrayList<GuideTips> = ArrayList()
    /**
     * Keyed by tip type. Once a type has been picked it is not picked again for the life of the
     * service.
     */
    var usedTips: HashMap<Int, GuideTips> = HashMap()
    /**
     * Tip spoken halfway through the rest. It is cleared at the start of every rest.
     */
    var lastTip = ""
    /**
     * Maps a task index to the textList index used on its last visit, so repeat visits go through
     * the tips in order.
     */
    var tipIndexes: HashMap<Int, Int> = HashMap()
    /**
     * Tip spoken seven counts into the exercise phase.
     */
    var currentTip = ""
    var isSoundOn = true
    /**
     * While true, every new rest or exercise phase refreshes the ongoing notification through
     * resetState.
     */
    var isNotifying = false
    /**
     * Action list of the current workout type. Any method that finds it null or empty loads it
     * again.
     */
    var exercises: List<Action>? = ArrayList()

    /**
     * When a language index is stored, the service's resources use that locale and it also becomes
     * the JVM default. With -1 the system configuration is left as it is.
     */
    override fun attachBaseContext(base: Context) {
        var baseContext: Context = base
        val langIndex = AppPrefs.getIntValue(base, "langage_index", -1)
        val config = base.resources.configuration
        val sysLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales[0]
        } else {
            config.locale
        }
        if (langIndex != -1) {
            val locale = LanguageHelper.localeForIndex(langIndex)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
            } else {
                config.locale = locale
            }
            baseContext = base.createConfigurationContext(config)
        }
        super.attachBaseContext(WrappedContext(baseContext))
    }

    /**
     * Writes the current round into the workout row whose time equals latestWorkoutDate. When that
     * row is found it is updated, otherwise a new row is inserted. It also keeps the running
     * totals in WorkoutSettings and the lifetime totals in AppPrefs. It is called after every
     * task, so a round is saved many times and each save replaces the previous copy.
     */
    fun saveWorkout(context: Context) {
        val wos = WorkoutSettings.getInstance(this)
        if (AppPrefs.isStretchType(context)) {
            wos.roundData.day = TimeUtils.getCurrentDay(
                this,
                AppPrefs.getCurrentType(context)
            ) + 1
        }
        wos.roundData.type = AppPrefs.getIntValue(this, "current_type", 0)
        wos.roundData.ids.clear()
        // Example: with current_total_task 4 and a shuffled list "2","0","3","1", the ids become
        // 2,0,3,1. If the list has any other size, the ids are 0,1,2,3.
        val tasks = AppPrefs.getShuffledRounds(context)
        val currentTotalTask =
            AppPrefs.getCacheInt(this, "current_total_task", DefaultWorkout.exercises.size)
        if (tasks.size == currentTotalTask) {
            val it = tasks.iterator()
            while (it.hasNext()) {
                wos.roundData.ids.add(Integer.parseInt(it.next()))
            }
        } else {
            var i = 0
            while (i < currentTotalTask) {
                wos.roundData.ids.add(i)
                i++
            }
        }
        // The round's duration, exercise count and reps are added here. When an earlier copy of
        // the same round is found below, that copy's share is taken off, so a round is never
        // counted twice.
        wos.startTime += wos.roundData.getDuration()
        wos.roundIndex += wos.roundData.exercises.size
        wos.stepIndex += countTotalReps(wos.roundData)
        val date =
            AppPrefs.getLongValue(this, "latestWorkoutDate", 0L)
        var log: ActivityLog? = null
        // A stored date of 0 skips the lookup, and a new log is built.
        if (date != 0L) {

            var cursor: Cursor?
            var cu: SQLiteOpenHelper? = null
            var db: SQLiteDatabase? = null
            try {
                cu = WorkoutDbHelper(context)
                db = cu.readableDatabase
                // If several rows match, the last one whose info parses is the one kept.
                cursor = db.query("workout", null, "time = $date", null, null, null, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val rowId = cursor.getInt(cursor.getColumnIndex("_id"))
                        val wid = cursor.getInt(cursor.getColumnIndex("uid"))
                        val rowDate = cursor.getLong(cursor.getColumnIndex("date"))
                        val time = cursor.getLong(cursor.getColumnIndex("time"))
                        var info = cursor.getString(cursor.getColumnIndex("info"))
                        // Info that is null, empty or the text "null" yields no log, so a new row
                        // is made.
                        if (info != null && info != "" && info != "null") {
                            val jsonArray = JSONArray(info)
                            log = ActivityLog(context, rowId, wid, rowDate, time, jsonArray)
                        }
                    }
                }
                cursor?.close()
                db.close()
                cu.close()
            } catch (e: Exception) {
                e.printStackTrace()
                cu?.close()
                db?.close()
            }
        }
        // A round's first save adds a record; its later saves replace it.
        val isNewRound = log?.records?.lastOrNull()?.startTime != wos.roundData.startTime
        var log2: ActivityLog
        if (log != null) {
            log2 = log
            // A last record with the same start time as the current round is the same round saved
            // earlier, so it is removed before the fresh copy is added.
            if (log2.records.size > 0 && log2.records[log2.records.size - 1].startTime == wos.roundData.startTime) {
                // Example: an earlier copy with 3 exercises and a current round with 4 give
                // roundIndex +4 at the top and −3 here, a net +1 since that earlier save.
                val recordsToRemove = log2.records.removeAt(log2.records.size - 1)
                wos.startTime -= recordsToRemove.getDuration()
                wos.roundIndex -= recordsToRemove.exercises.size
                wos.stepIndex -= countTotalReps(recordsToRemove)
            }
        } else {
            // A fresh log gets id −1, which makes the write below an insert. Its end time is the
            // stored date and its start time is the start of the day the round began.
            log2 = ActivityLog(context, -1, AppPrefs.getIntValue(context, "uid", 0), TimeUtils.getStartOfDay(wos.roundData.startTime), date, null)
            if (log2.records.size > 0 && log2.records[log2.records.size - 1].startTime == wos.roundData.startTime) {
                val recordsToRemove = log2.records.removeAt(log2.records.size - 1)
                wos.startTime -= recordsToRemove.getDuration()
                wos.roundIndex -= recordsToRemove.exercises.size
                wos.stepIndex -= countTotalReps(recordsToRemove)
                log2.records.add(wos.roundData)
            }
        }
        // The current round is appended last, so the next save can find it by its start time.
        log2.records.add(wos.roundData)
        try {
            // Every failure is reported to Analytics under one tag and then swallowed, so a failed
            // write does not interrupt the workout flow.
            val cu = WorkoutDbHelper(context)
            var db: SQLiteDatabase? = null
            try {
                db = cu.writableDatabase
            } catch (e: Exception) {
                Analytics.sendException(context, "DataBaseUtils-1", e, false)
                e.printStackTrace()
            }
            try {
                val cv = ContentValues()
                val json: String? = log2.toJson()
                // The info column is only written when the log serializes.
                if (json != null) {
                    cv.put("info", json)
                }
                cv.put("uid", log2.type)
                cv.put("date", log2.startTime)
                cv.put("time", log2.endTime)
                // A known row id updates that row. Id −1 inserts a new one.
                if (log2.id != -1) {
                    db!!.update("workout", cv, "_id=" + log2.id, null)
                } else {
                    db!!.insert("workout", null, cv)
                }
                db.close()
                cu.close()
            } catch (e: Exception) {
                Analytics.sendException(context, "DataBaseUtils-1", e, false)
                e.printStackTrace()
            }
        } catch (e2: Exception) {
            Analytics.sendException(context, "DataBaseUtils-1", e2, false)
            e2.printStackTrace()
        }
        val totalExerciseTime = AppPrefs.getLongValue(context, "total_exercise_time", 0L)
        val totalWorkout = AppPrefs.getIntValue(context, "total_workout", 0)
        // The lifetime workout count goes up once a round, and the active time on every save,
        // including saves in the middle of a round.
        if (isNewRound) AppPrefs.saveIntValue(context, "total_workout", totalWorkout + 1)
        // The added time is the active duration of whatever exercise session is in
        // wos.exerciseData at the time of this call.
        AppPrefs.saveLongValue(context, "total_exercise_time", wos.exerciseData.activeDuration() + totalExerciseTime)
        // Writes the sessions to the cache after the running sums changed, so a reload sees the
        // same state.
        saveState()
    }

    /**
     * Starts the rest phase (status 1) before current_task. It picks the countdown length, stores
     * it as total and left counts, broadcasts, restarts the timer, speaks the cues, and picks this
     * task's coach tips and queues them for synthesis.
     */
    fun startExercise(withSound: Boolean) {
        var time: Int
        val currentTaskIndex = AppPrefs.getCacheInt(this, "current_task", 0)
        // Example: the first task of the first round uses getCountdownTime. In warm-up mode every
        // rest is 5. Task 1 gets 10. Any other task, such as task 3 of round 2, uses getRestTime.
        if (currentTaskIndex == 0 && AppPrefs.getCacheInt(this, "current_round", 0) == 0) {
            time = AppPrefs.getCountdownTime(this)
        } else if (AppPrefs.getBooleanValue(this, "do_warm_up", false)) {
            time = 5
        } else {
            time = if (currentTaskIndex == 1) {
                10
            } else {
                AppPrefs.getRestTime(this)
            }
        }
        val currentType = AppPrefs.getCurrentType(this)
        if (exercises.isNullOrEmpty()) {
            exercises = WorkoutHelper.getActions(this, currentType) ?: ArrayList()
        }
        val actions = exercises
        // With no actions, or an index past the list, nothing is changed: status, counts and timer
        // stay as they were.
        if (actions != null && !actions.isEmpty() && currentTaskIndex < actions.size) {
            val action = actions[currentTaskIndex]
            AppPrefs.saveCacheInt(this, "total_counts", time)
            AppPrefs.saveCacheInt(this, "left_counts", time)
            AppPrefs.saveCacheInt(this, "current_status", 1)
            if (isNotifying) {
                resetState()
            }
            sendStatusBroadcast()
            startTimer()
            var tip = ""
            // Between tasks it speaks rest, next, the count, "seconds" for timed units, and the
            // name. Alternating exercises get the count again and "each side". On task 0, or right
            // after a start, the ready and start cues are posted instead.
            if (currentTaskIndex != 0 && !isStarting) {
                isSoundOn = AppPrefs.isSoundOn(applicationContext)
                if (isSoundOn && withSound) {
                    ReviewManager.getInstance(applicationContext)
                        .playSound(applicationContext, 1)
                }
                speak(WorkoutSettings.getInstance(this).restText, true)
                speak(WorkoutSettings.getInstance(this).nextText, false)
                if (action != null) {
                    speak("" + action.time, false)
                    val defaultActions = ExercisesUtils.getInstance(this).exercises
                    val alternatingAction = defaultActions[action.actionId]
                    if (alternatingAction != null) {
                        if (TextUtils.equals("s", alternatingAction.unit)) {
                            speak(getString(R.string.seconds), false)
                        }
                        speakTaskName(currentTaskIndex)
                        if (alternatingAction.alternating) {
                            speak("" + action.time, false)
                            if (isTimed) {
                                speak(getString(R.string.seconds), false)
                            }
                            speak(getString(R.string.td_each_side), false)
                        }
                    }
                }
            } else {
                // Cleared so that later rests of this run take the spoken path.
                isStarting = false
                handler.sendEmptyMessageDelayed(ACTION_PREPARE_EXERCISE, 1000)
            }
            if (exercises.isNullOrEmpty()) {
                exercises = WorkoutHelper.getActions(this, AppPrefs.getCurrentType(this))
            }
            val loadedExercises = exercises
            if (loadedExercises != null && !loadedExercises.isEmpty() && currentTaskIndex < loadedExercises.size) {
                val exercise = loadedExercises[currentTaskIndex]
                if (exercise != null) {
                    try {
                        textList.clear()
                        tipItems.clear()
                        val images = WorkoutHelper.imageUriMap
                        // Tips of type 10 or above go to tipItems and the rest to textList. A
                        // missing exercise entry throws here and is caught, so the lists may stay
                        // partly filled.
                        if (ExercisesUtils.getInstance(this).getTipsByExercise().size != 0) {
                            val exerciseTip = ExercisesUtils.getInstance(this).exercises[exercise.actionId]
                            for (tips in exerciseTip!!.coachTips) {
                                if (tips.type >= 10) {
                                    tipItems.add(tips)
                                } else {
                                    textList.add(tips.tips)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    lastTip = ""
                    currentTip = ""
                    // A single random pick is made. If its type was used before, lastTip stays
                    // unset for this rest. Example: with tips of types 12 and 14, picking 12 a
                    // second time gives no tip.
                    if (tipItems.size > 0) {
                        val index: Int = TimeUtils.randomIndex(tipItems.size)
                        val randomTip = tipItems[index]
                        if (randomTip != null && usedTips[randomTip.type] == null) {
                            lastTip = randomTip.tips
                            usedTips[randomTip.type] = randomTip
                        }
                    }
                    if (textList.size > 0) {
                        try {
                            val index: Int
                            // Example: with 3 tips and 2 stored for this task, the next index is
                            // 0; with 0 stored it is 1. A first visit starts at a random index.
                            // time is reused for the index only after the countdown length has
                            // already been saved.
                            if (tipIndexes.containsKey(currentTaskIndex)) {
                                index = tipIndexes[currentTaskIndex]!! + 1
                                if (index < textList.size) {
                                    time = index
                                } else {
                                    time = 0
                                }
                            } else {
                                time = TimeUtils.randomIndex(textList.size)
                            }
                            tipIndexes[currentTaskIndex] = time
                            tip = textList[time].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        currentTip = tip
                    }
                    // Both tips are queued ahead of time, so they are ready to play when the rest
                    // and exercise phases reach them.
                    SynthesizeAllTtsSoundsService.enqueue(this, lastTip)
                    SynthesizeAllTtsSoundsService.enqueue(this, currentTip)
                }
            }
        }
    }

    /**
     * Posts, or updates, the ongoing workout notification 1 (command 11 and the player's return
     * cancel it): the coming exercise's name, and a tap that brings back the workout screen to
     * continue. With no workout on (status 0) or the workout over (status 5) it goes.
     */
    fun resetState() {
        val status = AppPrefs.getCacheInt(this, "current_status", 0)
        val task = AppPrefs.getCacheInt(this, "current_task", 0)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (status == 0 || status == 5) return notificationManager.cancel(1)
        val names = WorkoutHelper.getExerciseNames(this as Context, AppPrefs.getCurrentType(this))
        // The task index goes through the shuffled order. A position past the name list falls back
        // to the app name.
        val position = AppPrefs.getShuffledRound(this, task)
        val title = if (names != null && position < names.size) names[position] else getString(R.string.app_name)
        // The platform accepts creating an existing channel again, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel("workout",
                getString(R.string.notification_channel_workout), NotificationManager.IMPORTANCE_LOW))
        }
        val intent = Intent(this, ExerciseActivity::class.java).putExtra("from_notification", true)
        val notification = NotificationCompat.Builder(this, "workout")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(getString(R.string.notification_workout_continue))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        notificationManager.notify(1, notification)
    }

    fun showCoachTip(tips: String?, needCache: Boolean) {
        if (!tips.isNullOrEmpty() && AppPrefs.getBooleanValue(this, "enable_coach_tip", true)) {
            TtsManager2.Holder.instance.playSound(
                this,
                VoiceLanguage(tips, 1),
                needCache,
                null,
                true
            )
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Screens send it commands by broadcast
     * with an int "command" extra. Unknown codes are ignored.
     */
    val commandReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            val command = intent.getIntExtra("command", 0)
            when (command) {
                ACTION_RESUME -> resumeWorkout()
                ACTION_QUIT, ACTION_STOP -> {
                    // Cancelling first stops ticks from posting to the handler while the service
                    // shuts down.
                    timer?.cancel()
                    stopSelf()
                }
                ACTION_NOTIFY_EXIT -> {
                    // From now on each new phase refreshes the notification, and this call posts
                    // it right away.
                    this@CountDownService.isNotifying = true
                    resetState()
                }
                ACTION_NOTIFY_CONTINUE -> {
                    isNotifying = false
                    try {
                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                ACTION_SKIP_TO_NEXT -> moveToNextTask(this@CountDownService)
                ACTION_PLAY_NEXT -> {
                    // Ends the rest at once: left counts go to 0 and the exercise phase starts
                    // now. That handler's startTimer replaces the running timer.
                    AppPrefs.saveCacheInt(context, "left_counts", 0)
                    handler.sendEmptyMessage(TASK_REST_END)
                }
            }
        }
    }
    /**
     * Handler message codes (0, 3, 4, 7, 8, 18, 21) and broadcast command codes (1, 2, 9, 10, 11,
     * 16, 17) use different numbers.
     */
    companion object {
        private const val TASK_TICK = 0
        private const val TASK_REST_END = 3
        private const val TASK_COUNT_END = 4
        private const val ACTION_PREPARE_EXERCISE = 7
        private const val ACTION_PLAY_EXERCISE = 8
        private const val TASK_SPEAK_DONE = 18
        private const val TASK_SPEAK_EXERCISE = 21
        private const val ACTION_NOTIFY_EXIT = 10
        private const val ACTION_NOTIFY_CONTINUE = 11
        private const val ACTION_SKIP_TO_NEXT = 17
        private const val ACTION_PLAY_NEXT = 16
        private const val ACTION_RESUME = 9
        private const val ACTION_QUIT = 1
        private const val ACTION_STOP = 2

        @JvmStatic
        fun moveToNextTask(service: CountDownService) {
            val context = service as Context
            AppPrefs.saveCacheBoolean(context, "has_add_rest_time_curr_exercise", false)
            LanguageHelper.setLanguage(context, AppPrefs.getIntValue(context, "langage_index", -1))
            var currentTaskIndex = AppPrefs.getCacheInt(context, "current_task", 0)
            // Task indexes run in shuffled order. The session stores the real position, which the
            // saved round ids refer to.
            val realTaskPosition = AppPrefs.getShuffledRound(context, currentTaskIndex)

            WorkoutSettings.getInstance(service).exerciseData.endTime = System.currentTimeMillis()
            WorkoutSettings.getInstance(service).exerciseData.id = realTaskPosition
            WorkoutSettings.getInstance(service).roundData.exercises.add(
                WorkoutSettings.getInstance(service).exerciseData
            )
            currentTaskIndex++
            AppPrefs.saveCacheInt(context, "current_task", currentTaskIndex)
            WorkoutSettings.getInstance(service).roundData.endTime = System.currentTimeMillis()
            // Example: with current_total_task 10, finishing task 9 makes the index 10. The round
            // ends and current_task goes back to 0.
            if (currentTaskIndex >= AppPrefs.getCacheInt(
                    context,
                    "current_total_task",
                    DefaultWorkout.exercises.size
                )
            ) {
                AppPrefs.saveCacheInt(service, "current_task", 0)
                // A warm-up pass is neither saved nor counted as a round. It only turns warm-up
                // off and loads the real task count for the type.
                if (!AppPrefs.getBooleanValue(service, "do_warm_up", false)) {
                    service.isSoundOn = AppPrefs.isSoundOn(service.applicationContext)
                    if (service.isSoundOn) {
                        ReviewManager.getInstance(service.applicationContext)
                            .playSound(service.applicationContext, 1)
                    }

                    service.saveWorkout(service)
                    var currentRoundIndex = AppPrefs.getCacheInt(service, "current_round", 0)
                    AppPrefs.saveCacheInt(context, "current_round", ++currentRoundIndex)
                    val totalRound = AppPrefs.getIntValue(service, "task_round", 1)

                    // Stretch mode always runs one round. Otherwise task_round rounds are run.
                    var round = if (AppPrefs.getBooleanValue(
                            service,
                            "do_stretch",
                            false
                        )
                    ) 1 else totalRound

                    // Example: with task_round 3, the save after the third round makes
                    // currentRoundIndex 3 and the workout ends. Status 5 makes resetState cancel
                    // the notification, and then the done text is spoken.
                    if (currentRoundIndex == round) {
                        AppPrefs.saveCacheInt(service, "current_round", 0)
                        AppPrefs.saveCacheInt(service, "current_status", 5)
                        service.resetState()
                        service.sendStatusBroadcast()
                        service.speak(WorkoutSettings.getInstance(service).doneText, false)
                        if (AppPrefs.getBooleanValue(service, "google_fit_option", false)) {
                            val intent = Intent(context, GoogleFitService::class.java)
                            service.startService(intent)
                        }
                        if (AppPrefs.isStretchType(service)) {
                            val currenType = AppPrefs.getCurrentType(service)
                            val mTotalDayCount = TimeUtils.getChallengeProgress(service, currenType)
                            val mCurrentDay = TimeUtils.getCurrentDay(service, currenType)
                            // The challenge day only moves forward while progress is under 28 and
                            // the current day has reached it.
                            if (mTotalDayCount < 28 && mCurrentDay >= mTotalDayCount) {
                                AppPrefs.saveIntValue(
                                    service,
                                    "21_days_challenge_current_day_index",
                                    mCurrentDay + 1
                                )
                            }
                        }
                        // Returning here skips startExercise, so no new rest begins after the last
                        // round.
                        service.stopSelf()
                        return
                    }
                } else {
                    AppPrefs.saveBoolean(service, "do_warm_up", false)
                    AppPrefs.saveCacheInt(
                        service, "current_total_task",
                        WorkoutHelper.getCount(
                            service, AppPrefs.getIntValue(
                                service, "current_type", 0
                            )
                        )
                    )
                }
                // A new round record starts after a round that was not the last, and after a
                // warm-up pass.
                WorkoutSettings.getInstance(service).roundData = ActivityRecord(null)
                WorkoutSettings.getInstance(service).roundData.startTime =
                    System.currentTimeMillis()
            } else {
                // Within a round the partial round is saved too. saveWorkout replaces the earlier
                // copy because the start time stays the same.
                service.saveWorkout(service)
            }
            // The new session starts with the rest. TASK_REST_END resets its start time when the
            // exercise phase begins.
            WorkoutSettings.getInstance(service).exerciseData = TimerSession(null)
            WorkoutSettings.getInstance(service).exerciseData.startTime =
                System.currentTimeMillis()
            service.startExercise(true)
            service.saveState()

        }

        @JvmStatic
        fun countTotalReps(record: ActivityRecord): Int {
            val stepMap: HashMap<Int, TimerSession> = HashMap()
            for (session in record.exercises) {
                if (stepMap.containsKey(session.id)) {
                    stepMap[session.id]!!.pauses.addAll(session.pauses)
                } else {
                    stepMap[session.id] = session
                }
            }
            var result = 0
            for (i in 0 until record.ids.size) {
                if (stepMap.containsKey(record.ids[i])) {
                    result += stepMap[record.ids[i]]!!.pauses.size
                }
            }
            return result
        }
    }

    /**
     * Continues from the cached status. Status 0 starts a workout, and 1 or 2 restart the current
     * task's rest. 3 and 6 go back to status 1, and 4 and 7 go back to status 2. Only 3 and 4
     * broadcast. 5 and 8 do nothing.
     */
    fun resumeWorkout() {
        val wos = WorkoutSettings.getInstance(this)
        when (AppPrefs.getCacheInt(this, "current_status", 0)) {
            0 -> {
                // A fresh start zeroes task and round. A continued one keeps them but still stamps
                // new start times.
                if (!this@CountDownService.isContinue) {
                    AppPrefs.saveCacheInt(this, "current_task", 0)
                    AppPrefs.saveCacheInt(this, "current_round", 0)
                }
                val nowTime = System.currentTimeMillis()
                wos.exerciseData.startTime = nowTime
                wos.roundData.startTime = nowTime
                saveState()
                startExercise(false)
            }
            // Status 2 also returns to a rest before the current task, because startExercise
            // always sets status 1.
            1, 2 -> startExercise(false)
            3 -> {
                AppPrefs.saveCacheInt(this, "current_status", 1)
                startTimer()
                sendStatusBroadcast()
            }
            4 -> {
                AppPrefs.saveCacheInt(this, "current_status", 2)
                startTimer()
                sendStatusBroadcast()
            }
            5, 8 -> {
            }
            6 -> {
                AppPrefs.saveCacheInt(this, "current_status", 1)
                startTimer()
            }
            7 -> {
                AppPrefs.saveCacheInt(this, "current_status", 2)
                startTimer()
            }
        }
    }

    /**
     * Cancelling the old timer keeps only one TickTask running. The first tick comes after one
     * second and then every second.
     */
    fun startTimer() {
        try {
            if (timer != null) {
                timer!!.cancel()
            }
            timer = java.util.Timer()
            timer!!.schedule(TickTask(), 1000, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun speak(text: String?, addCache: Boolean) {
        TtsManager2.Holder.instance.playText(applicationContext, text, addCache)
    }

    /**
     * The index goes through the shuffled order. A position past the name list speaks empty text,
     * and no name list means nothing is spoken.
     */
    fun speakTaskName(index: Int) {
        val realTaskPosition = AppPrefs.getShuffledRound(this, index)
        val type = AppPrefs.getCurrentType(this)
        val nameArr = WorkoutHelper.getExerciseNames(this as Context, type)
                ?: return
        val text: String
        if (realTaskPosition < nameArr.size) {
            text = nameArr[realTaskPosition]
        } else {
            text = ""
        }
        speak(text, false)
    }

    /**
     * Writes the exercise, pause and round data as JSON into the cache keys, so the state can be
     * rebuilt from them.
     */
    fun saveState() {
        val wos = WorkoutSettings.getInstance(this)
        AppPrefs.saveString(
            this,
            "cache_exercise",
            wos.exerciseData.toJson().toString())
        AppPrefs.saveString(
            this,
            "cache_pause",
            wos.pauseData.toJson().toString())
        AppPrefs.saveString(
            this,
            "cache_round",
            wos.roundData.toJson().toString())
    }

    /**
     * Runs on the timer thread and only posts messages to the main-thread handler. Example:
     * left_counts 3 saves 2 and posts a tick of 2, while left_counts 1 saves 0 and posts the phase
     * end.
     */
    inner class TickTask : TimerTask() {
        override fun run() {
            // Refreshed on each tick, so the end-of-phase choice below uses the current task's
            // unit.
            updateTimedFlag()
            if (AppPrefs.getCacheInt(this@CountDownService, "current_status", 0) == 2) {
                val leftExerciseTime = AppPrefs.getLeftExerciseTime(this@CountDownService)
                AppPrefs.saveCacheInt(
                    this@CountDownService,
                    "total_left_exercise_time",
                    leftExerciseTime - 1
                )
            }
            val currentLeftCount = AppPrefs.getCacheInt(this@CountDownService, "left_counts", 0)
                .run { minus(1) }
            // A count already at 0 becomes −1, which is not saved, so left_counts never drops
            // below 0.
            if (currentLeftCount >= 0) {
                AppPrefs.saveCacheInt(this@CountDownService, "left_counts", currentLeftCount)
            }
            // A rep-based exercise (status 2, not timed) gets no end message here. The timer stops
            // and the phase waits for a skip or next command.
            if (currentLeftCount <= 0) {
                val currentStatus = AppPrefs.getCacheInt(this@CountDownService, "current_status", 0)
                if (currentStatus == 1) {
                    handler.sendEmptyMessageDelayed(TASK_REST_END, 100)
                } else if (currentStatus == 2 && isTimed) {
                    handler.sendEmptyMessageDelayed(TASK_COUNT_END, 100)
                }
                timer?.cancel()
                return
            }
            val tickMsg = Message.obtain()
            tickMsg.what = TASK_TICK
            tickMsg.arg1 = currentLeftCount
            handler.sendMessage(tickMsg)
        }
    }

    /**
     * Leaves isTimed unchanged when the action or its exercise entry is missing.
     */
    fun updateTimedFlag() {
        val currentType = AppPrefs.getIntValue(this, "current_type", 0)
        if (exercises.isNullOrEmpty()) {
            exercises = WorkoutHelper.getActions(this, currentType)
        }
        val currentTaskIndex = AppPrefs.getCacheInt(this, "current_task", 0)
        val loadedExercises = exercises
        if (loadedExercises != null && loadedExercises.size > currentTaskIndex && loadedExercises[currentTaskIndex] != null) {
            val exercise = ExercisesUtils.getInstance(this).exercises[loadedExercises[currentTaskIndex]!!.actionId]
            if (exercise != null) {
                isTimed = TextUtils.equals(exercise.unit, "s")
            }
        }
    }

    /**
     * Created on the thread that builds the service, so every step it runs happens on the main
     * thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TASK_COUNT_END -> moveToNextTask(this@CountDownService)
                // Starts the exercise phase. The count comes from the type's count array, status
                // becomes 2, the exercise session gets a start time, and the exercise text is
                // spoken a second later.
                TASK_REST_END -> {
                    isSoundOn = AppPrefs.isSoundOn(applicationContext)
                    if (isSoundOn) {
                        ReviewManager.getInstance(applicationContext).playSound(applicationContext, 0)
                    }
                    WorkoutSettings.getInstance(this@CountDownService)
                    val taskPosition = AppPrefs.getCacheInt(this@CountDownService, "current_task", 0)
                    val currentType = AppPrefs.getCurrentType(this@CountDownService)
                    if (exercises.isNullOrEmpty()) {
                        exercises = WorkoutHelper.getActions(this@CountDownService, currentType)
                    }
                    updateTimedFlag()
                    var count = 0
                    try {
                        // A missing entry leaves the count at 0. Example: the first tick then
                        // reads −1, so a timed exercise ends right away.
                        count = WorkoutHelper.getCountArray(this@CountDownService, currentType)[taskPosition]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppPrefs.saveCacheInt(this@CountDownService, "total_counts", count)
                    AppPrefs.saveCacheInt(this@CountDownService, "left_counts", count)
                    AppPrefs.saveCacheInt(this@CountDownService, "current_status", 2)
                    WorkoutSettings.getInstance(this@CountDownService).exerciseData.startTime =
                        System.currentTimeMillis()
                    if (isNotifying) {
                        resetState()
                    }
                    if (!TextUtils.isEmpty(WorkoutSettings.getInstance(this@CountDownService).exerciseText)) {
                        handler.sendEmptyMessageDelayed(TASK_SPEAK_EXERCISE, 1000)
                    }
                    sendStatusBroadcast()
                    startTimer()
                    saveState()
                }
                ACTION_PREPARE_EXERCISE -> {
                    // The status check drops the cue if the rest has already ended. It chains the
                    // start cue one second later.
                    if (AppPrefs.getCacheInt(this@CountDownService,"current_status", 0) == 1) {
                        handler.sendEmptyMessageDelayed(ACTION_PLAY_EXERCISE, 1000)
                        speak(WorkoutSettings.getInstance(this@CountDownService).readyText, false)
                    }
                }
                ACTION_PLAY_EXERCISE -> {
                    if (AppPrefs.getCacheInt(this@CountDownService,"current_status", 0) == 1) {
                        speak(WorkoutSettings.getInstance(this@CountDownService).startText, false)
                        speakTaskName(AppPrefs.getCacheInt(this@CountDownService,"current_task", 0))
                    }
                }
                // Speaks the exercise text, then the count, "seconds" for timed units and the
                // name. Alternating exercises repeat the count and add "each side".
                TASK_SPEAK_EXERCISE -> {
                    speak(WorkoutSettings.getInstance(this@CountDownService).exerciseText, true)
                    val taskPosition = AppPrefs.getCacheInt(this@CountDownService,"current_task", 0)
                    val loadedExercises = this@CountDownService.exercises
                    if (loadedExercises != null && taskPosition < loadedExercises.size && loadedExercises[taskPosition] != null) {
                        val action = loadedExercises[taskPosition]!!
                        TtsManager2.Holder.instance.playText(
                            applicationContext,
                            "" + action.time,
                            false
                        )
                        var needLeft: Boolean
                        var exercise = ExercisesUtils.getInstance(this@CountDownService).exercises
                        var defaultExercise = exercise[action.actionId]
                        if (defaultExercise != null) {
                            needLeft = false
                            if (TextUtils.equals("s", defaultExercise.unit)) {
                                needLeft = true
                                speak(getString(R.string.seconds), false)
                            }
                            speakTaskName(taskPosition)
                            if (defaultExercise.alternating) {
                                speak("" + action.time, false)
                                if (needLeft) {
                                    speak(getString(R.string.seconds), false)
                                }
                                speak(getString(R.string.td_each_side), false)
                            }
                        }
                    }
                }
                TASK_SPEAK_DONE -> {
                    speak(WorkoutSettings.getInstance(this@CountDownService).doneText, false)
                }
                // Handles the per-second cues. During rest, the last three counts are spoken, or
                // sound 6 plays when the speaker is muted. lastTip plays at half the rest time
                // using integer division, so a rest of 30 gives 15.
                TASK_TICK -> {
                    val leftCount = msg.arg1
                    var totalCount = AppPrefs.getCacheInt(this@CountDownService, "total_counts", 0)
                    var newStatus = AppPrefs.getCacheInt(this@CountDownService, "current_status", 0)
                    if (newStatus == 1) {
                        if (leftCount <= 3) {
                            if (!TtsPrefs.getBoolean2(applicationContext, "speaker_mute", false)) {
                                speak("" + leftCount, false)
                            } else if (AppPrefs.isSoundOn(applicationContext)) {
                                ReviewManager.getInstance(applicationContext).playSound(applicationContext, 6)
                            }
                        }
                        if (leftCount == AppPrefs.getRestTime(this@CountDownService) / 2) {
                            showCoachTip(lastTip, true)
                        }
                    } else if (newStatus == 2) {
                        if (leftCount <= 3) {
                            if (isTimed) {
                                // When muted, sound 6 plays if sound is on. Otherwise sound 3
                                // plays if countdown_sound_on is set and nothing is already
                                // playing.
                                if (TtsPrefs.getBoolean2(applicationContext, "speaker_mute", false)) {
                                    if (AppPrefs.isSoundOn(applicationContext)) {
                                        ReviewManager.getInstance(applicationContext).playSound(applicationContext, 6)
                                    } else if (AppPrefs.getBooleanValue(applicationContext, "countdown_sound_on", true)
                                        && !SoundUtils.isPlaying
                                    ) {
                                        ReviewManager.getInstance(applicationContext).playSound(applicationContext, 3)
                                    }
                                } else {
                                    speak("" + leftCount, false)
                                }
                            }
                        } else if (leftCount == (AppPrefs.getCacheInt(this@CountDownService, "total_counts", 30) / 2.0f + 0.5f).toInt() && isTimed) {
                            if (TtsPrefs.getBoolean2(applicationContext, "speaker_mute", false) || totalCount < 15) {
                                if (AppPrefs.isSoundOn(applicationContext)) {
                                    ReviewManager.getInstance(applicationContext).playSound(applicationContext, 5)
                                }
                            } else {
                                speak(WorkoutSettings.getInstance(this@CountDownService).halfTimeText, false)
                            }
                        }
                        // Applies to both timed and counted exercises. Example: a total of 30
                        // gives the tip at 23.
                        if (leftCount == totalCount - 7) {
                            showCoachTip(currentTip, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries no data: receivers read the status and counts from the AppPrefs cache.
     */
    fun sendStatusBroadcast() {
        val intent = Intent("com.workouthome.workouthome.mainactivity.receiver")
        intent.putExtra("command", 8)
        sendBroadcast(intent)
    }

    /**
     * Started only. Returning null means clients can't bind.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Set to 0 while the service lives and to 1 in onDestroy.
        AppPrefs.saveCacheInt(this, "doing_workout_status", 0)
        // Makes sure the workout settings are loaded.
        WorkoutSettings.getInstance(this)
        WorkoutSettings.getInstance(this)
        registerReceiver(
            commandReceiver,
            IntentFilter("com.workouthome.workouthome.countdownservice.receiver")
        )
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        wakeLock = powerManager!!.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
            "womenfitness:wakeLock")
        // Acquired with no timeout, so it is held until onDestroy releases it.
        wakeLock!!.acquire()
        isSoundOn = AppPrefs.isSoundOn(applicationContext)
    }

    override fun onDestroy() {
        unregisterReceiver(commandReceiver)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (wakeLock != null) {
            wakeLock!!.release()
            wakeLock = null
        }
        powerManager = null
        AppPrefs.saveCacheInt(this, "doing_workout_status", 1)
        super.onDestroy()
    }

    /**
     * Each start sets isStarting, so the next rest gives the ready and start cues. resumeWorkout
     * runs only on the first start of this instance. Later starts just update isContinue and
     * isStarting.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            isContinue = intent.getBooleanExtra("CONTINUE_TAG", false)
        }
        isStarting = true
        if (!hasStarted) {
            resumeWorkout()
            hasStarted = true
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * When the app's task is removed, all notifications are cleared, WorkoutSettings prefs are
     * wiped and the service stops. Any exception or Error is caught and printed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        try {
            val nm = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            nm.cancelAll()
            WorkoutSettings.clearPreferences(this)
            super.onTaskRemoved(rootIntent)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }
}
