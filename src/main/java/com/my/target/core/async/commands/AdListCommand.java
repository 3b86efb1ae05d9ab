/*
 * Runs the inherited processAds over an ad list supplied at construction. The section and config
 * are assigned straight into superclass fields.
 */
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.models.AdItem;
import com.my.target.core.models.AdSection;

import java.util.ArrayList;

public final class AdListCommand extends NetworkCommand {
    private final ArrayList<AdItem> ads;

    public AdListCommand(AdSection section, ArrayList<AdItem> ads, AdConfig config, Context context) {
        super(context);
        this.section = section;
        this.ads = ads;
        this.config = config;
    }

    @Override
    public final void runCommand() {

        // A fresh Collector is created on each run, so nothing collected carries over between
        // executions.
        Collector collector = new Collector();
        processAds(ads, section, collector);
    }
}
