/*
 * Runs the workout screen together with CountDownService, sharing the workout's progress through
 * the cached "current_status" and "current_task" values in AppPrefs and through broadcasts that
 * carry a numeric "command" extra. onCreate binds the views and calls setupExercise, which either
 * continues a running workout or starts a fresh one and then launches the service.
 * showCurrentStageFragment turns the cached status into a screen in fragment_layout: status 1
 * shows an intro or rest fragment, 2 the exercise fragment, 3 and 4 the pause fragment, and 5 an
 * interstitial or the result page. The service asks for redraws through commandReceiver, which is
 * registered only between onResume and onPause. The back key goes through closeExerciseInfo or
 * handleBackPress, which leaves a pause, asks through the exit dialog, or returns to
 * IndexActivity.
 */
package weightloss.loseweight.workout.fitness.ui;

import android.animation.Animator;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tts.TtsManager2;

import app.settings2.AppPrefs;
import app.settings2.SpeechTextProvider;
import app.settings2.WorkoutSettings;

import app.ads.InterstitialAd;
import app.ads.InterstitialManager;
import app.ads.NativeCardAd;

import app.model.ActivityRecord;
import app.model.Pause;
import app.model.TimerSession;

import app.base.ExerciseFragment;
import app.base.ExerciseInfoFragment;
import app.base.ExerciseIntroFragment;
import app.base.PauseMaleFragment;
import app.base.RestFragment;
import app.base.TimedRefreshFragment;

import app.model2.Action;

import app.share.WorkoutHelper;

import app.base2.BaseActivity;
import app.base2.ExerciseClickListener;

import app.dialog.picker.ExitDialog;
import app.dialog.ThemedAlertDialog;

import app.instruction.ChallengeProgressStore;

import app.core.Analytics;
import app.core.DefaultWorkout;
import app.core.LanguageHelper;
import app.core.ReviewManager;

import ad.mediation.loader.InterstitialLoader;

import app.util.TimeUtils;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.service.GoogleFitService;

/**
 * Runs a workout: switches between the ready, rest, pause and result stages
 * reported by the countdown service.
 */
