// Stand-in for the myTarget SDK class BaseBanner (the SDK is not served): id, type, click area,
// navigation and the banner's stats.
package com.my.target.core.models.banners;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.stats.Stat;

import java.util.ArrayList;
import java.util.List;

public class BaseBanner implements Banner {
    protected final String id;
    private final String type;
    protected ClickArea clickArea = new ClickArea();
    private final List<Stat> stats = new ArrayList<>();
    private String navigationType;
    private String domain;

    public BaseBanner(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    public synchronized boolean addStat(Stat stat) {
        return !stats.contains(stat) && stats.add(stat);
    }

    /** The URLs of the stats of one type. */
    public synchronized List<String> getStatUrls(String type) {
        List<String> urls = new ArrayList<>();
        for (Stat stat : stats) {
            if (stat.getType().equals(type)) {
                urls.add(stat.getUrl());
            }
        }
        return urls;
    }

    public ClickArea getClickArea() {
        return clickArea;
    }

    public void setClickArea(ClickArea clickArea) {
        this.clickArea = clickArea;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
