// Stand-in for the Audience Network SDK's event bus of a video view.
package com.facebook.ads.v.v;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<e_2> a = new ArrayList<>();

    /** Subscribes. */
    public void c(e_2... subscribers) {
        for (e_2 s : subscribers) {
            if (!a.contains(s)) a.add(s);
        }
    }

    /** Unsubscribes. */
    public void f(e_2... subscribers) {
        for (e_2 s : subscribers) {
            a.remove(s);
        }
    }

    /** Hands the event to every subscriber of its kind. */
    public void b(c_2 event) {
        for (e_2 s : new ArrayList<>(a)) {
            if (s.a().equals(event.a)) s.b(event);
        }
    }
}
