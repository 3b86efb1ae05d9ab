// Stand-in for the myTarget SDK class NetworkCommand (the SDK is not served): the ad request. The ad
// server is not rebuilt: its address is a local setting of this machine (CommandFactory), and with
// none set there is no ad.
package com.my.target.core.async.commands;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.Logger;
import com.my.target.core.factories.CommandFactory;
import com.my.target.core.models.AdItem;
import com.my.target.core.models.AdSection;
import com.my.target.core.parsers.ResponseParser;
import com.my.target.core.utils.CacheManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class NetworkCommand extends AbstractCommand<AdSection> {
    protected AdSection section;
    protected AdConfig config;
    protected AdItem provider;

    public NetworkCommand(Context context) {
        super(context);
    }

    public NetworkCommand(AdItem provider, AdConfig config, Context context) {
        super(context);
        this.provider = provider;
        this.config = config;
    }

    @Override
    public void runCommand() {
        String server = CommandFactory.getServerUrl(context, CommandFactory.AD_SERVER_URL);
        if (server == null) {
            Logger.logDebug("no ad server set");
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "?slot=" + config.getSlot()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            String response;
            try (InputStream in = connection.getInputStream()) {
                response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
            AdSection section = new AdSection(config.getCacheTime());
            if (provider != null) {
                section.setCommonData(provider.getCommonData());
            }
            if (!ResponseParser.parse(response, section, config, provider, context)) {
                return;
            }
            section.onLoaded();
            this.section = section;
            if (config.isCacheAllowed() && CacheManager.getInstance(context) != null) {
                CacheManager.getInstance(context).putCachedValue(Integer.toString(config.getSlot()), response);
            }
        } catch (Exception e) {
            Logger.logDebug("ad request failed: " + e);
        }
    }

    /** Parses the data each ad carries into the section; the collector keeps the ads that gave banners. */
    public final void processAds(ArrayList<AdItem> ads, AdSection section, Collector collector) {
        for (AdItem ad : ads) {
            if (ResponseParser.parse(ad.getCommonData().toString(), section, config, ad, context)) {
                collector.parsed.add(ad);
            }
        }
        section.onLoaded();
    }

    @Override
    protected AdSection getResult() {
        return section;
    }

    public static final class Collector {
        public final List<AdItem> parsed = new ArrayList<>();
    }
}