public class ExerciseActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;

    /**
     * Set to true by setupExercise and to false in onDestroy; onNewIntent reruns the setup only
     * while this is true.
     */
    public boolean isActive = false;
    /**
     * Shown in ly_info with the launch extras as its arguments; closeExerciseInfo hides its native
     * ad layout after sliding the panel away.
     */
    public ExerciseInfoFragment exerciseInfoFragment;
    /**
     * The intro, rest or exercise fragment last shown; setTimerPaused(false) cancels and clears
     * its timer. The pause stage does not replace it, so during a pause it still points at the
     * fragment that was paused.
     */
    public TimedRefreshFragment timerFragment;
    /**
     * The fragment last placed in fragment_layout by showCurrentStageFragment, including the pause
     * fragment; recordPause chooses its path by whether this is null, and onDestroy clears it.
     */
    public Fragment currentFragment;
    public FrameLayout infoLayout;
    public FrameLayout fragmentLayout;
    /**
     * Starts as the "beginExercise" extra (0 if absent); the rest stage moves it to the cached
     * pointer and restartRound steps it back by one.
     */
    public int beginExerciseIndex;
    /**
     * The "currentDay" extra; the rest stage passes it to the challenge progress store for type
     * 21.
     */
    public int currentDay;
    /**
     * Set by onWorkoutFinished so that onDestroy does not save the last exercise time a second
     * time.
     */
    public boolean workoutCompleted;
    public int exerciseType;

    public ImageView coachTipImage;
    public TextView coachTipText;
    public FrameLayout funnyAdLayout;
    /**
     * Becomes true once the interstitial is shown at the result stage; while true, onResume skips
     * the redraw and the result stage does not try to show the ad again.
     */
    public boolean adDismissed = false;
    public boolean exerciseStarted;
    public View controlsLayout;

    /**
     * Called from onCreate, and from onNewIntent with a null state. A "from_notification" extra or
     * a restored state continues the cached workout after setting up speech; otherwise the cache
     * is cleared, the type is recorded as recent, the counters are reset and the workout starts
     * from its first run. Both paths end in startExercise, which starts the service.
     */
    public final void setupExercise(Bundle savedInstanceState) {
        isActive = true;
        exerciseStarted = true;

        // volume keys control the media stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        beginExerciseIndex = getIntent().getIntExtra("beginExercise", 0);
        currentDay = getIntent().getIntExtra("currentDay", 0);

        exerciseType = AppPrefs.getCurrentType(ExerciseActivity.this);
        // For type 21 with a start past the first exercise, the cached pointer is set to the start
        // first. The return value of getTotalSeconds is not kept on either branch; startExercise
        // computes the total again and saves it.
        if (exerciseType == 21 && beginExerciseIndex > 0) {
            AppPrefs.saveCacheInt(this, "current_task", beginExerciseIndex);

            WorkoutHelper.getTotalSeconds(this, exerciseType, beginExerciseIndex);
        } else {
            WorkoutHelper.getTotalSeconds(this, exerciseType, 0);
        }

        // Remaining time is zeroed here so that nothing reads an earlier workout's value before
        // startExercise writes the new total.
        AppPrefs.saveCacheInt(this, "total_left_exercise_time", 0);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        // The coach tip stays hidden until command 15 from the service supplies its text.
        coachTipImage.setVisibility(View.GONE);
        coachTipText.setVisibility(View.INVISIBLE);

        // A failure to add the info fragment is only printed, and the workout setup goes on
        // without the panel.
        try {
            exerciseInfoFragment = new ExerciseInfoFragment(new ExerciseClickListener(this));
            exerciseInfoFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ly_info, exerciseInfoFragment, "ExerciseInfoFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Command 11 goes to the service on every setup; onResume sends the same command each time
        // the screen returns.
        Intent updatingViewIntent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        updatingViewIntent.putExtra("command", 11);
        sendBroadcast(updatingViewIntent);

        Intent intent = getIntent();
        // Continuing path: speech is set up again and the cached type restarts with
        // fromNotification true, so startExercise keeps the stored preferences.
        if (intent.getBooleanExtra("from_notification", false) || savedInstanceState != null) {
            // The speech text provider singleton is created lazily before it is handed to the
            // speech manager.
            TtsManager2 ttsManager2 = TtsManager2.Holder.instance;
            if (SpeechTextProvider.instance == null) {
                SpeechTextProvider.instance = new SpeechTextProvider();
            }
            SpeechTextProvider speechTextProvider = SpeechTextProvider.instance;
            // A stored language index of -1 (no value saved) is passed to LanguageHelper
            // unchanged.
            Locale locale = LanguageHelper.localeForIndex(AppPrefs.getIntValue(this, "langage_index", -1));
            // Locks the shared speech manager while it initializes, so other code that
            // synchronizes on the same instance cannot use it halfway through.
            synchronized (ttsManager2) {
                ttsManager2.initTts(
                        this,
                        speechTextProvider,
                        locale,
                        "WomenWorkout",
                        SettingActivity.class,
                        null,
                        true
                );
            }
            ReviewManager.getInstance(getApplicationContext());

            startExercise(AppPrefs.getCurrentType(ExerciseActivity.this), true);
        } else {
            // Fresh path: the cached workout data is cleared and the "type" extra (0 if absent)
            // becomes the current type.
            WorkoutSettings.clearCache(this);
            int type = intent.getIntExtra("type", 0);
            AppPrefs.saveCurrentType(this, type);

            // keep the three most recent workout types, newest first
            List<Integer> recentWorkouts = new ArrayList<>();
            String recentWorkoutsStr = AppPrefs.getStringValue(this, "recent_workouts", "");
            // An empty or missing string gives an empty list; each comma-separated part must parse
            // as an int, or parseInt throws NumberFormatException.
            if (!TextUtils.isEmpty(recentWorkoutsStr)) {
                String[] strs = recentWorkoutsStr.split(",");
                for (String string : strs) {
                    recentWorkouts.add(Integer.parseInt(string));
                }
            }

            // The oldest entry is trimmed before duplicates are removed. Example: stored "5,8,3"
            // and type 8 gives [5,8] after the trim, [5] after removing 8, and "8,5" once 8 is put
            // in front. With "5,3,9" and type 8 it gives "8,5,3".
            if (recentWorkouts.size() >= 3) {
                recentWorkouts.remove(recentWorkouts.size() - 1);
            }

            // indexOf receives the boxed type and returns its position in the list; remove then
            // takes that int as an index, not as a value.
            int indexType = recentWorkouts.indexOf(type);
            if (indexType != -1) {
                recentWorkouts.remove(indexType);
            }
            recentWorkouts.add(0, type);

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < recentWorkouts.size(); i++) {
                stringBuilder.append(recentWorkouts.get(i));

                if (i != recentWorkouts.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            AppPrefs.saveString(this, "recent_workouts", stringBuilder.toString());

            // Resets the three counters that openResultPage later copies into the saved workout
            // totals.
            WorkoutSettings.getInstance(this).roundIndex = 0;
            WorkoutSettings.getInstance(this).startTime = 0;
            WorkoutSettings.getInstance(this).stepIndex = 0;

            startExercise(type, false);
            ReviewManager.getInstance(getApplicationContext());
        }

        AppPrefs.getCurrentType(this);
        // The flag is written only once; later stretch workouts find it already true.
        if (AppPrefs.isStretchType(this) && !AppPrefs.getBooleanValue(this, "is_21_days_challenge_started", false)) {
            AppPrefs.saveBoolean(this, "is_21_days_challenge_started", true);
        }

        NativeCardAd.getInstance().load(this);

        // The interstitial holds this activity through InterstitialCallback so that it can open
        // the result page when the ad closes.
        InterstitialAd.getInstance().listener = new InterstitialCallback(this);

        WorkoutSettings.getInstance(this).isPaused = true;
    }

    /**
     * Builds the quit dialog for the given stage fragment. Quit and snooze both end the workout
     * through onWorkoutFinished with that fragment. Errors while creating or showing the dialog
     * are printed and logged, and the workout continues.
     */
    public final void showExitDialog(Fragment fragment) {
        try {
            DialogFragment dialogFragment = new ExitDialog(new ExitDialog.ExitListener() {
                public void onQuitCallback() {
                    onWorkoutFinished(fragment);
                }

                // Quits too, and sets the exercise-snooze alarm: in 30 minutes the reminder
                // Receiver reminds of the workout, unless one is running by then.
                public void onSnoozeCallback() {
                    Intent snoozeIntent = new Intent("com.endumedia.women.fitness.workout.reminder.exercisesnooze");
                    snoozeIntent.setPackage(getPackageName());
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // 30 × 60 × 1000 = 1,800,000 ms from now. The intent is limited to this
                    // package, and request code 0 with FLAG_IMMUTABLE keeps one snooze
                    // PendingIntent for this action.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 60 * 1000L,
                            PendingIntent.getBroadcast(ExerciseActivity.this, 0, snoozeIntent, PendingIntent.FLAG_IMMUTABLE));
                    onWorkoutFinished(fragment);
                }

                // Closing the dialog leaves the workout running as it was.
                public void onCancelCallback() {
                }
            });

            FragmentManager fragmentManager;
            fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                try {
                    dialogFragment.show(fragmentManager, "DialogExit");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TimeUtils.logException(getApplicationContext(), e, false);
        }
    }

    /**
     * Opens ExerciseInfoActivity at the cached "current_task" position of the current type's
     * action list, passing a copy of the whole list and its size. canPressInfo becomes the
     * "show_video" extra. The position must be below the list size; the check only guards against
     * an empty list and a null entry.
     */
    public void openExerciseInfo(boolean canPressInfo) {
        int position = AppPrefs.getCacheInt(this, "current_task", 0);
        List<Action> actions = WorkoutHelper.getActions(ExerciseActivity.this, exerciseType);

        if (actions.size() > 0 && actions.get(position) != null) {
            Intent intent = new Intent(ExerciseActivity.this, ExerciseInfoActivity.class);
            intent.putExtra("data", new ArrayList<>(actions));
            intent.putExtra("size", actions.size());
            intent.putExtra("index", position);
            intent.putExtra("show_video", canPressInfo);
            startActivity(intent);
        }
    }

    /**
     * Ends the workout in this order: remove the stage fragment, start the Google Fit service when
     * that option is on, reset the status to 0, speak a blank text, send command 2 to the service,
     * clear the cache, mark the workout completed and save the last exercise time. It then opens
     * the index, finishes, and sends an event labelled type-day-position-0, for example "21-3-4-0"
     * for type 21, day 3, position 4.
     */
    public void onWorkoutFinished(Fragment fragment) {
        removeFragment(fragment);

        if (AppPrefs.getBooleanValue(this, "google_fit_option", false)) {
            Intent serviceIntent = new Intent(this, GoogleFitService.class);
            startService(serviceIntent);
        }

        AppPrefs.saveCacheInt(this, "current_status", 0);

        TtsManager2.Holder.instance.playText(getApplicationContext(), " ", true);
        Intent countDownIntent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        countDownIntent.putExtra("command", 2);
        sendBroadcast(countDownIntent);
        WorkoutSettings.clearCache(this);
        workoutCompleted = true;
        WorkoutHelper.saveLastExerciseTime(this,
                AppPrefs.getCurrentType(this),
                System.currentTimeMillis());

        openIndexAndFinish(0);

        int position = AppPrefs.getCacheInt(this, "current_task", 0);
        try {
            int type = AppPrefs.getCurrentType(this);
            int day = TimeUtils.getCurrentDay(this, AppPrefs.getCurrentType(this));
            // Throws when the action at that position is null or the position is out of range; the
            // catch then skips the event.
            Objects.requireNonNull(WorkoutHelper.getActions(this, AppPrefs.getCurrentType(this)).get(position));
            Analytics.sendEvent(this, "跳出率统计", type + "-" + day + "-" + position + "-" + 0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up a run of the given type. Unless it continues from a notification, stored workout
     * preferences are cleared first. It then caches the exercise count, the total seconds from
     * beginExerciseIndex and the pointer, and starts CountDownService.
     */
    public final void startExercise(int type, boolean fromNotification) {
        if (!fromNotification) {
            WorkoutSettings.clearPreferences(this);
        }
        String remindTime = AppPrefs.getStringValue(this, "remind_time", "test");
        // "test" is the default value and is treated as no reminder time set. The current time is
        // rounded down to the half hour: 14:47 gives "14:30" and 9:05 gives "9:00". Only the
        // minute is padded, and only 0 needs it.
        if (remindTime.equals("test")) {
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            if (minute >= 30) {
                minute = 30;
            } else {
                minute = 0;
            }

            AppPrefs.saveString(this, "remind_time", hour + ":" + (minute < 10 ? "0" + minute : minute));
        }

        AppPrefs.saveCurrentType(this, type);
        // New round, exercise and pause records for this run replace any left in the shared
        // settings.
        WorkoutSettings.getInstance(this).roundData = new ActivityRecord(null);
        WorkoutSettings.getInstance(this).exerciseData = new TimerSession(null);
        WorkoutSettings.getInstance(this).pauseData = new Pause(null);
        AppPrefs.saveCacheInt(this, "current_total_task", WorkoutHelper.getCount(this, type));
        // The workout's length in seconds, which the service counts down while exercising.
        AppPrefs.saveCacheInt(this, "total_left_exercise_time", WorkoutHelper.getTotalSeconds(this, type, beginExerciseIndex));
        AppPrefs.saveCacheInt(this, "current_task", beginExerciseIndex);

        Intent countdownIntent = new Intent(this, CountDownService.class);
        // True when continuing from a notification or when starting past the first exercise, so
        // the service can resume instead of starting the workout from the beginning.
        countdownIntent.putExtra("CONTINUE_TAG", fromNotification || beginExerciseIndex > 0);
        startService(countdownIntent);
    }

    /**
     * Does nothing at the result stage (5). Pausing maps status 2 to 4 and 1 to 3 and leaves any
     * other status unchanged, records when the pause began and redraws, which shows the pause
     * fragment for 3 or 4. Unpausing cancels the shown timer. Both directions then send command 1
     * to the service.
     */
    public void setTimerPaused(boolean paused) {
        int currentTimerValue = AppPrefs.getCacheInt(this, "current_status", -1);
        if (currentTimerValue == 5) {
            return;
        }

        if (paused) {
            currentTimerValue = AppPrefs.getCacheInt(this, "current_status", 0);

            if (currentTimerValue == 2) {
                AppPrefs.saveCacheInt(this, "current_status", 4);
            } else if (currentTimerValue == 1) {
                AppPrefs.saveCacheInt(this, "current_status", 3);
            }

            // recordPause later fills in the end time and adds this record to the exercise's
            // pauses.
            WorkoutSettings.getInstance(this).pauseData.startTime = System.currentTimeMillis();
            showCurrentStageFragment();
        } else {
            if (timerFragment != null && timerFragment.timer != null) {
                timerFragment.timer.cancel();
                timerFragment.timer = null;
            }
        }

        Intent countDownIntent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        countDownIntent.putExtra("command", 1);
        sendBroadcast(countDownIntent);
    }

    /**
     * The tag matters: handleBackPress finds the current stage by "FragmentPauseMale",
     * "FragmentReady" or "FragmentRestMale". A failed commit, such as one after the state was
     * saved, is reported and the old fragment stays.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_layout, fragment, tag);
            transaction.commit();
        } catch (Exception e) {
            Analytics.sendException(this, "ExerciseActivity-1", e, false);
            e.printStackTrace();
        }
    }

    /**
     * Failures are reported under a separate label from replaceFragment, and the fragment stays
     * attached.
     */
    public void removeFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        } catch (Exception e) {
            Analytics.sendException(this, "ExerciseActivity-3", e, false);
            e.printStackTrace();
        }
    }

    /**
     * The views are bound before setupExercise, since setup hides the coach tip views straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        AppPrefs.saveLongValue(this, "latestWorkoutDate", System.currentTimeMillis());
        funnyAdLayout = (FrameLayout) findViewById(R.id.ly_funny_ad);
        coachTipImage = findViewById(R.id.image_coach_tip);
        coachTipText = findViewById(R.id.text_coach_tip);
        fragmentLayout = (FrameLayout) findViewById(R.id.fragment_layout);
        infoLayout = (FrameLayout) findViewById(R.id.ly_info);

        setupExercise(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The window flags are set again before teardown.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // A workout ended through onWorkoutFinished has already saved this time.
        if (!workoutCompleted) {
            WorkoutHelper.saveLastExerciseTime(this,
                    AppPrefs.getCurrentType(this),
                    System.currentTimeMillis());
        }
        if (currentFragment != null) {
            currentFragment = null;
        }
        // Both ad singletons are released here because each one referred to this activity.
        NativeCardAd.getInstance().destroy(this);
        InterstitialAd.getInstance().destroy(this);
        isActive = false;
        super.onDestroy();
    }

    @Override
    public void onBackgroundHook() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onPause() {
        Objects.requireNonNull(WorkoutSettings.getInstance(this));
        // The status is read before setTimerPaused, which rewrites 1 to 3 and 2 to 4, so the check
        // below sees the status from before this pause.
        int status = AppPrefs.getCacheInt(this, "current_status", 0);
        setTimerPaused(true);

        // The receiver is registered only in onResume, and unregisterReceiver throws for a
        // receiver that is not registered; the catch covers that case.
        try {
            if (this.commandReceiver != null) {
                unregisterReceiver(this.commandReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Command 10 goes to the service only when the workout was not already paused, that is
        // when the status before this pause is neither 3 nor 4.
        if (status != 3 && status != 4) {
            Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
            intent.putExtra("command", 10);
            sendBroadcast(intent);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyKeepScreenOn();
        // Registered for each resume and removed in onPause, so the service's commands reach this
        // screen only while it is in front.
        registerReceiver(this.commandReceiver, new IntentFilter("com.workouthome.workouthome.mainactivity.receiver"));
        // Back on screen: the workout notification goes, also when leaving has stopped the service.
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);

        // Command 11 goes to the service on every return to the screen, as in setupExercise.
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 11);
        sendBroadcast(intent);

        // After the interstitial has been shown, the redraw is skipped so that the result stage
        // does not run again behind the ad.
        if (!adDismissed) {
            showCurrentStageFragment();
        }

    }

    public void applyKeepScreenOn() {
        // Keeping the screen on is the default; when the option is off, the flag is cleared on the
        // current window attributes.
        if (AppPrefs.getBooleanValue(this, "keep_screen_on", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Handles commands from the service: 8 redraws the current stage, 12 asks whether to continue
     * and answers with command 13 (positive button) or 14 (negative button), and 15 shows and
     * animates the coach tip text. A missing extra reads as 0 and, like any other value, is
     * ignored.
     */
    public BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int command = intent.getIntExtra("command", 0);

                switch (command) {
                    case 8:
                        showCurrentStageFragment();
                        break;
                    case 12:
                        AlertDialog.Builder abuilder = new ThemedAlertDialog(ExerciseActivity.this);
                        abuilder.setMessage(R.string.continue_workout_dialog_message);
                        abuilder.setPositiveButton(R.string.rp_end_restart_1,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
                                        intent.putExtra("command", 13);
                                        sendBroadcast(intent);
                                    }
                                });
                        abuilder.setNegativeButton(R.string.continue_workout_dialog_negative_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
                                        intent.putExtra("command", 14);
                                        sendBroadcast(intent);
                                    }
                                });
                        abuilder.show();
                        break;
                    case 15:
                        coachTipText.setText(intent.getStringExtra("COMMAND_SPEAK_COACH_TIPS_TEXT"));
                        coachTipText.startAnimation(AnimationUtils.loadAnimation(ExerciseActivity.this, R.anim.anim_coach_tip));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public ExerciseActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };
    }

    /**
     * True at the start and again after restartRound; showing the exercise stage sets it to false.
     * For type 21 the rest stage shows the intro fragment while this stays true.
     */
    public boolean canStartNextExercise = true;

    /**
     * Rebuilds the screen for the cached status. The index passed on is the cached pointer, or
     * beginExerciseIndex for type 21. The size is the cached exercise count, or the default
     * workout's length when none is cached. Status 0 and any value not listed leave the screen as
     * it is.
     */
    public void showCurrentStageFragment() {
        int status = AppPrefs.getCacheInt(this, "current_status", 0);
        int type = exerciseType;
        int position = beginExerciseIndex;

        int totalSize = AppPrefs.getCacheInt(this, "current_total_task", DefaultWorkout.exercises.length);
        int index = type != 21 ? AppPrefs.getCacheInt(this, "current_task", 0) : position;
        Bundle bundle = getIntent().getExtras();

        // Every stage fragment receives the launch extras plus these two values as its arguments.
        bundle.putInt("index", index);
        bundle.putInt("size", totalSize);

        switch (status) {
            default:
                break;
            case 5:
                // At the result stage, an interstitial that is loaded and ready takes priority.
                // When it is, it is shown and adDismissed is set; the result page opens as it closes.
                if (!adDismissed) {
                    InterstitialLoader adRequest = InterstitialAd.getInstance().loader;
                    adDismissed = adRequest != null && adRequest.show(this);
                    if (adDismissed) {
                        break;
                    }
                }
                openResultPage();
                break;
            case 1:
                TimedRefreshFragment restFragment = null;
                // Outside type 21, or once an exercise has run, a non-first position gets a rest
                // screen. For type 21 that screen also saves the challenge progress up to the coming
                // exercise.
                if (type != 21 || !canStartNextExercise) {
                    int pos = AppPrefs.getCacheInt(this, "current_task", 0);
                    if (pos != 0) {
                        restFragment = new RestFragment();
                        currentFragment = restFragment;
                        timerFragment = restFragment;

                        // The service has moved the cached pointer to the coming exercise; the field
                        // and the saved progress take that index, however often the stage is shown.
                        beginExerciseIndex = pos;
                        if (type == 21) ChallengeProgressStore.saveFullBodyProgress(this, currentDay, beginExerciseIndex);
                        bundle.putInt("index", beginExerciseIndex);
                        restFragment.setArguments(bundle);
                    } else {
                        restFragment = new ExerciseIntroFragment();
                        restFragment.setArguments(bundle);
                        currentFragment = restFragment;
                        timerFragment = restFragment;
                    }
                } else {
                    restFragment = new ExerciseIntroFragment();
                    restFragment.setArguments(bundle);
                    currentFragment = restFragment;
                    timerFragment = restFragment;
                }
                replaceFragment(restFragment, "FragmentRestMale");
                hideCoachTip();
                setControlsVisible(true);
                invalidateOptionsMenu();
                break;
            case 2:
                // From here on, type 21 gets rest screens between exercises.
                canStartNextExercise = false;
                invalidateOptionsMenu();
                ExerciseFragment readyFragmentForActive = new ExerciseFragment();
                readyFragmentForActive.setArguments(bundle);
                currentFragment = readyFragmentForActive;
                timerFragment = readyFragmentForActive;
                replaceFragment(readyFragmentForActive, "FragmentReady");
                setControlsVisible(true);
                break;
            // Both paused statuses share one screen. timerFragment keeps the paused fragment, so
            // setTimerPaused(false) can still cancel its timer, and the controls are hidden while
            // paused.
            case 3:
            case 4:
                invalidateOptionsMenu();
                PauseMaleFragment pauseMaleFragment = new PauseMaleFragment();
                pauseMaleFragment.setArguments(bundle);
                currentFragment = pauseMaleFragment;
                hideCoachTip();
                replaceFragment(pauseMaleFragment, "FragmentPauseMale");
                setControlsVisible(false);
                break;
        }
    }

    /**
     * Only changes visibility when a controls view has been set; otherwise the call does nothing.
     */
    public final void setControlsVisible(boolean show) {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clearing the animation stops a coach tip started by command 15 part way through.
     */
    public final void hideCoachTip() {
        coachTipImage.setVisibility(View.GONE);
        coachTipText.clearAnimation();
    }

    /**
     * Command 17 goes to the service.
     */
    public void sendStopCommand() {
        AppPrefs.getCacheInt(this, "current_task", 0);

        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 17);
        sendBroadcast(intent);
    }

    /**
     * When opened from the instruction screen, this only finishes, which returns to that screen;
     * otherwise it resets the status to 0 and opens IndexActivity with the given value as "index".
     * The activity finishes in both cases.
     */
    public final void openIndexAndFinish(int type) {
        if (!getIntent().getBooleanExtra("fromInstruction", false)) {
            AppPrefs.saveCacheInt(this, "current_status", 0);
            Intent intent = new Intent(ExerciseActivity.this, IndexActivity.class);
            intent.putExtra("index", type);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Listener of the end-of-workout interstitial: when the ad closes, InterstitialAd opens the
     * result page through it.
     */
    public static class InterstitialCallback implements InterstitialManager.Listener {
        public final ExerciseActivity exerciseActivity;

        public InterstitialCallback(ExerciseActivity exerciseActivity) {
            this.exerciseActivity = exerciseActivity;
        }
    }

    /**
     * Copies the round counters into the saved totals: roundIndex into "current_total_exercises",
     * startTime into "current_total_times" and stepIndex into "current_total_pauses". It then
     * opens ExerciseResultActivity with the launch type (21 if absent), beginExercise 0 and the
     * day, and finishes this screen.
     */
    public final void openResultPage() {
        AppPrefs.saveIntValue(this, "current_total_exercises", WorkoutSettings.getInstance(this).roundIndex);
        AppPrefs.saveLongValue(this, "current_total_times", WorkoutSettings.getInstance(this).startTime);
        AppPrefs.saveCacheInt(this, "current_total_pauses", WorkoutSettings.getInstance(this).stepIndex);

        // The flag is written once and stays true after that.
        if (!AppPrefs.getBooleanValue(this, "reached_result_page", false)) {
            AppPrefs.saveBoolean(this, "reached_result_page", true);
        }

        invalidateOptionsMenu();
        hideCoachTip();
        AppPrefs.saveLongValue(this, "last_exercise_time", System.currentTimeMillis());
        Analytics.sendScreenView(this, "运动完成界面新");
        Analytics.sendEvent(this, "Medical examination form", "运动统计", "运动结束数");
        Intent intent = new Intent(ExerciseActivity.this, ExerciseResultActivity.class);
        intent.putExtra("type", getIntent().getIntExtra("type", 21));
        intent.putExtra("beginExercise", 0);
        intent.putExtra("currentDay", getIntent().getIntExtra("currentDay", 0));
        startActivity(intent);

        finish();
    }

    /**
     * Slides the info panel down by the screen height over 500 ms, and hides it when the slide
     * ends. Unless the pause fragment is current, the slide's end also starts CountDownService so
     * the countdown goes on. The panel's native ad is hidden, and a current rest fragment
     * refreshes its toolbar.
     */
    public void closeExerciseInfo() {
        Analytics.sendEvent(this, "运动界面", "关闭详情", "");
        int screenHeight = ExerciseActivity.this.getResources().getDisplayMetrics().heightPixels;
        fragmentLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        infoLayout.animate().translationY(screenHeight).setDuration(500).setListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                try {
                    // While paused, the countdown is left stopped; leaving the pause is handled by
                    // recordPause.
                    if (currentFragment instanceof PauseMaleFragment) {
                        PauseMaleFragment fragment = (PauseMaleFragment) currentFragment;
                        fragment.isAdded();
                    } else {
                        Intent serviceIntent = new Intent(ExerciseActivity.this, CountDownService.class);
                        startService(serviceIntent);
                    }

                    infoLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        try {
            if (this.exerciseInfoFragment != null && this.exerciseInfoFragment.isAdded()) {
                LinearLayout adLayout = exerciseInfoFragment.nativeAdLayout;
                if (adLayout != null) {
                    adLayout.setVisibility(View.GONE);
                }
            }

            if (this.currentFragment != null && this.currentFragment instanceof RestFragment) {
                ((RestFragment) this.currentFragment).updateToolbar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one exercise and shows it again from status 1 with fresh exercise and pause
     * records. Example: pointer 4 becomes 3, and the stage shows RestFragment at 3, or the intro
     * for type 21. The service is then started.
     */
    public synchronized void restartRound() {
        WorkoutSettings.getInstance(this).exerciseData = new TimerSession(null);
        WorkoutSettings.getInstance(this).exerciseData.startTime = System.currentTimeMillis();
        WorkoutSettings.getInstance(this).pauseData = new Pause(null);
        // Steps back one exercise; the field and the cached pointer are kept at 0 or above.
        if (beginExerciseIndex > 0) --beginExerciseIndex;
        int index = AppPrefs.getCacheInt(this, "current_task", 0);
        if (index > 0) {
            AppPrefs.saveCacheInt(this, "current_task", index - 1);
        } else {
            AppPrefs.saveCacheInt(this, "current_task", 0);
        }

        canStartNextExercise = true;
        AppPrefs.saveCacheInt(this, "current_status", 1);
        showCurrentStageFragment();

        Intent serviceIntent = new Intent(ExerciseActivity.this, CountDownService.class);
        startService(serviceIntent);
    }

    /**
     * Leaves a pause. With a stage fragment present, it redraws, updates the toolbar of the
     * fragment now current and starts the service. Without one, it starts the service, closes the
     * open pause record with an end time, adds it to the exercise's pauses and opens a new record
     * before redrawing.
     */
    public void recordPause() {
        if (currentFragment != null) {
            showCurrentStageFragment();
            ((TimedRefreshFragment) currentFragment).updateToolbar();
            Intent serviceIntent = new Intent(ExerciseActivity.this, CountDownService.class);
            startService(serviceIntent);
        } else {
            Intent serviceIntent = new Intent(ExerciseActivity.this, CountDownService.class);
            startService(serviceIntent);
            WorkoutSettings.getInstance(this).pauseData.endTime = System.currentTimeMillis();

            WorkoutSettings.getInstance(this).exerciseData.pauses.add(WorkoutSettings.getInstance(this).pauseData);
            WorkoutSettings.getInstance(this).pauseData = new Pause(null);
            showCurrentStageFragment();
        }

        // Debug output of the pause count and the cached round.
        Log.e("---pase times=", WorkoutSettings.getInstance(this).exerciseData.pauses.size() + "");
        Log.e("--round--", AppPrefs.getCacheInt(this, "current_round", 0) + "");
    }

    /**
     * The tags are checked in a fixed order: the pause screen wins, so back during a pause resumes
     * the workout. The exercise or rest screen opens the exit dialog for that fragment, and with
     * no stage screen the activity returns to the index.
     */
    public void handleBackPress() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FragmentPauseMale");
        if (fragment != null) {
            recordPause();
            removeFragment(fragment);
            return;
        }

        Fragment readyFragment = getSupportFragmentManager().findFragmentByTag("FragmentReady");
        if (readyFragment != null) {
            showExitDialog(readyFragment);
            return;
        }

        Fragment restFragment = getSupportFragmentManager().findFragmentByTag("FragmentRestMale");
        if (restFragment != null) {
            showExitDialog(restFragment);
        } else {
            openIndexAndFinish(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request 1004 leaves the workout for the index.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            openIndexAndFinish(0);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed: it closes the info panel when that is visible and
                // otherwise goes through handleBackPress.
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    closeExerciseInfo();
                } else {
                    handleBackPress();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first so that setupExercise and later getIntent calls read the new
        // extras.
        setIntent(intent);
        super.onNewIntent(intent);

        // Only a positive "type" extra, while the activity is active, restarts the setup; any
        // other new intent just replaces the stored one.
        if (intent != null && intent.getIntExtra("type", -1) > 0 && isActive) {
            setupExercise(null);
        }
    }

    /**
     * Builds the menu from the cached status each time invalidateOptionsMenu is called. Status 0
     * gives the next menu with an empty title. Status 3 or 4 gives the pause menu titled with the
     * exercise name at the shuffled position of the cached pointer. Status 5 and any other value
     * give an empty menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int type = AppPrefs.getCacheInt(this, "current_status", 0);
        switch (type) {
            case 0:
                menu.clear();
                getMenuInflater().inflate(R.menu.menu_next, menu);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("");
                }
                break;
            case 3:
            case 4:
                menu.clear();
                getMenuInflater().inflate(R.menu.menu_pause, menu);

                if (getSupportActionBar() != null) {
                    int round = AppPrefs.getCacheInt(this, "current_task", 0);
                    // The cached pointer is mapped through the stored shuffle before the name
                    // lookup, so the title matches the exercise actually being paused.
                    round = AppPrefs.getShuffledRound(this, round);
                    int type2 = AppPrefs.getCurrentType(this);
                    getSupportActionBar().setTitle(WorkoutHelper.getExerciseNames(this, type2)[round]);
                }
                break;
            case 5:
                menu.clear();

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle("");
                }
                break;
            default:
                menu.clear();
                break;
        }
        return true;
    }
}
