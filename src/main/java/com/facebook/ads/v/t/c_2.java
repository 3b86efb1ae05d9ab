/*
 * Holds a d_2 and an endpoint string, plus a list of a entries and an int b starting at zero.
 */
package com.facebook.ads.v.t;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public int b = 0;
    public List<a> a = new ArrayList<>();
    public d_2 c;
    public String d;

    public c_2(d_2 session, String endpoint) {
        this.c = session;
        this.d = endpoint;
    }
}
