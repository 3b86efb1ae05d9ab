package com.facebook.ads;

/**
 * Marker type adding nothing to AdListener.
 */
public interface n extends AdListener {

}
