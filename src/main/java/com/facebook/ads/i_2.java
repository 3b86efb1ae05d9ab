package com.facebook.ads;

/**
 * Marker type adding nothing to f_2.
 */
public interface i_2 extends f_2 {

}
