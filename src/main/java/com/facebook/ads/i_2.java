package com.facebook.ads;

/**
 * Marker type adding nothing to AdListener.
 */
public interface i_2 extends AdListener {

}
