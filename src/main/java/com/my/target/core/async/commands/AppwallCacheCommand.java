/*
 * Tries to serve an appwall response from the cache before falling back to the inherited load.
 * When the cache manager returns a string for this slot and cache time, that string is parsed into
 * a new section. The section takes the provider's common data and is then marked loaded. Otherwise
 * the superclass runCommand runs.
 */
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.Logger;
import com.my.target.core.models.AdItem;
import com.my.target.core.models.AdSection;
import com.my.target.core.parsers.ResponseParser;
import com.my.target.core.utils.CacheManager;

public final class AppwallCacheCommand extends NetworkCommand {
    public AppwallCacheCommand(AdItem provider, AdConfig config, Context context) {
        super(provider, config, context);
    }

    @Override
    public final void runCommand() {
        // A cache time of zero or below skips the cache lookup entirely.
        if (config.getCacheTime() > 0) {
            String result = getCacheValue(context);
            if (result != null) {
                Logger.logDebug("Cache value retrieved successfully");
                AdSection section = new AdSection(config.getCacheTime());
                this.section = section;
                section.setCommonData(provider.getCommonData());
                ResponseParser.parse(result, section, config, provider, context);
                section.onLoaded();
            } else {
                super.runCommand();
            }
        } else {
            super.runCommand();
        }
    }

    private String getCacheValue(Context context) {
        Logger.logDebug("LoadAppwallAdCommand allowed to check cache record");
        CacheManager cacheManager = CacheManager.getInstance(context);
        // The cache key is the slot number as a decimal string. A null cache manager counts as a
        // cache miss.
        return cacheManager != null ? cacheManager.getCachedValue(Integer.toString(config.getSlot()), config.getCacheTime()) : null;
    }
}
