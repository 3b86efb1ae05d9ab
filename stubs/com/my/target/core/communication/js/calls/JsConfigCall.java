// Stand-in for the myTarget SDK class JsConfigCall (the SDK is not served): hands the page new settings.
package com.my.target.core.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsConfigCall extends JsCall {
    public JsConfigCall(JSONObject config) {
        super("setConfig");
        try {
            data.put("config", config);
        } catch (JSONException e) {
            // a JSONObject value always goes in
        }
    }
}
