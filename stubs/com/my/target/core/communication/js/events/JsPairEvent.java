// Stand-in for the myTarget SDK class JsPairEvent (the SDK is not served): an event with two values.
package com.my.target.core.communication.js.events;

public final class JsPairEvent extends JsEvent {
    private final String first;
    private final String second;

    public JsPairEvent(String name, String first, String second) {
        super(name);
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
