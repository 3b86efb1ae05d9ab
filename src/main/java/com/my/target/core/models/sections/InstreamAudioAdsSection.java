/*
 * A container section holding one AudioSection per entry of AdFormat.FORMATS, each built in the
 * constructor with that entry as its slot id. It refuses banners itself; counting and lookup are
 * delegated to the children.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.my.target.core.enums.AdFormat;
import com.my.target.core.models.banners.BaseBanner;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

public final class InstreamAudioAdsSection extends Section<BaseBanner> {

    private List<AudioSection> audioSections;

    public InstreamAudioAdsSection(@NonNull String sectionId, int priority) {
        super("instreamaudioads", sectionId, priority);
        this.audioSections = new ArrayList<>();
        for (String s : AdFormat.FORMATS) {
            this.audioSections.add(new AudioSection(s));
        }
    }

    /**
     * Both insertBanner and addBanner refuse every banner; banners go into the child AudioSection
     * returned by findBySlotId.
     */
    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        return false;
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        return false;
    }

    @Override
    public final int getBannerCount() {
        int count = 0;
        for (AudioSection audioSection : audioSections) {
            // Null children are skipped, although the constructor adds none.
            if (audioSection != null) {
                count += audioSection.getBannerCount();
            }
        }
        return count;
    }


    public final AudioSection findBySlotId(String slotId) {
        // TextUtils.isEmpty covers both null and the empty string, so either returns null before
        // the loop.
        if (TextUtils.isEmpty(slotId)) {
            return null;
        }

        for (AudioSection audioSection : this.audioSections) {
            if (audioSection != null && slotId.equals(audioSection.getSlotId())) {
                return audioSection;
            }
        }
        return null;
    }

    public final List<AudioSection> getAudioSections() {
        return this.audioSections;
    }

}
