// Stand-in for the Audience Network SDK's event subscriber: b gets each event of kind a().
package com.facebook.ads.v.v;

public abstract class e_2 {
    public abstract String a();

    public abstract void b(c_2 event);
}
