// Stand-in for the Audience Network SDK's event database: tokens (token_id, token) and events
// (event_id, token_id, priority, type, time, session_time, session_id, data, attempt), times in
// seconds. Writes take the lock j.
package com.facebook.ads.v.q;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class d_2 extends SQLiteOpenHelper {
    public static final Lock j = new ReentrantLock();
    public static d_2 instance;
    public final Context a;

    public d_2(Context context) {
        super(context.getApplicationContext(), "ads.db", null, 1);
        this.a = context.getApplicationContext();
    }

    /** The database of the application. */
    public static synchronized d_2 get(Context context) {
        if (instance == null || instance.a != context.getApplicationContext()) instance = new d_2(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tokens (token_id TEXT PRIMARY KEY, token TEXT UNIQUE)");
        db.execSQL("CREATE TABLE events (event_id TEXT PRIMARY KEY, token_id TEXT, priority INTEGER, type TEXT,"
                + " time REAL, session_time REAL, session_id TEXT, data TEXT, attempt INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase b() {
        return getWritableDatabase();
    }

    /** Tokens that have events. */
    public Cursor e() {
        return b().rawQuery("SELECT DISTINCT tokens.token_id, tokens.token FROM tokens JOIN events ON events.token_id = tokens.token_id", null);
    }

    public Cursor g() {
        return b().rawQuery("SELECT token_id, token FROM tokens", null);
    }

    public Cursor f() {
        return b().rawQuery("SELECT * FROM events ORDER BY time", null);
    }

    /** The first limit events with their tokens in front: token_id, token, then the event's columns less token_id. */
    public Cursor a(int limit) {
        return b().rawQuery("SELECT tokens.token_id, tokens.token, event_id, priority, type, time, session_time,"
                + " session_id, data, attempt FROM events JOIN tokens ON events.token_id = tokens.token_id"
                + " ORDER BY time LIMIT ?", new String[]{String.valueOf(limit)});
    }

    /** Deletes a stored event; false when it is not stored here. */
    public boolean c(String eventId) {
        j.lock();
        try {
            return b().delete("events", "event_id = ?", new String[]{eventId}) > 0;
        } finally {
            j.unlock();
        }
    }

    /** Stores an event of a token in the current session. */
    public String h(String token, String type, double time, String sessionId, double sessionTime, String data) {
        j.lock();
        try {
            SQLiteDatabase db = b();
            String tokenId;
            try (Cursor c = db.rawQuery("SELECT token_id FROM tokens WHERE token = ?", new String[]{token})) {
                tokenId = c.moveToFirst() ? c.getString(0) : null;
            }
            if (tokenId == null) {
                tokenId = UUID.randomUUID().toString();
                ContentValues t = new ContentValues();
                t.put("token_id", tokenId);
                t.put("token", token);
                db.insert("tokens", null, t);
            }
            String eventId = UUID.randomUUID().toString();
            ContentValues e = new ContentValues();
            e.put("event_id", eventId);
            e.put("token_id", tokenId);
            e.put("priority", 0);
            e.put("type", type);
            e.put("time", time);
            e.put("session_time", sessionTime);
            e.put("session_id", sessionId);
            e.put("data", data);
            db.insert("events", null, e);
            return eventId;
        } finally {
            j.unlock();
        }
    }
}
