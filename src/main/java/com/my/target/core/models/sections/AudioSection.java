/*
 * An audio slot section with two ad-item queues and an audio controller besides the inherited
 * banner list. Banners are accepted by type string and id. addItem sends priority items to the
 * priority queue and other queueable ones to the regular queue. pollNext takes only from the
 * regular queue, in insertion order.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.AdItem;
import com.my.target.core.models.AudioController;
import com.my.target.core.models.banners.AudioBanner;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;

public final class AudioSection extends Section<AudioBanner> {

    private ArrayList<AdItem> queue;
    private ArrayList<AdItem> priorityQueue;
    private final AudioController controller;

    public AudioSection(@NonNull String type) {
        super("audio", type, 0);
        this.queue = new ArrayList<>();
        this.priorityQueue = new ArrayList<>();
        this.controller = new AudioController();
    }

    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        // Filters on the type string rather than the class, yet the banner is cast to AudioBanner
        // below, so callers must pass AudioBanner instances.
        if (!"audio".equals(banner.getType()) && !"statistics".equals(banner.getType())) {
            return false;
        }

        if (getBanner(banner.getId()) != null) {
            return false;
        }

        // An index past the end is clamped to append: with 3 banners, index 10 becomes 3. A
        // negative index is not clamped, and ArrayList.add throws for it.
        if (index > this.banners.size()) {
            index = this.banners.size();
        }

        this.banners.add(index, (AudioBanner) banner);
        this.bannerCount++;
        return true;
    }

    @Override
    public final boolean addBanner(@NonNull final Banner banner) {
        if (!"audio".equals(banner.getType()) && !"statistics".equals(banner.getType())) {
            return false;
        }

        if (getBanner(banner.getId()) != null) {
            return false;
        }

        this.banners.add((AudioBanner) banner);
        this.bannerCount++;
        return true;
    }

    public final boolean addItem(@NonNull AdItem adItem) {
        ArrayList<AdItem> targetQueue;
        // A priority item already in the priority queue falls through to the regular-queue check.
        // Adding a priority, queueable item twice therefore puts it in each queue once, and a
        // third attempt returns false. Duplicates are judged by equals.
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
    public final AudioController getController() {
        return this.controller;
    }

    /**
     * Removes from the front of the regular queue only; the priority queue is not drained here,
     * and an empty queue gives null.
     */
    @Nullable
    public final AdItem pollNext() {
        if (!this.queue.isEmpty()) {
            return this.queue.remove(0);
        }
        return null;
    }


}
