// Stand-in for the myTarget SDK class FullscreenFacade (the SDK is not served): the controller of an
// HTML fullscreen ad: the page to load, the ad data handed to it, and what the page's clicks and
// tracking lead to (click stats and the link opened in a browser; tracking URLs fired).
package com.my.target.core.facades;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.my.target.core.async.StatSender;
import com.my.target.core.models.banners.FullscreenBanner;

import org.json.JSONObject;

public final class FullscreenFacade implements EngineFacade {
    private final FullscreenBanner banner;
    private final String pageHtml;
    private final JSONObject jsonData;
    private final Context context;

    public FullscreenFacade(FullscreenBanner banner, String pageHtml, JSONObject jsonData, Context context) {
        this.banner = banner;
        this.pageHtml = pageHtml;
        this.jsonData = jsonData;
        this.context = context;
    }

    public FullscreenBanner getBanner() {
        return banner;
    }

    public String getPageHtml() {
        return pageHtml;
    }

    /** The ad's HTML, also named in error reports. */
    public String getHtml() {
        return pageHtml;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void handleLinkClick(FullscreenBanner banner, String url) {
        StatSender.send(banner.getStatUrls("click"), context);
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void handleTrackingUrls(String[] trackingUrls) {
        for (String url : trackingUrls) {
            StatSender.send(url, context);
        }
    }
}
