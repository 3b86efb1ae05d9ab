/*
 * Exception that carries a code of type a and the message, with an optional cause passed to the
 * superclass.
 */
package com.facebook.ads.v.c0;

public class d_2 extends Exception {
    public final a a;
    public final String b;

    public d_2(a errorCode, String message) {
        super(message, null);
        this.a = errorCode;
        this.b = message;
    }

    public d_2(a errorCode, String message, Throwable cause) {
        super(message, cause);
        this.a = errorCode;
        this.b = message;
    }
}
