// Stand-in for the myTarget SDK class JsBridge (the SDK is not served): hands each page event to the
// listener registered for its name.
package com.my.target.core.communication.js;

import com.my.target.core.Logger;
import com.my.target.core.communication.js.events.JsEvent;

import java.util.HashMap;
import java.util.Map;

public final class JsBridge {
    private final Map<String, JsEventListener> listeners = new HashMap<>();

    public void register(String name, JsEventListener listener) {
        listeners.put(name, listener);
    }

    public void dispatch(JsEvent event) {
        JsEventListener listener = listeners.get(event.getName());
        if (listener != null) {
            listener.onEvent(event);
        } else {
            Logger.logDebug("no listener for js event " + event.getName());
        }
    }

    public void destroy() {
        listeners.clear();
    }
}
