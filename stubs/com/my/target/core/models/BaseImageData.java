// Stand-in for the myTarget SDK class BaseImageData (the SDK is not served): an image of an ad, its
// URL, size and, once loaded, its bitmap.
package com.my.target.core.models;

import android.graphics.Bitmap;

public class BaseImageData {
    private final String url;
    private int width;
    private int height;
    private Bitmap data;

    public BaseImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getData() {
        return data;
    }

    /** A loaded bitmap also gives the size where none was known. */
    public void setData(Bitmap data) {
        this.data = data;
        if (data != null && (width == 0 || height == 0)) {
            width = data.getWidth();
            height = data.getHeight();
        }
    }
}
