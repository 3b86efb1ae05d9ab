package app.core;

import e.e.d.m.i_2;

public class EventReporter {

    public static EventReporter instance;

    public static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * Null and empty names are skipped, and any exception from sending is printed rather than
     * thrown to the caller.
     */
    public void reportEvent(String event) {
        try {
            if (event != null && !event.equals("")) {
                i_2.a().b(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
