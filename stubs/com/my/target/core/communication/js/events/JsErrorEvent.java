// Stand-in for the myTarget SDK class JsErrorEvent (the SDK is not served): a page error and its message.
package com.my.target.core.communication.js.events;

public final class JsErrorEvent extends JsEvent {
    private final String message;

    public JsErrorEvent(String name, String message) {
        super(name);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
