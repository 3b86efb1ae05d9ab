// Stand-in for the myTarget SDK class JsEventParser (the SDK is not served): the page sends events as
// console messages "adman://onEvent,{"event": name, "data": [strings]}"; anything else is no event.
package com.my.target.core.communication.js;

import android.webkit.ConsoleMessage;

import com.my.target.core.communication.js.events.JsErrorEvent;
import com.my.target.core.communication.js.events.JsEvent;
import com.my.target.core.communication.js.events.JsPairEvent;
import com.my.target.core.communication.js.events.JsStatEvent;
import com.my.target.core.communication.js.events.JsStringArrayEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsEventParser {
    private static final String PREFIX = "adman://onEvent,";

    public static JsEvent parse(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        if (message == null || !message.startsWith(PREFIX)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message.substring(PREFIX.length()));
            String name = json.getString("event");
            JSONArray array = json.optJSONArray("data");
            String[] data = new String[array == null ? 0 : array.length()];
            for (int i = 0; i < data.length; i++) {
                data[i] = array.getString(i);
            }
            switch (name) {
                case "onError":
                case "onAdError":
                    return new JsErrorEvent(name, data.length > 0 ? data[0] : null);
                case "onAdClick":
                    return new JsPairEvent(name, data.length > 0 ? data[0] : null, data.length > 1 ? data[1] : null);
                case "onStat":
                    return new JsStatEvent(name, data.length > 0 ? data[0] : null);
                case "onAdStart":
                    return new JsStringArrayEvent(name, data);
                default:
                    return new JsEvent(name);
            }
        } catch (JSONException e) {
            return null;
        }
    }
}
