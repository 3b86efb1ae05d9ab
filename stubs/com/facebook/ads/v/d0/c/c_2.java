// Stand-in for the Audience Network SDK's set-up of an HTTP client: timeouts and user agent.
package com.facebook.ads.v.d0.c;

import android.content.Context;

public class c_2 {
    public static void b(Context context, com.facebook.ads.v.b0.a.a client, boolean withUserAgent) {
        client.b = 10000;
        if (withUserAgent) {
            client.c = "AudienceNetwork (" + context.getPackageName() + ")";
        }
    }
}
