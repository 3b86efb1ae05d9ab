/*
 * Holds the settings for one ad request slot. The slot number and type are fixed at construction,
 * and whether the slot is instream is derived once from the type. Caching, update and
 * custom-parameter options stay mutable and are read later by the loading code.
 */
package com.my.target.core;

import com.my.target.ads.CustomParams;

public final class AdConfig {
    private final int slot;
    private final String type;
    private boolean autoLoad = true;
    private boolean cacheAllowed = true;
    private boolean needsUpdate = false;
    private boolean instream = false;
    private boolean loaded;
    /**
     * Default cache lifetime in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, which is one day.
     * The product fits in int arithmetic before it is widened to long.
     */
    private long cacheTime = 1000 * 60 * 60 * 24; //24 hours
    private CustomParams customParams;

    public AdConfig(int slot, String type) {
        this.slot = slot;
        this.type = type;

        // Only these three type strings mark the config as instream. Any other value, including
        // null, leaves it false, because equals is called on the literal.
        if ("instreamads".equals(type) ||
                "instreamaudioads".equals(type) ||
                "fullscreen".equals(type))
            instream = true;
    }

    public final long getCacheTime() {
        return cacheTime;
    }

    public final void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public final void setCustomParams(CustomParams customParams) {
        this.customParams = customParams;
    }

    public final void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public final CustomParams getCustomParams() {
        return customParams;
    }

    public final void setCacheAllowed(boolean cacheAllowed) {
        this.cacheAllowed = cacheAllowed;
    }

    /**
     * A one-way flag: nothing in this class sets loaded back to false.
     */
    public final void markLoaded() {
        this.loaded = true;
    }

    public final String getType() {
        return type;
    }

    public final int getSlot() {
        return slot;
    }

    public final boolean isInstream() {
        return instream;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public final boolean isCacheAllowed() {
        return cacheAllowed;
    }

    public final boolean isAutoLoad() {
        return autoLoad;
    }
}
