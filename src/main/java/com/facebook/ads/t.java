/*
 * Enum with three constants, DEFAULT, ON and OFF, and no fields or methods.
 */
package com.facebook.ads;

public enum t {
    DEFAULT,
    ON,
    OFF
}
