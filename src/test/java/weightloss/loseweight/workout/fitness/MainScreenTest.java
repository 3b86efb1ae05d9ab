/*
 * Starts the launcher and the main screen under Robolectric and drives them through clicks, key
 * events and menu items. Results are read back from preferences, the shadow's started intents,
 * dialogs and the ActivityHolder singleton. Each test first sets preference flags to pick a path:
 * whether onboarding is done, the rate counter and last open time, the chosen language, an
 * unfinished totals recompute, ad removal and keep-screen-on. The totals test waits for a
 * background thread by polling a preference, while the others only idle the main looper after each
 * step.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.base.FullBodyWorkoutFragment;
import app.base.ReportFragment2;
import app.base.RoutinesFragment;
import app.base.SettingFragment;
import app.core.ActivityHolder;
import app.core.FontManager;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDbHelper;
import weightloss.loseweight.workout.fitness.ui.ExerciseResultActivity;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.LWCalendarActivity;
import weightloss.loseweight.workout.fitness.ui.MainActivity;
import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity;

/**
 * The app's start and its main screen: the launcher, the four tabs, the back key, the rate prompt
 * with the feedback mail, the default units, the totals recompute, the menu and the banner slot of
 * every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One day in milliseconds, used to move the last open time back.
     */
    private static final long DAY = 86_400_000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the totals are already recomputed, so no start leaves the recompute thread running
        AppPrefs.saveBoolean(app, "has_get_all_work", true);
        // Robolectric has no /system/fonts: the report tab's calendar cells get the device font from here
        FontManager.getInstance().typeface = Typeface.DEFAULT;
    }

    private static void idle() {
        // Runs posted work such as fragment transactions and dialog display before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IndexActivity startMain() {
        // setup takes the activity through create, start and resume; idling then settles the
        // fragments it posts.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        return activity;
    }

    private static List<Class<?>> shownTabs(IndexActivity activity) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container that are not hidden count, so a selected tab
            // shows as exactly one fragment class.
            if (f.getId() == R.id.fragment_layout && !f.isHidden()) shown.add(f.getClass());
        }
        return shown;
    }

    private static boolean back(IndexActivity activity) {
        // Calls onKeyDown directly; the return value tells whether the screen consumed back
        // instead of leaving it to the system.
        boolean used = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return used;
    }

    private static String startedBy(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; each call consumes one intent from the shadow's queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheOnboardingOnTheFirstRunAndTheMainScreenLater() {
        // On a first run, with no already_choose_area saved, the launcher opens the area choice
        // and finishes itself.
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AreaChooseActivity.class.getName(), startedBy(first));
        assertTrue(first.isFinishing());

        // the onboarding's finish saves already_choose_area
        AppPrefs.saveBoolean(app, "already_choose_area", true);
        Activity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(IndexActivity.class.getName(), startedBy(later));
    }

    @Test
    public void eachTabShowsItsFragmentAndBackReturnsToWorkoutThenExits() {
        IndexActivity activity = startMain();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(List.of(FullBodyWorkoutFragment.class), shownTabs(activity));

        // Tabs are clicked in this order and paired by index with the fragment each should leave
        // visible; ending on the workout tab restores the start state.
        int[] tabs = {R.id.tab_routines, R.id.tab_report, R.id.tab_mine, R.id.tab_workout};
        Class<?>[] fragments = {RoutinesFragment.class, ReportFragment2.class, SettingFragment.class, FullBodyWorkoutFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(List.of(fragments[i]), shownTabs(activity));
        }

        activity.findViewById(R.id.tab_report).performClick();
        idle();
        // Back on a tab other than the first returns to tab 0 and is consumed; back on tab 0
        // finishes the screen and clears the holder's reference.
        assertTrue(back(activity));
        assertEquals(0, activity.getCurrentTab());
        assertEquals(List.of(FullBodyWorkoutFragment.class), shownTabs(activity));
        assertFalse(activity.isFinishing());
        assertTrue(back(activity));
        assertTrue(activity.isFinishing());
        assertNull(ActivityHolder.getInstance().indexActivity);
    }

    @Test
    public void ratePromptShowsOnTheFourthCountedDayOnly() {
        IndexActivity activity = startMain();
        AppPrefs.saveIntValue(app, "rate_count", 3);
        AppPrefs.saveLongValue(app, "last_open", System.currentTimeMillis() - 2 * DAY);
        ShadowDialog.reset();

        // a new day counts the fourth day, the prompt waits for the next check
        activity.checkRate();
        assertEquals(4, AppPrefs.getIntValue(app, "rate_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // the same day: the prompt shows once and the counter moves past 4
        activity.checkRate();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rate_star_1));
        assertEquals(5, AppPrefs.getIntValue(app, "rate_count", 0));
    }

    @Test
    public void lowRatingLeadsToTheFeedbackDialogWhichSendsTheMail() {
        IndexActivity activity = startMain();
        // A count of 9 with a last open of now is enough for a single check to show the prompt.
        AppPrefs.saveIntValue(app, "rate_count", 9);
        AppPrefs.saveLongValue(app, "last_open", System.currentTimeMillis());
        activity.checkRate();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Two stars count as a low rating: rate leads to a second dialog whose submit opens the
        // feedback dialog.
        rate.findViewById(R.id.rate_star_2).performClick();
        rate.findViewById(R.id.btn_rate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        idle();

        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edit_text)).setText("Too hard for me");
        feedback.findViewById(R.id.rate_3_send).performClick();
        // Send builds a SENDTO intent carrying the typed text and dismisses the feedback dialog.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Too hard for me", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isShowing());
    }

    @Test
    public void defaultUnitsFollowTheLanguageCountryOnce() {
        // no language chosen: the device's en_US gives inches and pounds
        startMain();
        assertEquals(3, AppPrefs.getHeightUnit(app));
        assertEquals(0, AppPrefs.getWeightUnit(app));

        // once set, a later start with German keeps them
        AppPrefs.saveIntValue(app, "langage_index", 4);
        startMain();
        assertEquals(3, AppPrefs.getHeightUnit(app));

        // Clearing has_change_default_unit lets the next start set the units again; the German
        // country then gives height code 0 and weight code 1.
        AppPrefs.saveBoolean(app, "has_change_default_unit", false);
        startMain();
        assertEquals(0, AppPrefs.getHeightUnit(app));
        assertEquals(1, AppPrefs.getWeightUnit(app));
    }

    @Test
    public void startRecomputesTheTotalsFromTheWorkoutTable() throws Exception {
        SQLiteDatabase db = new WorkoutDbHelper(app).getWritableDatabase();
        // Two rows: rounds of 60 000 and 30 000 ms, then one of 120 000 ms. Totals are counted per
        // round, so 210 000 ms over 3 workouts.
        for (String info : new String[]{"[{\"start\":0,\"end\":60000},{\"start\":0,\"end\":30000}]", "[{\"start\":0,\"end\":120000}]"}) {
            ContentValues cv = new ContentValues();
            cv.put("info", info);
            cv.put("uid", 21);
            cv.put("date", System.currentTimeMillis());
            cv.put("time", System.currentTimeMillis());
            db.insert("workout", null, cv);
        }
        db.close();
        // Clearing the flag that setUp set makes this start run the recompute.
        AppPrefs.saveBoolean(app, "has_get_all_work", false);

        startMain();
        long until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        // The recompute runs off the main thread and sets has_get_all_work when done; polling for
        // up to 10 s waits for it.
        while (!AppPrefs.getBooleanValue(app, "has_get_all_work", false) && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals(210_000L, AppPrefs.getLongValue(app, "total_exercise_time", 0L).longValue());
        assertEquals(3, AppPrefs.getIntValue(app, "total_workout", 0));
    }

    @Test
    public void menuShowsTheAppWallCardWhichBackClosesAndOpensTheCalendar() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        // Advancing the main looper by 600 ms runs delayed work, after which the menu icon's
        // animation drawable is running.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertTrue(activity.animationDrawable.isRunning());

        shadowOf(activity).clickMenuItem(R.id.action_appwall);
        idle();
        // The app wall card is added as the one child of this frame; back removes it and is
        // consumed without finishing the screen.
        FrameLayout funnyAd = activity.findViewById(R.id.ly_funny_ad);
        assertEquals(1, funnyAd.getChildCount());
        assertTrue(back(activity));
        assertEquals(0, funnyAd.getChildCount());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_calendar);
        assertEquals(LWCalendarActivity.class.getName(), startedBy(activity));
        // Pausing the screen stops the animation.
        controller.pause();
        idle();
        assertFalse(activity.animationDrawable.isRunning());
    }

    @Test
    public void bannerFillsAScreensAdLayoutButNotTheMainScreenNorWithoutAds() {
        // A secondary screen with an ad layout gets one banner view and an ad manager with a
        // banner adapter, while the main screen gets no ad manager.
        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class).setup().get();
        idle();
        LinearLayout adLayout = result.findViewById(R.id.ad_layout);
        assertEquals(1, adLayout.getChildCount());
        assertNotNull(result.adManager.bannerAdapter);
        assertNull(startMain().adManager);

        // With remove_ads saved, a new result screen builds no ad manager at all.
        AppPrefs.saveBoolean(app, "remove_ads", true);
        assertNull(Robolectric.buildActivity(ExerciseResultActivity.class).setup().get().adManager);
    }

    @Test
    public void keepScreenOnFollowsTheSetting() {
        IndexActivity on = startMain();
        // Keeping the screen on is the default and is applied as a window flag.
        assertTrue((on.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AppPrefs.saveBoolean(app, "keep_screen_on", false);
        IndexActivity off = startMain();
        assertEquals(0, off.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // the newer main screen finished the older one
        assertTrue(on.isFinishing());
        assertSame(off, ActivityHolder.getInstance().indexActivity);
    }
}
