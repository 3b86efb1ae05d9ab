// Stand-in for the myTarget SDK type ImageData2 (the SDK is not served): the image view of a promo
// banner; implemented by nativeads.models.ImageData.
package com.my.target.core.models;

import android.graphics.Bitmap;

public interface ImageData2 {
    Bitmap getData();

    int getWidth();

    int getHeight();
}
