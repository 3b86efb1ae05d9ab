/*
 * Handles callbacks from the web view of host d_2. One no-argument callback runs the host's script
 * string in that view. The URL callback reports close and click events to the host's listener and
 * then runs a matching ad action. The progress callback and the other no-argument callback do
 * nothing.
 */
package com.facebook.ads.v.g0.f;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.v.g0.b$d;

import java.util.Map;

public class b_2 implements b$d.d_2 {

    public final d_2 a_4;

    public b_2(d_2 host) { this.a_4 = host; }

    @Override
    public void b() {}

    @Override
    public void a(int progress) {}

    @Override
    public void a() {
        // Nothing is posted unless the view exists and the script in g.d is non-empty.
        if (a_4.k != null && !TextUtils.isEmpty(a_4.g.d)) {
            a_4.k.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The view is read again when the runnable runs, because the host field
                        // may change between posting and running; a set b flag is treated as
                        // destroyed, as the log says.
                        b$d wv = a_4.k;
                        if (wv != null && !wv.b) {
                            wv.loadUrl(
                                new StringBuilder("javascript:")
                                    .append(a_4.g.d)
                                    .toString());
                        } else {
                            Log.w(d_2.a, "Webview already destroyed, cannot activate");
                        }
                    }
                });
        }
    }

    @Override
    public void a(String url, Map<String, String> extraData) {
        final Uri uri = Uri.parse(url);
        if ("fbad".equals(uri.getScheme()) && uri.getAuthority().equals("close")) {
            com.facebook.ads.v.g0.a.a_2 listener = a_4.j;
            if (listener != null) {
                listener.a("com.facebook.ads.rewarded_video.end_activity");
            }
            return;
        }

        // A click is reported when b_2.b accepts the authority, but execution goes on, so the
        // action below still runs.
        if ("fbad".equals(uri.getScheme()) && com.facebook.ads.v.l.b_2.b(uri.getAuthority())) {
            com.facebook.ads.v.g0.a.a_2 listener = a_4.j;
            if (listener != null) {
                listener.a("com.facebook.ads.rewarded_video.ad_click");
            }
        }

        // The action is built from host fields and the URL; a null result means nothing runs.
        final com.facebook.ads.v.l.a adAction =
            com.facebook.ads.v.l.b_2.a(
                a_4.e_4,
                a_4.f,
                a_4.g.b,
                uri,
                extraData);
        if (adAction != null) {
            // Any exception from the action is logged and swallowed, so this callback does not
            // throw because of it.
            try {
                adAction.c();
            } catch (Exception e) {
                Log.e(d_2.a, "Error executing action", e);
            }
        }
    }
}
