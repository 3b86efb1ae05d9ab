/*
 * Builds an upload payload of tokens and events from database cursors, merges in events from
 * com.facebook.ads.v.r.d_2, and records the result codes that come back. b() reads rows through
 * the held com.facebook.ads.v.q.d_2 instance, converts them with c, f or h, and merges the stored
 * events by time with a. Both cursors are closed on every exit. d and g raise an event's attempt
 * count, either in the static map d_2.d or in the events table under the static lock j. e walks
 * the response codes, calls d for codes 1000 to 1999, and adds other handled ids to the static
 * collection d_2.c, which d later consults.
 */
package com.facebook.ads.v.y;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.ads.util.AdLogger;

public class g_2 implements b_2.b_3 {

    /**
     * Source of every cursor read in b(), and its b() result takes the attempt update in d.
     */
    public com.facebook.ads.v.q.d_2 b;
    public Context a_4;

    public g_2(Context context, com.facebook.ads.v.q.d_2 db) {
        this.a_4 = context;
        this.b = db;
    }

    /**
     * Returns an object with "events" and, when read, "tokens", or null when no events were
     * gathered or any JSON step fails; a malformed event data string in f or h also ends in null.
     */
    public JSONObject b() {
        Cursor tokenCursor = null;
        Cursor eventCursor = null;
        try {
            // A positive value caps the batch; the default -1 and any value at or below zero take
            // the uncapped branch with separate token and event queries.
            int limit = com.facebook.ads.v.x.a.g(a_4).a("unified_logging_event_limit", -1);
            JSONObject tokenData = null;
            JSONArray eventData = null;

            if (limit > 0) {
                // tokenCursor is opened here so that finally can close it, but its rows are not
                // read in this branch.
                tokenCursor = b.e();
                eventCursor = b.a(limit);
                // Both the tokens and the events are read from the event rows
                if (eventCursor.getCount() > 0) {
                    tokenData = c(eventCursor);
                    // c leaves the cursor after the last row, so h rewinds it before reading the
                    // same rows again as events.
                    eventData = h(eventCursor);
                }
            } else {
                tokenCursor = b.g();
                eventCursor = b.f();
                // Both queries must return rows, otherwise tokenData and eventData stay null and
                // only stored events can still fill the payload.
                if (tokenCursor.getCount() > 0 && eventCursor.getCount() > 0) {
                    tokenData = c(tokenCursor);
                    eventData = f(eventCursor);
                }
            }

            // Counts database events so the uncapped merge can keep every event from both lists.
            int memCount = 0;

            if (com.facebook.ads.v.x.a.f(a_4)) {
                JSONArray storedEvents = com.facebook.ads.v.r.d_2.b(a_4, limit > 0 ? limit : -1);
                int storedEventsLength = storedEvents.length();
                if (storedEventsLength > 0) {
                    // When eventData is null, a returns the stored events as is and does not cap
                    // them. Otherwise the stored events are list A and go first on equal times.
                    // The cap is the limit or the sum of both lengths, e.g. 3 database plus 2
                    // stored gives 5.
                    if (eventData != null) {
                        memCount = eventData.length();
                    }

                    // Merge both lists by time
                    eventData = a(storedEvents, eventData, limit > 0 ? limit : memCount
                            + storedEventsLength);
                }
            }

            // Without events there is no payload
            if (eventData != null) {
                JSONObject payload = new JSONObject();
                if (tokenData != null) {
                    payload.put("tokens", tokenData);
                }
                payload.put("events", eventData);
                return payload;
            } else {
                return null;
            }
        } catch (JSONException e) {
            // A JSON failure anywhere returns null for the whole batch, never a partial payload.
            return null;
        } finally {
            if (tokenCursor != null) {
                tokenCursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * Merges two lists in ascending "time" order, keeping at most lim events. Entries that are not
     * objects or lack a numeric time are skipped and do not count toward lim. Example: a with
     * times 1,4 and b with 2,3 and lim 3 give 1,2,3, and 4 is dropped.
     */
    public static JSONArray a(JSONArray a, JSONArray b, int lim) {
        // A null side returns the other array unchanged, without applying lim.
        if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        }

        int alen = a.length();
        int blen = b.length();

        int ai = 0;
        int bi = 0;
        JSONArray mergedArray = new JSONArray();

        JSONObject nextA = null;
        double nextATime = Double.MAX_VALUE;

        JSONObject nextB = null;
        double nextBTime = Double.MAX_VALUE;

        while (ai < alen || bi < blen) {
            // A lim at or below zero on entry yields an empty array.
            if (lim <= 0) {
                break;
            }
            // Get next time stamps from A or B only if it was added
            if (ai < alen && nextA == null) {
                nextATime = Double.MAX_VALUE;
                try {
                    nextA = a.getJSONObject(ai);
                    nextATime = nextA.getDouble("time");
                } catch (JSONException je) {
                    nextA = null;
                    // Event is broken somehow, lets ignore it
                }
                ai++;
            }

            if (bi < blen && nextB == null) {
                nextBTime = Double.MAX_VALUE;
                try {
                    nextB = b.getJSONObject(bi);
                    nextBTime = nextB.getDouble("time");
                } catch (JSONException je) {
                    nextB = null;
                    // Event is broken somehow, lets ignore it
                }
                bi++;
            }

            // If neither A nor B gave a usable event, continue the loop
            // without using up the limit
            if ((nextA == null && nextB == null)) {
                continue;
            }

            // b is taken only when strictly earlier, so a wins ties.
            if (nextA == null || (nextB != null && nextBTime < nextATime)) {
                mergedArray.put(nextB);
                nextB = null;
                nextBTime = Double.MAX_VALUE;
            } else {
                mergedArray.put(nextA);
                nextA = null;
                nextATime = Double.MAX_VALUE;
            }
            lim--;
        }

        // After the loop at most one loaded event is still pending, because every iteration that
        // holds an event puts one; it is added only while the cap allows.
        if (lim > 0) {
            if (nextA != null) {
                mergedArray.put(nextA);
            } else if (nextB != null) {
                mergedArray.put(nextB);
            }
        }
        return mergedArray;
    }

    /**
     * Maps column 0 to column 1 for each row. A repeated key keeps the last row's value, so event
     * rows sharing a token give one entry.
     */
    public final JSONObject c(Cursor cursor) throws JSONException {
        JSONObject tokenData = new JSONObject();
        while (cursor.moveToNext()) {
            tokenData.put(cursor.getString(0), cursor.getString(1));
        }
        return tokenData;
    }

    /**
     * Column layout: 0 id, 1 token id, 3 type, 4 time, 5 session time, 6 session id, 7 data JSON
     * text, 8 attempt; column 2 is not read. A null data column becomes an empty object, while
     * malformed text throws.
     */
    public final JSONArray f(Cursor cursor) throws JSONException {
        JSONArray events = new JSONArray();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            JSONObject data = new JSONObject();
            data.put("id", cursor.getString(0));
            data.put("token_id", cursor.getString(1));
            data.put("type", cursor.getString(3));
            data.put("time", AdLogger.formatTime(cursor.getDouble(4)));
            data.put("session_time", AdLogger.formatTime(cursor.getDouble(5)));
            data.put("session_id", cursor.getString(6));
            String eventDataString = cursor.getString(7);
            data.put("data", eventDataString != null ? new JSONObject(eventDataString)
                    : new JSONObject());
            data.put("attempt", cursor.getString(8));
            events.put(data);
        }
        return events;
    }

    // Reads event rows whose columns start with the token fields
    public final JSONArray h(Cursor cursor) throws JSONException {
        // Same fields as f shifted by one: token id in 0, id in 2, type in 4 through attempt in 9;
        // column 1 is the token value that c reads.
        JSONArray events = new JSONArray();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            JSONObject data = new JSONObject();
            data.put("id", cursor.getString(2));
            data.put("token_id", cursor.getString(0));
            data.put("type", cursor.getString(4));
            data.put("time", AdLogger.formatTime(cursor.getDouble(5)));
            data.put("session_time", AdLogger.formatTime(cursor.getDouble(6)));
            data.put("session_id", cursor.getString(7));
            String eventDataString = cursor.getString(8);
            data.put("data", eventDataString != null ? new JSONObject(eventDataString)
                    : new JSONObject());
            data.put("attempt", cursor.getString(9));
            events.put(data);
        }
        return events;
    }

