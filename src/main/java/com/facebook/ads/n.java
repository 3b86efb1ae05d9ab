package com.facebook.ads;

/**
 * Marker type adding nothing to f_2.
 */
public interface n extends f_2 {

}
