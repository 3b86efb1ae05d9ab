/*
 * Checks the Google Fit sync from both ends. Workouts written straight into the workout table are
 * read by the sync service. The service writes an activity segment into a local fitness store that
 * the tests load back, adds calorie data when a weight and birth date are saved, then broadcasts a
 * result and stops itself. Other tests cover the network check, the notification receiver that
 * restarts the sync, and the settings row that connects and disconnects, for which a shadow
 * reports Play services as available. Waits idle the main looper in short steps because the client
 * connects on a thread of its own.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.internal.fitness.FitnessStore;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import app.base.SettingFragment;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDbHelper;
import weightloss.loseweight.workout.fitness.service.ClickReceiver;
import weightloss.loseweight.workout.fitness.service.GoogleFitService;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;

/**
 * Google Fit sync: the sync service that sends finished workouts to Google Fit, and its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {
    /**
     * Action of the broadcast the service sends when a run ends; its boolean extra carries the
     * outcome.
     */
    private static final String SYNC_RESULT = "com.pupularapp.abdpminalexercise.service.action.SYNC_RESULT";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until done holds; Play services' client connects on a thread of its own. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; the assertion
        // that follows then reports a condition that never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the sync service until it stops and returns the result it broadcast, or null. */
    private Boolean runSync() throws InterruptedException {
        // Cleared first so a result broadcast by an earlier run in the same test is not read as
        // this run's.
        shadowOf(app).clearBroadcastIntents();
        GoogleFitService service = Robolectric.buildService(GoogleFitService.class).create().get();
        // Creating the service starts the sync; the run is over once the service stops itself.
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (SYNC_RESULT.equals(intent.getAction())) {
                return intent.getBooleanExtra("google_fit_sync_result_return_code", false);
            }
        }
        // Null means the service stopped without broadcasting a result, which is distinct from a
        // reported failure.
        return null;
    }

    /** A finished workout as the player saves it: one round in a row of the workout table. */
    private void saveWorkout(long start, long end) {
        SQLiteDatabase db = new WorkoutDbHelper(app).getWritableDatabase();
        ContentValues cv = new ContentValues();
        // One round of workout 14 from start to end; the sync needs no exercise entries to write
        // its segment.
        cv.put("info", "[{\"type\":14,\"start\":" + start + ",\"end\":" + end + ",\"ids\":[1],\"exercises\":[]}]");
        cv.put("uid", 14);
        // date holds the round's start and time its end.
        cv.put("date", start);
        cv.put("time", end);
        db.insert("workout", null, cv);
        db.close();
    }

    @Test
    public void finishedWorkoutIsSyncedOnce() throws InterruptedException {
        long start = 1_700_000_000_000L;
        // 600 000 ms makes a ten-minute round.
        saveWorkout(start, start + 600_000L);

        assertEquals(Boolean.TRUE, runSync());
        // With no weight or birth date saved only the activity segment is written, so the store
        // holds one data set.
        List<DataSet> stored = new FitnessStore(app).load();
        assertEquals(1, stored.size());
        assertEquals(DataType.TYPE_ACTIVITY_SEGMENT, stored.get(0).getDataType());
        DataPoint segment = stored.get(0).getDataPoints().get(0);
        assertEquals(start, segment.getStartTime(TimeUnit.MILLISECONDS));
        assertEquals(start + 600_000L, segment.getEndTime(TimeUnit.MILLISECONDS));
        // The segment keeps the round's exact bounds and is typed as calisthenics.
        assertEquals(FitnessActivities.CALISTHENICS, segment.getValue(Field.FIELD_ACTIVITY).asActivity());

        // Nothing new: the service still reports success, and the store gets nothing more.
        assertEquals(Boolean.TRUE, runSync());
        assertEquals(1, new FitnessStore(app).load().size());
    }

    @Test
    public void caloriesAreSyncedWhenTheEstimateHasItsInputs() throws InterruptedException {
        // A birth date and a weight of 60 are the inputs the calorie estimate needs; with them a
        // calorie data set follows the segment.
        AppPrefs.saveLongValue(app, "user_birth_date", 631152000000L);
        AppPrefs.saveLastInputWeight(app, 60f);
        saveWorkout(1_700_000_000_000L, 1_700_000_600_000L);

        assertEquals(Boolean.TRUE, runSync());
        List<DataSet> stored = new FitnessStore(app).load();
        assertEquals(2, stored.size());
        assertEquals(DataType.TYPE_CALORIES_EXPENDED, stored.get(1).getDataType());
        assertTrue(stored.get(1).getDataPoints().get(0).getValue(Field.FIELD_CALORIES).asFloat() > 0);
    }

    @Test
    public void noNetworkReportsFailureWithoutSyncing() throws InterruptedException {
        saveWorkout(1_700_000_000_000L, 1_700_000_600_000L);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is marked disconnected, so the service reports false and
        // writes nothing.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);

        assertEquals(Boolean.FALSE, runSync());
        assertTrue(new FitnessStore(app).load().isEmpty());
    }

    @Test
    public void retryNotificationStartsTheSyncOnEveryOtherClick() {
        // The same click intent is sent three times: the first and third start the sync service,
        // the second starts none.
        Intent click = new Intent("com.workouthome.workouthome.googlefit");
        ClickReceiver receiver = new ClickReceiver();
        receiver.onReceive(app, click);
        assertEquals(GoogleFitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        receiver.onReceive(app, click);
        assertNull(shadowOf(app).getNextStartedService());
        receiver.onReceive(app, click);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /** Play services as present on a phone; Robolectric has none. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // SUCCESS makes the app treat Play services as installed and usable, so it goes on to
            // connect.
            return ConnectionResult.SUCCESS;
        }
    }

    private SettingFragment openSettings() {
        // Registering the Fit app package with the shadow package manager lets the settings screen
        // see it as installed.
        PackageInfo fitApp = new PackageInfo();
        fitApp.packageName = "com.google.android.apps.fitness";
        shadowOf(app.getPackageManager()).installPackage(fitApp);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings fragment sits in the activity's content view.
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void tapFitRow(SettingFragment fragment) {
        for (int i = 0; i < fragment.getItems().size(); i++) {
            // Rows are matched by their count field holding the string resource of the Google Fit
            // row.
            if (fragment.getItems().get(i).count == R.string.syn_with_google_fit) {
                // Clicking through the list view runs the fragment's item click handler as a real
                // tap would.
                fragment.getListView().performItemClick(fragment.getAdapter().getView(i, null, fragment.getListView()), i, i);
                return;
            }
        }
        throw new AssertionError("no Google Fit row");
    }

    /**
     * Robolectric applies shadows only to instrumented classes, so the Play services class is
     * listed in instrumentedPackages alongside the shadow.
     */
    @Test
    @Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void fitRowConnectsAndDisconnects() throws InterruptedException {
        SettingFragment fragment = openSettings();

        tapFitRow(fragment);
        // The first tap connects: the option and authed flags are saved and a sync starts at once.
        idleUntil(() -> AppPrefs.getBooleanValue(app, "google_fit_option", false));
        assertTrue(AppPrefs.getBooleanValue(app, "google_fit_authed", false));
        assertEquals(GoogleFitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        tapFitRow(fragment);
        // The second tap disconnects, clearing both flags and showing the success toast.
        idleUntil(() -> !AppPrefs.getBooleanValue(app, "google_fit_option", true));
        assertFalse(AppPrefs.getBooleanValue(app, "google_fit_authed", true));
        assertEquals(app.getString(R.string.disconnect_to_google_fit_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void fitRowStaysOffWhenGoogleFitCannotBeReached() throws InterruptedException {
        SettingFragment fragment = openSettings();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the connect attempt fails: a failure toast appears, the option stays off
        // and no sync service starts.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);

        tapFitRow(fragment);
        // Waits for any toast, since the failure arrives through the connecting thread.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connect_to_google_fit_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.getBooleanValue(app, "google_fit_option", false));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
