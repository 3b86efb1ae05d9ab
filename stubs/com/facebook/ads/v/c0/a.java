// Stand-in for the Audience Network SDK's internal error codes: number w, default message x.
package com.facebook.ads.v.c0;

public enum a {
    UNKNOWN_ERROR(-1, "Unknown error"),
    NETWORK_ERROR(1000, "Network Error"),
    NO_FILL(1001, "No Fill"),
    INTERNAL_ERROR(2001, "Internal Error"),
    NO_ADAPTER_ON_LOAD(2002, "No adapter on load"),
    LOAD_TIMEOUT(2003, "Ad request timed out");

    public final int w;
    public final String x;

    a(int code, String message) {
        this.w = code;
        this.x = message;
    }

    /** The code with number code, or fallback when none has it. */
    public static a fromCode(int code, a fallback) {
        for (a error : values()) {
            if (error.w == code) {
                return error;
            }
        }
        return fallback;
    }
}
