// Stand-in for the myTarget SDK class BannerWebView (the SDK is not served): the ad's web view, with
// JavaScript on; its links count as clicks only once the user has touched it.
package com.my.target.core.ui.views.chrome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class BannerWebView extends WebView {
    private boolean clickEnabled;

    @SuppressLint("SetJavaScriptEnabled")
    public BannerWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickEnabled = true;
        }
        return super.onTouchEvent(event);
    }
}
