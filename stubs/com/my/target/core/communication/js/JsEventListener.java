// Stand-in for the myTarget SDK type JsEventListener (the SDK is not served): a handler of one page event.
package com.my.target.core.communication.js;

import com.my.target.core.communication.js.events.JsEvent;

public interface JsEventListener {
    void onEvent(JsEvent event);
}
