// Stand-in for the myTarget SDK class JsStringArrayEvent (the SDK is not served): an event with a list of values.
package com.my.target.core.communication.js.events;

public final class JsStringArrayEvent extends JsEvent {
    private final String[] values;

    public JsStringArrayEvent(String name, String[] values) {
        super(name);
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }
}
