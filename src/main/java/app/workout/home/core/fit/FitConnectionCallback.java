/*
 * Syncs finished workouts to Google Fit in two steps. First, onConnected reads the last sync time,
 * builds one activity-segment point (and optionally one calorie point) for each newer record, and
 * starts one insert per data set. Then onResult collects each insert's Status. The fields
 * pendingInserts, failed and syncedUntil carry state between the two steps, and the saved sync
 * time moves only after every insert has reported.
 */
package app.workout.home.core.fit;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.concurrent.TimeUnit;

import app.core.CalorieCalculator;
import app.model.ActivityLog;
import app.model.ActivityRecord;
import app.settings2.AppPrefs;
import app.settings2.WorkoutDao;
import fitness.internal.DataSetInsertRequest;
import weightloss.loseweight.workout.fitness.service.GoogleFitService;

/**
 * Once the Fit client is connected, inserts the workouts finished since the last sync as activity
 * segments and, when the calorie estimate has its inputs, as calories. The outcome goes to the
 * service's resultHandler: 1 synced, 2 failed, 3 nothing to sync.
 */
public final class FitConnectionCallback implements GoogleApiClient.ConnectionCallbacks, ResultCallback<Status> {
    public final GoogleFitService service;
    /**
     * Inserts still waiting for their Status, either 1 or 2.
     */
    private int pendingInserts;
    /**
     * Stays true once set, so a single failed insert makes the whole sync report 2.
     */
    private boolean failed;
    /**
     * Latest end time among the records sent; it becomes the new last sync time on success.
     */
    private long syncedUntil;

    public FitConnectionCallback(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // This is 0 when nothing has been synced yet, so every record with a positive duration is
        // sent.
        long lastSync = AppPrefs.getLongValue(service, "google_fit_last_sync_time", 0L);
        DataSet segments = DataSet.create(dataSource(DataType.TYPE_ACTIVITY_SEGMENT));
        DataSet calories = DataSet.create(dataSource(DataType.TYPE_CALORIES_EXPENDED));
        boolean withCalories = CalorieCalculator.hasCalorieInputs(service);
        syncedUntil = lastSync;
        for (ActivityLog log : WorkoutDao.queryOrderedWorkouts(service, true)) {
            for (ActivityRecord record : log.records) {
                // Example: with lastSync 1000, a record ending at 1000 is skipped and one ending
                // at 1001 is sent; zero-length records are never sent.
                if (record.endTime <= lastSync || record.getDuration() <= 0) {
                    continue;
                }
                DataPoint segment = segments.createDataPoint().setTimeInterval(record.startTime, record.endTime, TimeUnit.MILLISECONDS);
                segment.getValue(Field.FIELD_ACTIVITY).setActivity(FitnessActivities.CALISTHENICS);
                segments.add(segment);
                if (withCalories) {
                    DataPoint kcal = calories.createDataPoint().setTimeInterval(record.startTime, record.endTime, TimeUnit.MILLISECONDS);
                    kcal.getValue(Field.FIELD_CALORIES).setFloat((float) CalorieCalculator.estimateCaloriesFromMillis(service, record.getDuration()));
                    calories.add(kcal);
                }
                syncedUntil = Math.max(syncedUntil, record.endTime);
            }
        }
        // Nothing new: report 3 without touching the client or the saved time.
        if (segments.isEmpty()) {
            service.resultHandler.sendEmptyMessage(3);
            return;
        }
        // Set before either insert starts, so a result that arrives early is still counted against
        // the full total.
        pendingInserts = withCalories ? 2 : 1;
        insert(segments);
        if (withCalories) {
            insert(calories);
        }
    }

    private DataSource dataSource(DataType dataType) {
        return new DataSource.Builder().setAppPackageName(service).setDataType(dataType)
                .setStreamName("workout").setType(DataSource.TYPE_RAW).build();
    }

    private void insert(DataSet dataSet) {
        // The insert's Status comes back to onResult on this same object.
        service.fitClient.execute(new DataSetInsertRequest(service.fitClient, dataSet)).setResultCallback(this);
    }

    /** Each insert reports here; the last one saves the sync time if all succeeded and posts the outcome. */
    @Override
    public void onResult(Status status) {
        failed |= !status.isSuccess();
        // With calories, the first result takes the count from 2 to 1 and returns, and the second
        // takes it from 1 to 0 and finishes.
        if (--pendingInserts > 0) {
            return;
        }
        // On failure the time stays where it was, so the same records are gathered again on the
        // next sync.
        if (!failed) {
            AppPrefs.saveLongValue(service, "google_fit_last_sync_time", syncedUntil);
        }
        service.resultHandler.sendEmptyMessage(failed ? 2 : 1);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
