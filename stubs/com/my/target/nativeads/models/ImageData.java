// Stand-in for the myTarget SDK class nativeads.models.ImageData (the SDK is not served): the one
// concrete image holder, seen by the engines and views as core ImageData and ImageData2.
package com.my.target.nativeads.models;

import android.graphics.Bitmap;

import com.my.target.core.models.BaseImageData;
import com.my.target.core.models.ImageData2;

public final class ImageData extends BaseImageData implements com.my.target.core.models.ImageData, ImageData2 {
    public ImageData(String url, int width, int height) {
        super(url, width, height);
    }

    public Bitmap getBitmap() {
        return getData();
    }
}
