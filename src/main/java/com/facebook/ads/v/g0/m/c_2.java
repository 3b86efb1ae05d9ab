/*
 * Declares an empty public class with no fields or methods.
 */
package com.facebook.ads.v.g0.m;

public class c_2 {}
