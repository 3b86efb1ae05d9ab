/*
 * Opens the womenfitness.db database at schema version 2 and creates the workout and user tables
 * when the file is first made. Upgrades leave existing tables as they are.
 */
package app.settings2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper {

    public WorkoutDbHelper(Context context) {
        super(context, "womenfitness.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // WorkoutDao reads _id, uid, date, info and time from this table; uid defaults to 0.
        sqLiteDatabase.execSQL("CREATE TABLE workout (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0, date INTEGER, info TEXT, time INTEGER, temp1 TEXT, temp2 TEXT,temp3 TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,info TEXT,time INTEGER,setting TEXT,temp1 TEXT,temp2 TEXT,temp3 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
    }
}