    /**
     * Raises the attempt count for one event id. Ids found in d_2.c or d_2.d are counted in the
     * map, starting at 1 when the map has no entry yet. Other ids get attempt+1 in the events
     * table, and an id with no row changes nothing.
     */
    public final void d(final String eventId) {
        // If it is a mem event
        if (com.facebook.ads.v.r.d_2.c.contains(eventId)
                || com.facebook.ads.v.r.d_2.d.containsKey(eventId)) {
            Integer c = com.facebook.ads.v.r.d_2.d.get(eventId);
            if (c == null) {
                com.facebook.ads.v.r.d_2.d.put(eventId, 1);
            } else {
                com.facebook.ads.v.r.d_2.d.remove(eventId);
                com.facebook.ads.v.r.d_2.d.put(eventId, c + 1);
            }
        } else {
            // Its a database event
            com.facebook.ads.v.q.d_2.j.lock();
            try {
                // eventId is bound as a parameter, so its text never alters the statement.
                b.b().execSQL("UPDATE events SET attempt=attempt+1 WHERE event_id=?", new String[]{eventId});
            } catch (SQLiteException e) {
                // The attempt count stays unchanged
            } finally {
                // The unlock is reached however execSQL ends.
                com.facebook.ads.v.q.d_2.j.unlock();
            }
        }
    }


