// Stand-in for the Audience Network SDK's AdError: an error code d and its message.
package com.facebook.ads;

public class AdError {
    public static final AdError a = new AdError(1000, "Network Error");
    public static final AdError b = new AdError(1001, "No Fill");
    public static final AdError c = new AdError(2001, "Internal Error");

    public final int d;
    public final String message;

    public AdError(int code, String message) {
        this.d = code;
        this.message = message;
    }

    /** The public error for an internal one: its code number and its message. */
    public static AdError a(com.facebook.ads.v.c0.c_2 error) {
        return new AdError(error.a.w, error.b);
    }
}
