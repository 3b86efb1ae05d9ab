/*
 * Opens the SQLite database sevenmins_userstats.db at version 1 and creates its single user_stats
 * table on first open. feel defaults to -1, and the upgrade step is empty, so a higher version
 * changes no table.
 */
package app.settings2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatsDbHelper extends SQLiteOpenHelper {
    public StatsDbHelper(Context context) {
        super(context, "sevenmins_userstats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE user_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,date INTEGER,weight REAL DEFAULT 0,height REAL DEFAULT 0,feel INTEGER DEFAULT -1,note TEXT,temp1 TEXT,temp2 TEXT,temp3 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
