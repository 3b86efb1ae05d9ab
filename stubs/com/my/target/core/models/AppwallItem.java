// Stand-in for the myTarget SDK class AppwallItem (the SDK is not served): an appwall list entry.
package com.my.target.core.models;

public final class AppwallItem {
    private final String id;

    public AppwallItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
