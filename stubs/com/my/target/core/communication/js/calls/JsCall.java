// Stand-in for the myTarget SDK class JsCall (the SDK is not served): a call the engine makes on the
// page, sent as {"method": name, "data": {...}}.
package com.my.target.core.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsCall {
    private final String name;
    protected final JSONObject data = new JSONObject();

    protected JsCall(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public JSONObject getJson() throws JSONException {
        return new JSONObject().put("method", name).put("data", data);
    }
}
