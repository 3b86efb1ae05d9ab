// Stand-in for the myTarget SDK class Stat (the SDK is not served): a tracking URL fired on an event
// of the given type ("show", "click", "playheadReachedValue", ...).
package com.my.target.core.models.stats;

public class Stat {
    private final String type;
    private final String url;

    public Stat(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
