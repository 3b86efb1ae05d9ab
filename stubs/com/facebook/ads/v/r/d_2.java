// Stand-in for the Audience Network SDK's events kept outside the database (crash reports), one
// JSON object a line in the app's files, since they are written while the process dies. c holds the
// ids the event log has taken, d the upload attempts of the others.
package com.facebook.ads.v.r;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class d_2 {
    public static final Set<String> c = Collections.synchronizedSet(new HashSet<String>());
    public static final Map<String, Integer> d = new ConcurrentHashMap<>();

    public static File file(Context context) {
        return new File(context.getFilesDir(), "adnw_events");
    }

    /** Keeps an event. */
    public static synchronized void a(Context context, JSONObject event) {
        try (FileWriter out = new FileWriter(file(context), true)) {
            out.write(event.toString() + "\n");
        } catch (Exception e) {
            // the event is lost
        }
    }

    /** The kept events not yet taken, with their attempts; at most limit of them unless limit is -1. */
    public static synchronized JSONArray b(Context context, int limit) {
        JSONArray events = new JSONArray();
        try {
            if (!file(context).exists()) return events;
            for (String line : Files.readAllLines(file(context).toPath(), StandardCharsets.UTF_8)) {
                if (limit != -1 && events.length() >= limit) break;
                if (line.isEmpty()) continue;
                JSONObject event = new JSONObject(line);
                String id = event.getString("id");
                if (c.contains(id)) continue;
                event.put("attempt", String.valueOf(d.containsKey(id) ? d.get(id) : 0));
                events.put(event);
            }
        } catch (Exception e) {
            // unreadable events are left out
        }
        return events;
    }
}
