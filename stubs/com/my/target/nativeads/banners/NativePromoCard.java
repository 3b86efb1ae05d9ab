// Stand-in for the myTarget SDK type NativePromoCard (the SDK is not served): a card of a promo banner.
package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

public interface NativePromoCard {
    String getTitle();

    String getDescription();

    ImageData getImage();
}
