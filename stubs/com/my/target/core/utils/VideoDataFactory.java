// Stand-in for the myTarget SDK class VideoDataFactory (the SDK is not served): picks the encoding
// whose height is nearest the wanted quality.
package com.my.target.core.utils;

import com.my.target.nativeads.models.VideoData;

import java.util.List;

public final class VideoDataFactory {
    public static VideoData create(List<VideoData> videoDatas, int quality) {
        VideoData best = null;
        for (VideoData videoData : videoDatas) {
            if (best == null || Math.abs(videoData.getHeight() - quality) < Math.abs(best.getHeight() - quality)) {
                best = videoData;
            }
        }
        return best;
    }
}
