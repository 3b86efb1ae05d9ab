// Stand-in for the myTarget SDK class JsEvent (the SDK is not served): an event the ad page sent.
package com.my.target.core.communication.js.events;

public class JsEvent {
    private final String name;

    public JsEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
