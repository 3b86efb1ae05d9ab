// Stand-in for the myTarget SDK class JsNamedCall (the SDK is not served): a call with no data (pause, resume, stop).
package com.my.target.core.communication.js.calls;

public final class JsNamedCall extends JsCall {
    public JsNamedCall(String name) {
        super(name);
    }
}
