// Stand-in for Google Mobile Ads (play-services-ads, not served): a loaded native ad, made on this
// machine: plain texts and solid colour images.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class NativeAd {

    final AdListener adListener;
    private final String adUnitId;
    private boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * These return fixed texts and solid colour images, where the SDK returns the served ad's own
     * assets; after destroy() they become null or empty.
     */
    public String getHeadline() {
        return destroyed ? null : "Ad";
    }

    public String getBody() {
        return destroyed ? null : "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public Image getIcon() {
        return destroyed ? null : new Image(Color.rgb(66, 133, 244));
    }

    public List<Image> getImages() {
        return destroyed ? Collections.emptyList() : Collections.singletonList(new Image(Color.rgb(255, 152, 0)));
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }
}
