/*
 * Holds a SparseArray that maps int keys to int arrays and starts empty.
 */
package com.facebook.ads.v.g0.m;

import android.util.SparseArray;

public class a {

  public final SparseArray<int[]> a = new SparseArray<>();
}
