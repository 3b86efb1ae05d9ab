// Stand-in for the myTarget SDK class JsInitCall (the SDK is not served): hands the page the ad's data.
package com.my.target.core.communication.js.calls;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsInitCall extends JsCall {
    public JsInitCall(JSONObject adData) {
        super("init");
        try {
            data.put("banners", adData);
        } catch (JSONException e) {
            // a JSONObject value always goes in
        }
    }
}
