/*
 * Static helpers that store and read per-date body measurements in the user_stats table. Each call
 * builds its own StatsDbHelper and opens the database itself, so no connection is shared between
 * calls. saveStats and saveWeight look up a row by exact date and either update it or insert a new
 * one. getWeightHistory returns a date range, and getLatestWeight returns the weight of the newest
 * date. Failures are caught and turned into false, 0 or a shorter list instead of being thrown.
 */
package app.settings2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.Measurement;
import app.util.TimeUtils;

public class UserStatsDao {
    /**
     * Saves weight and height for the date. If exactly one row has that date it is updated, with
     * feel reset to -1 and note cleared; otherwise a new row is inserted. Returns whether the
     * write succeeded.
     */
    public static boolean saveStats(Context context, long date, double weight, double height) {
        StatsDbHelper statsDbHelper;
        try {
            statsDbHelper = new StatsDbHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
            // A construction failure returns false before any database is touched.
            return false;
        } catch (Throwable th) {
            return false;
        }
        try {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = statsDbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                statsDbHelper.close();
                return false;
            }
            Cursor query;
            try {
                // The date is matched by exact value, so two different long values for the same
                // day never find each other's row.
                query = writableDatabase.query("user_stats", null, "date = ?", new String[]{String.valueOf(date)}, null, null, null);
            } catch (Exception e) {
                return false;
            }
            try {
                // Only a single match is updated. With no row, or with two rows for the date,
                // control falls through to the insert and a further row is added.
                if (query != null && query.getCount() == 1 && query.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("weight", Double.valueOf(weight));
                    contentValues.put("height", Double.valueOf(height));
                    contentValues.put("feel", (Integer) (-1));
                    contentValues.put("note", "");
                    long update = writableDatabase.update("user_stats", contentValues, "_id = ?", new String[]{String.valueOf(query.getInt(query.getColumnIndex("_id")))});
                    query.close();
                    writableDatabase.close();
                    statsDbHelper.close();
                    return update != -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // a row that could not be updated falls through to an insert
            try {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("date", Long.valueOf(date));
                contentValues2.put("weight", Double.valueOf(weight));
                contentValues2.put("height", Double.valueOf(height));
                contentValues2.put("feel", (Integer) (-1));
                contentValues2.put("note", "");
                long insert = writableDatabase.insert("user_stats", null, contentValues2);
                writableDatabase.close();
                statsDbHelper.close();
                // insert returns -1 on failure, so any new row id counts as success.
                return insert != -1;
            } catch (Exception e) {
                return false;
            }
        } catch (Throwable th) {
            statsDbHelper.close();
            return false;
        }
    }

    /**
     * Returns date and weight rows with date between from and to inclusive, in ascending date order.
     * The height slot of each Measurement is filled with 0. Any failure yields the rows collected
     * so far, possibly none.
     */
    public static List<Measurement> getWeightHistory(Context context, long from, long to) {
        ArrayList<Measurement> arrayList = new ArrayList<>();
        try {
            StatsDbHelper statsDbHelper = new StatsDbHelper(context);
            SQLiteDatabase sQLiteDatabase = null;
            try {
                // If opening fails the handle stays null, so the query below throws and its catch
                // leaves the list empty.
                sQLiteDatabase = statsDbHelper.getReadableDatabase();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Throwable th) {
                    statsDbHelper.close();
                }
            }
            try {
                // Both bounds are inclusive, so with from equal to to, only rows whose date is
                // exactly that value are returned.
                Cursor query = sQLiteDatabase.query("user_stats", new String[]{"date", "weight"}, "date >= ? and date <= ?", new String[]{String.valueOf(from), String.valueOf(to)}, null, null, "date asc");
                if (query != null) {
                    while (query.moveToNext()) {
                        try {
                            // A row that fails to read is skipped and the loop goes on, so one bad
                            // row does not lose the others.
                            arrayList.add(new Measurement(0.0d, query.getDouble(query.getColumnIndex("weight")), query.getLong(query.getColumnIndex("date"))));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                if (query != null) {
                    query.close();
                }
                sQLiteDatabase.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns the weight of the row with the largest date, or 0 when the table is empty or any
     * step fails.
     */
    public static double getLatestWeight(Context context) {
        TimeUtils.formatTime(System.currentTimeMillis());
        SQLiteDatabase sQLiteDatabase = null;
        double d = 0.0d;
        StatsDbHelper statsDbHelper;
        try {
            statsDbHelper = new StatsDbHelper(context);
        } catch (Throwable th) {
            // Failing to construct the helper returns the initial 0.
            return d;
        }
        try {
            sQLiteDatabase = statsDbHelper.getWritableDatabase();
        } catch (Exception e2) {
            // If opening fails the handle stays null, so the query below throws and the method
            // returns 0 from its catch.
            e2.printStackTrace();
        } catch (Throwable th) {
        }
        try {
            // Every row is fetched sorted newest first and only the first is read, so among rows
            // with equal dates this query does not fix which one is picked.
            Cursor query = sQLiteDatabase.query("user_stats", null, null, null, null, null, "date desc");
            if (query != null) {
                try {
                    if (query.getCount() >= 1 && query.moveToNext()) {
                        d = query.getDouble(query.getColumnIndex("weight"));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    query.close();
                    sQLiteDatabase.close();
                }
            }
            if (query != null) {
                query.close();
            }
            sQLiteDatabase.close();
            return d;
        } catch (Exception e4) {
            e4.printStackTrace();
            return d;
        } catch (Throwable th) {
            return d;
        }
    }

    /**
     * Same update-or-insert pattern as saveStats, but only weight is written.
     */
    public static boolean saveWeight(Context context, long j, double d) {
        try {
            StatsDbHelper statsDbHelper = new StatsDbHelper(context);
            SQLiteDatabase writableDatabase = statsDbHelper.getWritableDatabase();
            // Helper, database or query failures all go straight to the outer catch and return
            // false.
            Cursor query = writableDatabase.query("user_stats", null, "date = ?", new String[]{String.valueOf(j)}, null, null, null);
            try {
                // On update only weight changes, while height, feel and note keep their stored
                // values, unlike saveStats.
                if (query != null && query.getCount() == 1 && query.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("weight", Double.valueOf(d));
                    long update = writableDatabase.update("user_stats", contentValues, "_id = ?", new String[]{String.valueOf(query.getInt(query.getColumnIndex("_id")))});
                    query.close();
                    writableDatabase.close();
                    statsDbHelper.close();
                    return update != -1;
                }
            } catch (Exception e) {
                // After this cleanup the insert below runs on a closed database. That throws, and
                // the outer catch returns false.
                e.printStackTrace();
                query.close();
                writableDatabase.close();
                statsDbHelper.close();
            }
            // The insert sets only date and weight, so the schema defaults give height 0 and feel
            // -1, and note stays null.
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("date", Long.valueOf(j));
            contentValues2.put("weight", Double.valueOf(d));
            long insert = writableDatabase.insert("user_stats", null, contentValues2);
            writableDatabase.close();
            statsDbHelper.close();
            return insert != -1;

        } catch (Throwable th) {
            return false;
        }
    }
}
