// Stand-in for the myTarget SDK class JsSizeCall (the SDK is not served): starts the ad in the given
// format and screen orientation (Configuration.ORIENTATION_*).
package com.my.target.core.communication.js.calls;

import org.json.JSONException;

public final class JsSizeCall extends JsCall {
    public JsSizeCall(String format, int orientation) {
        super("start");
        try {
            data.put("format", format).put("orientation", orientation == 2 ? "landscape" : "portrait");
        } catch (JSONException e) {
            // string values always go in
        }
    }
}