    /**
     * Calls d for each entry's "id"; an entry that is not an object or has no id is skipped, and
     * the rest are still processed.
     */
    public void g(final JSONArray eventIds) {
        int len = eventIds.length();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject eventId = eventIds.getJSONObject(i);
                d(eventId.getString("id"));
            } catch (JSONException e) {
                // The event was formatted incorrectly, discard this event
            }
        }
    }

    /**
     * Handles the result codes received for a batch of events.
     *
     * @param receivedEventIds - array of received event ids and their codes
     * @return false if any event got a code from 1000 to 1999
     */
    public boolean e(final JSONArray receivedEventIds) {
        // When com.facebook.ads.v.x.a.f returns false, codes 1 and 2000 to 2999 leave both d_2
        // collections untouched.
        boolean isPushEventLoggingDisable = !com.facebook.ads.v.x.a.f(a_4);
        boolean shouldSendImmediately = true;
        for (int i = 0; i < receivedEventIds.length(); i++) {
            try {
                JSONObject eventId = receivedEventIds.getJSONObject(i);
                String id = eventId.getString("id");
                int code = eventId.getInt("code");
                // Code 1 and codes 2000 to 2999 are handled alike: unless b.c(id) is true or the
                // flag above is set, the id leaves the attempt map and is added to d_2.c.
                if (code == 1) {
                    if (b.c(id) || isPushEventLoggingDisable) {
                        continue;
                    }
                    if (com.facebook.ads.v.r.d_2.d.containsKey(id)) {
                        com.facebook.ads.v.r.d_2.d.remove(id);
                    }
                } else if (code >= 1000 && code < 2000) {
                    // Increase the attempt count
                    shouldSendImmediately = false;
                    d(id);
                    continue;
                } else if (code >= 2000 && code < 3000) {
                    if (!b.c(id) && !isPushEventLoggingDisable) {
                        if (com.facebook.ads.v.r.d_2.d.containsKey(id)) {
                            com.facebook.ads.v.r.d_2.d.remove(id);
                        }
                    } else {
                        continue;
                    }
                } else {
                    // Codes outside 1 and 1000 to 2999 are ignored.
                    continue;
                }
                com.facebook.ads.v.r.d_2.c.add(id);
            } catch (JSONException e) {
                //Event was formatted incorrectly, discard that event
            }
        }
        return shouldSendImmediately;
    }

}
