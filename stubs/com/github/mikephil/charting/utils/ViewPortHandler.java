// Stand-in for MPAndroidChart's ViewPortHandler (not served): handed to value formatters; holds nothing here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
