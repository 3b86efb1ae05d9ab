/*
 * Declares what every section exposes: type, slot id, priority, texts, click area, banners and
 * stats. Banners are added through addBanner or insertBanner, whose boolean result tells whether
 * the banner was accepted.
 */
package com.my.target.core.models.sections;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.stats.Stat;

import java.util.ArrayList;

public interface SectionContract<T extends Banner> {

    public String getType();

    public void setClickArea(ClickArea area);

    public void setDescription(String description);

    public boolean addBanner(Banner banner);

    public boolean insertBanner(int index, Banner banner);

    int getBannerCount();

    T getBanner(String str);

    String getTitle();

    int getPriority();

    String getSlotId();

    String getDescription();

    ArrayList<T> getBanners();

    ArrayList<Stat> getStats();

    ClickArea getClickArea();

}
