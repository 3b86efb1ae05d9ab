/*
 * Reads rows of the workout table into ActivityLog models for callers. queryWorkouts takes rows in
 * a date range and merges those that fall on the same formatted day into one entry.
 * queryOrderedWorkouts returns every row sorted by the time column. Each call opens its own helper
 * and readable database and closes them after reading. Row and database errors are reported
 * through Analytics.sendException and swallowed, so callers receive whatever was collected,
 * possibly nothing.
 */
package app.settings2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.Analytics;
import app.core.DateUtils;
import app.model.ActivityLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class WorkoutDao {

    /**
     * Assigned by the constructor; neither static query reads it.
     */
    public static Context appContext;

    public WorkoutDao(Context context) {
        appContext = context;
    }

    /**
     * Both bounds are inclusive and compared against the date column as integers.
     */
    public static Map<String, ActivityLog> queryWorkouts(Context context, long startTime, long endTime) {
        Map<String, ActivityLog> logs = new HashMap();
        try {
            WorkoutDbHelper dbHelper = new WorkoutDbHelper(context);
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getReadableDatabase();
            } catch (Exception e) {
                try {
                    Analytics.sendException(context, "DataBaseUtils-4", e, false);
                    e.printStackTrace();
                } catch (Throwable th) {
                    dbHelper.close();
                    throw th;
                }
            }
            try {
                // Newest rows come first; rows that format to the same date key share one entry,
                // which holds all of that day's rounds.
                Cursor cursor = db.query("workout", null, "date >= " + startTime + " and date <= " + endTime, null, null, null, "date desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                            long endTime1 = cursor.getLong(cursor.getColumnIndex("date"));
                            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                            String infoStr = cursor.getString(cursor.getColumnIndex("info"));
                            try {
                                // Rows whose info is null, empty or the text "null" are skipped
                                // here, unlike in queryOrderedWorkouts.
                                if (infoStr != null && !infoStr.equals("") && !infoStr.equals("null")) {
                                    JSONArray info = new JSONArray(infoStr);
                                    ActivityLog log = new ActivityLog(context, _id, uid, endTime1, info);
                                    // Rows arrive newest first, so each older row replaces the
                                    // entry and absorbs the newer records. For rows A, B, C of one
                                    // day, newest first, the entry ends as C holding C's, then
                                    // B's, then A's records.
                                    ActivityLog sameDay = logs.put(DateUtils.formatDate(endTime1), log);
                                    if (sameDay != null) log.records.addAll(sameDay.records);
                                }
                            } catch (Exception e2) {
                                // A bad info value drops only this row; the loop continues with
                                // the next one.
                                Analytics.sendException(context, "DataBaseUtils-4", e2, false);
                                e2.printStackTrace();
                            }
                        } catch (Exception e3) {
                            Analytics.sendException(context, "DataBaseUtils-4", e3, false);
                            e3.printStackTrace();
                            db.close();
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception e4) {
                Analytics.sendException(context, "DataBaseUtils-4", e4, false);
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            Analytics.sendException(context, "DataBaseUtils-4", e5, false);
            e5.printStackTrace();
        } catch (Throwable th2) {
        }
        // Keys are formatted dates; the map may be empty or partial after errors.
        return logs;
    }

    /**
     * old true sorts by time ascending, false descending; there is no filter, so every row is
     * read.
     */
    public static List<ActivityLog> queryOrderedWorkouts(final Context context, boolean old) {
        List<ActivityLog> logs = new ArrayList();
        WorkoutDbHelper dbHelper = null;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            dbHelper = new WorkoutDbHelper(context);
            db = dbHelper.getReadableDatabase();
            String orderBy = old ? "time asc" : "time desc";
            c = db.query("workout", null, null, null, null, null, orderBy);
            if (c != null) {
                while (c.moveToNext()) {
                    try {
                        int _id = c.getInt(c.getColumnIndex("_id"));
                        long endTime = c.getLong(c.getColumnIndex("date"));
                        int uid = c.getInt(c.getColumnIndex("uid"));
                        String infoStr = c.getString(c.getColumnIndex("info"));
                        JSONArray info = null;
                        // A row without usable info is still added, with a null info array.
                        if (!(infoStr == null || infoStr.equals("") || infoStr.equals("null"))) {
                            info = new JSONArray(infoStr);
                        }
                        logs.add(new ActivityLog(context, _id, uid, endTime, info));
                    } catch (Exception e) {
                        final Exception e2 = e;
                        Analytics.sendException(context, "DataBaseUtils-3", e2, false);
                        e2.printStackTrace();
                    }
                }
            }
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception e3) {
            Analytics.sendException(context, "DataBaseUtils-3", e3, false);
            e3.printStackTrace();
        }
        return logs;
    }
}
