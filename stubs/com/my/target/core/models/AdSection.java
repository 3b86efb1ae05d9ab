// Stand-in for the myTarget SDK class AdSection (the SDK is not served): the sections one response
// holds, with the time they stay valid.
package com.my.target.core.models;

import com.my.target.core.models.sections.Section;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AdSection {
    private final long cacheTime;
    private final List<Section<?>> sections = new ArrayList<>();
    private JSONObject commonData;
    private long loadedTime;

    public AdSection(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCommonData(JSONObject commonData) {
        this.commonData = commonData;
    }

    public JSONObject getCommonData() {
        return commonData;
    }

    public void addSection(Section<?> section) {
        sections.add(section);
    }

    public List<Section<?>> getSections() {
        return sections;
    }

    public void onLoaded() {
        loadedTime = System.currentTimeMillis();
    }

    /** Loaded and not older than its cache time. */
    public boolean isValid() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime <= cacheTime;
    }
}
