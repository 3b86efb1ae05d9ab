// Stand-in for the myTarget SDK class AdItem (the SDK is not served): one ad of a request, carrying
// its data as JSON, and whether it is queued first or at all.
package com.my.target.core.models;

import org.json.JSONObject;

public final class AdItem {
    private final JSONObject commonData;
    private final boolean priority;
    private final boolean queueable;

    public AdItem(JSONObject commonData, boolean priority, boolean queueable) {
        this.commonData = commonData;
        this.priority = priority;
        this.queueable = queueable;
    }

    public JSONObject getCommonData() {
        return commonData;
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isQueueable() {
        return queueable;
    }
}
