// Stand-in for the Audience Network SDK's action of an fbad:// command; c runs it.
package com.facebook.ads.v.l;

public abstract class a {
    public abstract void c();
}
