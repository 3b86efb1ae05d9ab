// Stand-in for the Audience Network SDK's ad web view: it runs the ad's markup and tells its client
// of progress, the loaded page (a) and the links opened in it; b is set once destroyed.
package com.facebook.ads.v.g0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class b$d extends WebView {
    public interface d_2 {
        /** The page has loaded. */
        void a();

        /** The page failed to load. */
        void b();

        void a(int progress);

        /** A link was opened. */
        void a(String url, java.util.Map<String, String> extraData);
    }

    public boolean b;
    public final WeakReference<d_2> a;

    @SuppressLint("SetJavaScriptEnabled")
    public b$d(Context context, WeakReference<d_2> client, int kind) {
        super(context);
        this.a = client;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                d_2 c = a.get();
                if (c != null) c.a(url, new HashMap<String, String>());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                d_2 c = a.get();
                if (c != null) c.a();
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String url) {
                d_2 c = a.get();
                if (c != null) c.b();
            }
        });
    }

    @Override
    public void destroy() {
        b = true;
        super.destroy();
    }
}
