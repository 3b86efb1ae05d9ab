/*
 * A video slot section with two ad-item queues and a VideoConfig besides the inherited banner
 * list. Banners are accepted by type string and id, with an optional clamped insert position.
 * addItem sends priority items to the priority queue and other queueable ones to the regular
 * queue. pollNext takes only from the regular queue, first in, first out.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.AdItem;
import com.my.target.core.models.VideoConfig;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.VideoBanner;

import java.util.ArrayList;

public final class VideoSection extends Section<VideoBanner> {

    private ArrayList<AdItem> queue;
    private ArrayList<AdItem> priorityQueue;
    @NonNull
    private final VideoConfig config;

    public VideoSection(@NonNull String slotId) {
        super("video", slotId, 0);
        this.queue = new ArrayList<>();
        this.priorityQueue = new ArrayList<>();
        this.config = new VideoConfig();
    }

    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        // Only video and statistics types pass, but the banner is then cast to VideoBanner, so
        // callers must pass VideoBanner instances.
        if (!"video".equals(banner.getType()) && !"statistics".equals(banner.getType())) {
            return false;
        }

        if (getBanner(banner.getId()) != null) {
            return false;
        }

        // An index past the end is clamped: with 2 banners, index 5 becomes 2 and appends. A
        // negative index is not clamped, and ArrayList.add throws for it.
        if (index > this.banners.size()) {
            index = this.banners.size();
        }

        this.banners.add(index, (VideoBanner) banner);
        this.bannerCount++;
        return true;
    }

    @Override
    public final boolean addBanner(@NonNull final Banner banner) {
        if (!"video".equals(banner.getType()) && !"statistics".equals(banner.getType())) {
            return false;
        }

        if (getBanner(banner.getId()) != null) {
            return false;
        }

        this.banners.add((VideoBanner) banner);
        this.bannerCount++;
        return true;
    }

    public final boolean addItem(@NonNull AdItem adItem) {
        ArrayList<AdItem> targetQueue;
        // A priority item goes to the priority queue unless already there, then falls back to the
        // regular queue if queueable and absent. The same priority item can therefore sit in both
        // queues, and a third add returns false.
        if (adItem.isPriority() && !this.priorityQueue.contains(adItem)) {
            targetQueue = this.priorityQueue;
        } else {
            if (!adItem.isQueueable() || this.queue.contains(adItem)) {
                return false;
            }
            targetQueue = this.queue;
        }


        targetQueue.add(adItem);
        return true;
    }

    @NonNull
    public final ArrayList<AdItem> getQueue() {
        return this.queue;
    }

    @NonNull
    public final ArrayList<AdItem> getPriorityQueue() {
        return this.priorityQueue;
    }

    @NonNull
    public final VideoConfig getConfig() {
        return this.config;
    }

    @Nullable
    public final AdItem pollNext() {
        // Only the regular queue is drained; an empty queue returns null, even when the priority
        // queue holds items.
        if (!this.queue.isEmpty()) {
            return this.queue.remove(0);
        }
        return null;
    }


}
