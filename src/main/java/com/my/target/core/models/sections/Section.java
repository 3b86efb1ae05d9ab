/*
 * Common base for all sections: slot id, type, priority, optional title, description and click
 * area, an ordered banner list and a list of distinct stats. Subclasses decide which banners fit
 * by implementing addBanner and insertBanner. They must increment bannerCount with each append,
 * because getBannerCount reads the counter, not the list size. Stats are added under the section's
 * lock, and both lists are copied when read.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.BaseModel;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.stats.Stat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Section<T extends Banner> extends BaseModel implements SectionContract<T> {

    /**
     * Public and mutable: subclasses append here directly, and code that edits it outside the add
     * methods must keep bannerCount in step.
     */
    public final ArrayList<T> banners = new ArrayList<>();
    private final ArrayList<Stat> stats = new ArrayList<>();
    @NonNull private final String type;
    private final int priority;
    @NonNull private final String slotId;
    public int bannerCount = 0;
    @Nullable public ClickArea clickArea;
    @Nullable protected String title;
    @Nullable private String description;

    public Section(@NonNull String type, @NonNull String slotId, int priority) {
        // Each section starts with a default ClickArea, replaced by setClickArea or a direct field
        // write.
        this.clickArea = new ClickArea();
        this.type = type;
        this.slotId = slotId;
        this.priority = priority;
    }

    @Override
    @NonNull
    public final String getType() {
        return this.type;
    }

    @Override
    public final void setClickArea(@NonNull ClickArea area) {
        this.clickArea = area;
    }

    @Override
    public final void setDescription(@NonNull String str) {
        this.description = str;
    }

    /**
     * Adds each stat in list order; duplicates are skipped silently, so the caller cannot tell how
     * many were new.
     */
    public final void addStats(@NonNull List<Stat> statList) {
        Iterator<Stat> it = statList.iterator();
        while (it.hasNext()) {
            addStat(it.next());
        }
    }

    /**
     * Synchronized so concurrent calls cannot both pass the contains check for equal stats;
     * equality is by Stat.equals.
     */
    public synchronized final boolean addStat(@NonNull Stat stat) {
        if (!stats.contains(stat)) {
            this.stats.add(stat);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getBannerCount() {
        return this.bannerCount;
    }

    @Override
    @Nullable
    public final T getBanner(@NonNull String str) {
        // Linear search returning the first banner with an equal id, or null.
        Iterator<T> it = this.banners.iterator();
        while (it.hasNext()) {
            T next = it.next();
            if (next.getId().equals(str)) {
                return next;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    @NonNull
    public final String getSlotId() {
        return this.slotId;
    }

    @Override
    @Nullable
    public final String getDescription() {
        return this.description;
    }


    @Override
    @NonNull
    public final ArrayList<T> getBanners() {
        // Returns a copy, so changes to the returned list do not reach the section; the banner
        // objects themselves are shared.
        return new ArrayList<>(banners);
    }

    @Override
    @NonNull
    public final ArrayList<Stat> getStats() {
        return new ArrayList<>(stats);
    }

    @Override
    @Nullable
    public final ClickArea getClickArea() {
        return this.clickArea;
    }

}
