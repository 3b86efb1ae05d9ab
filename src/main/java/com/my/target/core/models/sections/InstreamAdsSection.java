/*
 * A container section holding one VideoSection per entry of AdFormat.FORMATS, each created in the
 * constructor with that entry as its slot id. It takes no banners itself; counts and lookups go to
 * the child sections.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;

import com.my.target.core.enums.AdFormat;
import com.my.target.core.models.banners.BaseBanner;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

public final class InstreamAdsSection extends Section<BaseBanner> {

    private List<VideoSection> videoSections;

    public InstreamAdsSection(@NonNull String sectionId, int priority) {
        super("instreamads", sectionId, priority);
        this.videoSections = new ArrayList<>();
        for (String s : AdFormat.FORMATS) {
            this.videoSections.add(new VideoSection(s));
        }
    }

    /**
     * Both add methods refuse every banner; banners belong in a child VideoSection found through
     * findBySlotId.
     */
    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        return false;
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        return false;
    }

    /**
     * Sums the children's counts instead of the inherited counter, which nothing here raises.
     */
    @Override
    public final int getBannerCount() {
        int count = 0;
        for (VideoSection videoSection : videoSections) {
            count += videoSection.getBannerCount();
        }
        return count;
    }


    public final VideoSection findBySlotId(String slotId) {
        for (VideoSection videoSection : this.videoSections) {
            // A null slotId matches nothing and yields null; otherwise the first child with an
            // equal slot id is returned.
            if (slotId != null && slotId.equals(videoSection.getSlotId())) {
                return videoSection;
            }
        }
        return null;
    }

    public final List<VideoSection> getVideoSections() {
        return this.videoSections;
    }


}
