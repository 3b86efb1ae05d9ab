// Stand-in for the myTarget SDK class VideoData (the SDK is not served): one encoding of a banner's
// video, its URL and frame size.
package com.my.target.nativeads.models;

public final class VideoData {
    private final String url;
    private final int width;
    private final int height;

    public VideoData(String url, int width, int height) {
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
}
