// Stand-in for the Audience Network SDK's fbad:// commands: open_link and store open the URL of
// their "link" parameter and log a click under the ad's token; other commands have no action.
package com.facebook.ads.v.l;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** Whether the command counts as a click. */
    public static boolean b(String authority) {
        return "open_link".equals(authority) || "store".equals(authority);
    }

    public static a a(final Context context, final com.facebook.ads.v.y.c_2 logger, final String token, Uri uri,
                      final Map<String, String> extraData) {
        final String link = uri.getQueryParameter("link");
        if (!b(uri.getAuthority()) || link == null) {
            return null;
        }
        return new a() {
            @Override
            public void c() {
                if (logger != null) {
                    ((com.facebook.ads.v.y.d_2) logger).a(token, "click",
                            extraData != null ? extraData : new HashMap<String, String>());
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }
}
