/*
 * Immutable, serializable bundle of ad creative fields, built from JSON by the static factory
 * a(JSONObject). The factory reads optional keys and uses "", 0 or false when they are absent. It
 * turns a literal "null" text in call_to_action and fbad_command into "", flattens the nested
 * image object into a URL and size, and reads unskippable_seconds only when autoplay is on.
 */
package com.facebook.ads.v.m;

import java.io.Serializable;

import org.json.JSONObject;

public class q implements Serializable {
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final int g;
    public final int h;
    /**
     * Field letters don't follow declaration order: the constructor puts title in a, subtitle in
     * b, body in c, callToAction in d and so on.
     */
    public final String b;
    public final String a;
    public final String i;
    public final boolean j;
    public final boolean k;
    public final int l;

    public q(
            final String title,
            final String subtitle,
            final String body,
            final String callToAction,
            final String command,
            final String imageUrl,
            final int imageWidth,
            final int imageHeight,
            final String videoUrl,
            final boolean videoAutoplayEnabled,
            final boolean videoAutoplayWithSound,
            final int unskippableSeconds) {
        this.a = title;
        this.b = subtitle;
        this.c = body;
        this.d = callToAction;
        this.e = command;
        this.f = imageUrl;
        this.g = imageWidth;
        this.h = imageHeight;
        this.i = videoUrl;
        this.j = videoAutoplayEnabled;
        this.k = videoAutoplayWithSound;
        this.l = unskippableSeconds;
    }

    public static q a(final JSONObject jsonObject) {
        // A missing key gives "" from optString; unlike call_to_action and fbad_command, these
        // three are kept as read, even if they are the text "null".
        String title = jsonObject.optString("title");
        String subtitle = jsonObject.optString("subtitle");
        String body = jsonObject.optString("body");

        String callToAction = jsonObject.optString("call_to_action");
        // optString turns a JSON null into the text "null", so {"call_to_action": null} would give
        // "null" here; the case-insensitive check also maps "NULL" to "".
        if ("null".equalsIgnoreCase(callToAction)) {
            callToAction = "";
        }

        String command = jsonObject.optString("fbad_command");
        if ("null".equalsIgnoreCase(command)) {
            command = "";
        }

        String imageUrl = "";
        int imageWidth = 0;
        int imageHeight = 0;
        // A missing image key, or one whose value isn't an object, leaves the URL "" and both
        // sizes 0.
        JSONObject image = jsonObject.optJSONObject("image");
        if (image != null) {
            imageUrl = image.optString("url");
            // "width" and "height" hold integer text. For example, "320" parses to 320, while a
            // missing key or non-integer text gives 0.
            imageWidth = image.optInt("width", 0);
            imageHeight = image.optInt("height", 0);
        }

        String videoUrl = jsonObject.optString("video_url");
        // optBoolean gives false when the key is missing or not a boolean.
        boolean videoAutoplayEnabled = jsonObject.optBoolean("video_autoplay_enabled");
        boolean videoAutoplayWithSound = jsonObject.optBoolean("video_autoplay_with_sound");
        int unskippableSeconds = 0;
        // For example, autoplay false with unskippable_seconds 5 gives 0, while autoplay true with
        // 5 gives 5.
        if (videoAutoplayEnabled) {
            unskippableSeconds = jsonObject.optInt("unskippable_seconds", 0);
        }

        return new q(
                title,
                subtitle,
                body,
                callToAction,
                command,
                imageUrl,
                imageWidth,
                imageHeight,
                videoUrl,
                videoAutoplayEnabled,
                videoAutoplayWithSound,
                unskippableSeconds);
    }
}
