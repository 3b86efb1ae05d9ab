/*
 * Drives the settings screens under Robolectric and checks what each user action leaves behind:
 * values in AppPrefs, alarms in the shadow AlarmManager, posted notifications, and the activities
 * or intents started. Each test builds an activity, clicks views or dialog buttons, then idles the
 * main looper so that posted work runs before anything is asserted. That posted work includes
 * dialog display, fragment commits and saves. The private helpers below find the settings
 * fragment, tap one of its rows by title resource, and set the number picker in its dialog
 * fragment. These helpers let the later tests reach the rows without depending on their positions.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.base.SettingFragment;
import app.callback.ActionCallback;
import app.core.BillingManager;
import app.core.CalorieCalculator;
import app.core.PurchaseListener;
import app.model.Settings2;
import app.settings2.AppPrefs;
import rate.RateDialog;
import weightloss.loseweight.workout.fitness.reminder.Receiver;
import weightloss.loseweight.workout.fitness.ui.FitActivity;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;
import weightloss.loseweight.workout.fitness.ui.UnitActivity;
import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;
import weightloss.loseweight.workout.fitness.ui.setting.SettingReminderActivity;

/**
 * The settings tab and the screens it opens: profile, units, reminders, donate, rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric's application; preferences and system services are read back from it after UI
     * actions.
     */
    private Application app;

    @Before
    public void setUp() {
        // Fetched before every test so assertions read the same application the built activities
        // run in.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper; needed after clicks whose effects (dialogs,
     * fragment commits, saves) are posted rather than run inline.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to the AppCompat AlertDialog, so it only fits dialogs built with AppCompat; the
     * reset-progress test casts the platform AlertDialog itself.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The shadow exposes scheduled alarms, peekNextScheduledAlarm and fireAlarm, which the
     * reminder tests use to inspect and trigger alarms.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void unitChangeIsSaved() {
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        // The radio clicks alone must persist the units; no pause or save button is involved.
        activity.findViewById(R.id.rb_lb).performClick();
        activity.findViewById(R.id.rb_ft_in).performClick();
        assertEquals(0, AppPrefs.getWeightUnit(app));
        assertEquals(3, AppPrefs.getHeightUnit(app));
    }

    @Test
    public void profileInputsAreSavedForTheCalorieEstimate() {
        // Weight unit 0 is saved first so the typed 132.3 is read in that unit; the later
        // assertion expects 60.0 within 0.05, i.e. 132.3 times about 0.4536.
        AppPrefs.saveWeightUnit(app, 0);
        ActivityController<FitActivity> controller = Robolectric.buildActivity(FitActivity.class).setup();
        FitActivity activity = controller.get();
        // Nothing has been entered yet, so the calorie estimate must report missing inputs.
        assertFalse(CalorieCalculator.hasCalorieInputs(app));

        activity.birthdayText.performClick();
        // The date picker is a dialog fragment whose commit is posted, so the looper must run
        // before it can be found by tag.
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DatePickerFragment");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // Calendar months are zero-based, so MAY (4) is shown back as 05 in the formatted birthday
        // asserted below.
        dialog.updateDate(1990, Calendar.MAY, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.findViewById(R.id.rb_male).performClick();
        ((EditText) activity.findViewById(R.id.et_weight)).setText("132.3");
        ((EditText) activity.findViewById(R.id.et_height)).setText("165");
        // Pausing is what makes the screen store its fields; every assertion below depends on it.
        controller.pause();

        assertEquals("1990-05-02", activity.birthdayText.getText().toString());
        // Default 2 is passed so that an unsaved gender cannot pass as the expected 1 for male.
        assertEquals(1, AppPrefs.getIntValue(app, "user_gender", 2));
        assertEquals(60.0, AppPrefs.getLastInputWeight(app), 0.05);
        assertEquals(165.0, AppPrefs.getLastInputHeight(app), 0.01);
        assertTrue(CalorieCalculator.hasCalorieInputs(app));
    }

    @Test
    public void profileKeepsTheStoredWeightWhenTheTextIsNoNumber() {
        // A stored 55 is shown on open and must survive text that does not parse as a number.
        AppPrefs.saveLastInputWeight(app, 55f);
        ActivityController<FitActivity> controller = Robolectric.buildActivity(FitActivity.class).setup();
        EditText weight = controller.get().findViewById(R.id.et_weight);
        // The field shows the float's default text form, so 55f appears as 55.0.
        assertEquals("55.0", weight.getText().toString());
        weight.setText("abc");
        controller.pause();
        assertEquals(55f, AppPrefs.getLastInputWeight(app), 0f);
    }

    @Test
    public void donatePurchaseStaysUnpaid() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        // Under the test runner the purchase click is expected to end in the purchased_failed
        // message dialog with remove_ads still false.
        activity.findViewById(R.id.btn_purchase).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.purchased_failed), message.getText().toString());
        assertFalse(AppPrefs.getBooleanValue(app, "remove_ads", false));
    }

    @Test
    public void purchaseErrorShowsTheFailedDialogAndStaysUnpaid() {
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).setup().get();
        // Response code 6 is the billing library's ERROR code; the listener is called directly to
        // exercise its error path.
        BillingResult error = BillingResult.newBuilder().setResponseCode(6).build();
        new PurchaseListener(new BillingManager(activity)).onPurchasesUpdated(error, null);
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.purchased_failed), message.getText().toString());
        assertFalse(AppPrefs.getBooleanValue(app, "remove_ads", false));
    }

    @Test
    public void reminderSetForATimeRaisesAnAlarmThatPostsTheNotification() {
        SettingReminderActivity activity = Robolectric.buildActivity(SettingReminderActivity.class).setup().get();
        // Lets the reminder screen finish its posted loading before the add button is used.
        idle();
        activity.findViewById(R.id.btn_add).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The reminder is set to 7:30; confirming the time leads on to a repeat-days dialog.
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog days = latestDialog();
        // Item 0 of the days list is tapped; the assertions show it is Sunday and starts checked,
        // leaving six days.
        days.getListView().performItemClick(null, 0, 0);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(AppPrefs.getStringValue(app, "reminders", "").contains("\"hour\":7,\"minute\":30"));
        // One alarm per chosen day: seven days minus Sunday gives six.
        assertEquals(6, alarms().getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(at.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, at.get(Calendar.MINUTE));
            // Each day's alarm repeats weekly, seven times INTERVAL_DAY apart.
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        }
        // Firing one alarm delivers it to the receiver, which must post notification 0 with a
        // content intent.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        assertNotNull(shadowOf(notifications()).getNotification(0).contentIntent);
    }

    @Test
    public void deletedReminderLosesItsAlarmsAndTheDefaultPairKeepsTheOthers() {
        // A seeded reminder at 6:00, switched on for all seven days, with type 0.
        AppPrefs.saveString(app, "reminders", "[{\"hour\":6,\"minute\":0,\"isSelected\":true,\"type\":0,"
                + "\"repeat\":[true,true,true,true,true,true,true]}]");
        SettingReminderActivity activity = Robolectric.buildActivity(SettingReminderActivity.class).setup().get();
        idle();
        assertTrue(AppPrefs.getStringValue(app, "reminders", "").contains("\"hour\":6"));
        // Opening the screen also stores a second entry of type 22 next to the seeded one.
        assertTrue(AppPrefs.getStringValue(app, "reminders", "").contains("\"type\":22"));

        ListView list = activity.findViewById(R.id.reminder_list);
        // ListView children only exist once populated; without this getChildAt returns null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation; the positive button performs the removal.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(AppPrefs.getStringValue(app, "reminders", "").contains("\"hour\":6"));
        // Once the only switched-on reminder is deleted, no alarm remains scheduled.
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void switchingOnAndRetimingAReminderMovesItsAlarms() {
        SettingReminderActivity activity = Robolectric.buildActivity(SettingReminderActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.reminder_list);
        shadowOf(list).populateItems();
        // With nothing seeded, the first row is the default morning reminder.
        assertEquals(app.getString(R.string.morning), ((TextView) list.getChildAt(0).findViewById(R.id.tv_stretch)).getText().toString());
        list.getChildAt(0).findViewById(R.id.isSelected).performClick();
        // Switching it on schedules one alarm for each of the seven days.
        assertEquals(7, alarms().getScheduledAlarms().size());

        list.getChildAt(0).findViewById(R.id.select_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // Retiming to 9:15 moves the alarms rather than adding to them, so the count stays at 7.
        assertEquals(7, alarms().getScheduledAlarms().size());
    }

    @Test
    public void cancelledRepeatDaysAreNotSaved() {
        // Same all-days reminder as above but switched off, so no alarms exist at the start.
        AppPrefs.saveString(app, "reminders", "[{\"hour\":6,\"minute\":0,\"isSelected\":false,\"type\":0,"
                + "\"repeat\":[true,true,true,true,true,true,true]}]");
        SettingReminderActivity activity = Robolectric.buildActivity(SettingReminderActivity.class).setup().get();
        idle();
        ListView list = activity.findViewById(R.id.reminder_list);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.repeat_layout).performClick();
        AlertDialog days = latestDialog();
        shadowOf(days.getListView()).populateItems();
        days.getListView().performItemClick(null, 0, 0);
        // The first day is unticked and the dialog is then cancelled, which must discard that
        // change.
        days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        list.getChildAt(0).findViewById(R.id.isSelected).performClick();
        idle();
        // Switching on afterwards must still store and schedule all seven days, proving the
        // cancelled edit was not kept.
        assertTrue(AppPrefs.getStringValue(app, "reminders", "").contains("\"type\":0,\"repeat\":[true,true,true,true,true,true,true]"));
        assertEquals(7, alarms().getScheduledAlarms().size());
    }

    @Test
    public void bootSchedulesOnlyTheRemindersThatAreOn() {
        // Repeat index 0 is Sunday, so the first reminder is on for Monday and Wednesday; the
        // second, at 9:00, is off and must not be scheduled.
        AppPrefs.saveString(app, "reminders", "[{\"hour\":7,\"minute\":30,\"isSelected\":true,\"type\":0,"
                + "\"repeat\":[false,true,false,true,false,false,false]},"
                + "{\"hour\":9,\"minute\":0,\"isSelected\":false,\"type\":0,\"repeat\":[true,true,true,true,true,true,true]}]");
        new Receiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two alarms: one for each selected day of the first reminder only.
        assertEquals(2, alarms().getScheduledAlarms().size());
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        int day = next.get(Calendar.DAY_OF_WEEK);
        assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);

        // An empty reminders string makes the time-change broadcast leave no alarms scheduled.
        AppPrefs.saveString(app, "reminders", "");
        new Receiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void receiverPostsOnlyOnTheRemindDays() {
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives 0 to 6; on a Tuesday, 3 becomes
        // 2 and tomorrow's index is (2 + 1) % 7 = 3.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        Intent reminder = new Intent("com.endumedia.women.fitness.workout.reminder");
        // remind_day is saved as text; tomorrow's index alone must produce no notification.
        AppPrefs.saveString(app, "remind_day", String.valueOf((today + 1) % 7));
        new Receiver().onReceive(app, reminder);
        assertEquals(0, shadowOf(notifications()).size());

        AppPrefs.saveString(app, "remind_day", String.valueOf(today));
        new Receiver().onReceive(app, reminder);
        assertEquals(1, shadowOf(notifications()).size());
    }

    /**
     * Records which ActionCallback methods fire, in order, so a test can assert both that one was
     * called and that the others were not.
     */
    private static class Calls implements ActionCallback {
        final List<String> calls = new ArrayList<>();

        public void onCancel() {
            calls.add("cancel");
        }

        public void onOpen() {
            calls.add("open");
        }

        public void onClose() {
            calls.add("close");
        }
    }

    @Test
    public void fiveStarsLeadToTheStoreListing() {
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        Calls callback = new Calls();
        RateDialog rate = new RateDialog("");
        rate.showRate(activity, callback);
        AlertDialog dialog = latestDialog();
        // The rate button stays disabled until a star is chosen.
        assertFalse(rate.rateButton.isEnabled());
        dialog.findViewById(R.id.rate_star_1).performClick();
        // The last star tapped sets the rating; five stars enables the button and shows the
        // love-it tip.
        dialog.findViewById(R.id.rate_star_5).performClick();
        assertTrue(rate.rateButton.isEnabled());
        assertEquals(app.getString(R.string.lib_rate_love_it), rate.resultTip.getText().toString());
        rate.rateButton.performClick();
        // The follow-up dialog's rate button opens the store listing for this app's own package.
        latestDialog().findViewById(R.id.btn_rate).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        // Only onOpen must have been reported, neither cancel nor close.
        assertEquals(List.of("open"), callback.calls);
    }

    @Test
    public void fewerStarsLeadToTheFeedbackForm() {
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class).setup().get();
        Calls callback = new Calls();
        RateDialog rate = new RateDialog("");
        rate.showRate(activity, callback);
        AlertDialog dialog = latestDialog();
        dialog.findViewById(R.id.rate_star_3).performClick();
        // The test expects a second tap on the third star to leave the rating at 2, not 3.
        dialog.findViewById(R.id.rate_star_3).performClick();
        assertEquals(2, rate.rating);
        // Below five stars the rate button leads to the feedback form instead of the store.
        rate.rateButton.performClick();
        AlertDialog form = latestDialog();
        form.findViewById(R.id.feedback_option_2).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        assertFalse(form.isShowing());
        assertEquals(List.of("close"), callback.calls);
        // Submitting feedback closes the form, reports only onClose and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Idles first so the fragment commit from onCreate has run; assumes the settings fragment is
     * the first fragment held.
     */
    private static SettingFragment settings(FragmentActivity activity) {
        idle();
        return (SettingFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Rows are matched on Settings2.count, which holds the title resource; the click uses a view
     * the adapter builds for that position, and a missing row throws AssertionError.
     */
    private static void tapRow(SettingFragment fragment, int title) {
        for (int i = 0; i < fragment.getItems().size(); i++) {
            if (fragment.getItems().get(i).count == title) {
                ListView list = fragment.getListView();
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first search of the view tree for the first NumberPicker; returns null when there is
     * none, which would make pick fail.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Finds the picker dialog by its fragment tag, sets the value, then confirms with the positive
     * button.
     */
    private static void pick(FragmentActivity activity, int value) {
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DialogFragment")).getDialog();
        numberPicker(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next activity started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsTabListsItsRowsAndTheRowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = settings(activity);
        List<Integer> rows = new ArrayList<>();
        for (Settings2 row : fragment.getItems()) rows.add(row.count);
        // Thirteen rows in this exact order; section headers such as setting_workout are rows too.
        assertEquals(List.of(R.string.setting_edit_profile, R.string.remind_time_setting, R.string.setting_workout,
                R.string.rest_time, R.string.countdown_time, R.string.td_sound_option, R.string.setting_general,
                R.string.language_txt, R.string.set_support_us, R.string.rate_us, R.string.donate, R.string.feedback,
                R.string.reset_progress), rows);
        ListView list = fragment.getListView();
        // The list holds one item more than the rows: a footer showing the version text.
        assertEquals(rows.size() + 1, list.getCount());
        assertEquals("Version 1.0", ((TextView) list.getAdapter().getView(rows.size(), null, list)).getText().toString());

        tapRow(fragment, R.string.setting_edit_profile);
        assertEquals(FitActivity.class.getName(), started(activity));
        tapRow(fragment, R.string.remind_time_setting);
        assertEquals(SettingReminderActivity.class.getName(), started(activity));
        tapRow(fragment, R.string.donate);
        assertEquals(DonateActivity.class.getName(), started(activity));
        tapRow(fragment, R.string.rate_us);
        // The rate row opens a store page for a fixed package name rather than the one read from
        // the app.
        assertEquals("https://play.google.com/store/apps/details?id=weightloss.loseweight.workout.fitness",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsCreatedHiddenListTheirRowsOnceShown() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingFragment hidden = new SettingFragment();
        // The fragment is added hidden and then shown, so it never becomes visible during its
        // first creation.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden).hide(hidden).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().show(hidden).commitNow();
        // A pause and resume cycle after showing is what the test relies on for the list to be
        // filled.
        controller.pause().resume();
        assertEquals(13, hidden.getListView().getAdapter().getCount());
    }

    @Test
    public void pickedRestAndCountdownTimesAreWhatTheWorkoutReads() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = settings(activity);
        tapRow(fragment, R.string.rest_time);
        // Sets the rest time picker to 45 and confirms.
        pick(activity, 45);
        tapRow(fragment, R.string.countdown_time);
        pick(activity, 12);
        assertEquals(45, AppPrefs.getRestTime(app));
        assertEquals(12, AppPrefs.getCountdownTime(app));
        // Positions 3 and 4 are the rest and countdown rows per the order checked above; their
        // subtitles are seconds followed by "secs".
        assertEquals("45 secs", fragment.getItems().get(3).subtitle);
        assertEquals("12 secs", fragment.getItems().get(4).subtitle);
    }

    @Test
    public void resetProgressGoesBackToTheFirstChallengeDay() {
        // Starts from challenge day index 9 so that the reset to 0 is visible.
        AppPrefs.saveIntValue(app, "21_days_challenge_current_day_index", 9);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapRow(settings(activity), R.string.reset_progress);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, AppPrefs.getIntValue(app, "21_days_challenge_current_day_index", -1));
        // After reset the screen finishes and restarts IndexActivity.
        assertTrue(activity.isFinishing());
        assertEquals(IndexActivity.class.getName(), started(activity));
    }

    /** The tab as the main screen holds it: a language change in SettingActivity ends the process. */
    public static class TabHost extends AppCompatActivity {
        /**
         * Sets SettingTheme before super.onCreate, the point at which the theme must already be in
         * place for the fragment's views.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.SettingTheme);
            super.onCreate(savedInstanceState);
            // The commit is asynchronous; settings() idles the looper before looking the fragment
            // up.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).commit();
        }
    }

    @Test
    public void chosenLanguageRestartsTheMainScreenInIt() {
        TabHost activity = Robolectric.buildActivity(TabHost.class).setup().get();
        tapRow(settings(activity), R.string.language_txt);
        // Picks entry 4 of the language list, which the assertions tie to index 4 and the language
        // code de.
        latestDialog().getListView().performItemClick(null, 4, 4);
        idle();
        assertEquals(4, AppPrefs.getIntValue(app, "langage_index", -1));
        // The application's configuration itself is switched to the chosen locale.
        assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());
        assertTrue(activity.isFinishing());
        assertEquals(IndexActivity.class.getName(), started(activity));
    }

    @Test
    public void shareRowSendsTheShareTextThroughTheChooser() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = settings(activity);
        // The share row is not among the default rows, so it is appended by hand so that tapRow
        // can find it.
        Settings2 share = new Settings2();
        share.count = R.string.share_with_friend;
        fragment.getItems().add(share);
        tapRow(fragment, R.string.share_with_friend);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String name = app.getString(R.string.app_name);
        // The shared text is share_text formatted with the app name in both of its arguments.
        assertEquals(app.getString(R.string.share_text, name, name), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
