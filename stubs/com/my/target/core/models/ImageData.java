// Stand-in for the myTarget SDK type core.models.ImageData (the SDK is not served): the image view of
// a fullscreen banner; implemented by nativeads.models.ImageData.
package com.my.target.core.models;

import android.graphics.Bitmap;

public interface ImageData {
    Bitmap getData();
}
