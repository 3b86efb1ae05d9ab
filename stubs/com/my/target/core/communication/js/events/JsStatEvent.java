// Stand-in for the myTarget SDK class JsStatEvent (the SDK is not served): a stat the page asks to
// send, as its tracking URL.
package com.my.target.core.communication.js.events;

public final class JsStatEvent extends JsEvent {
    private final String stat;

    public JsStatEvent(String name, String stat) {
        super(name);
        this.stat = stat;
    }

    public String getStat() {
        return stat;
    }
}
