// Stand-in for the Audience Network SDK's toolbar of a full-screen ad: icon, advertiser and
// sponsored label, an info button n opening the AdChoices menu o, the skip countdown m and the
// close button k (shown once the skip delay has passed, while t allows it).
package com.facebook.ads.v.g0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class k_2 extends LinearLayout implements com.facebook.ads.v.g0.i$b.b_2 {
    public interface g_2 {
        void a();
    }

    public final ImageView icon;
    public final TextView title;
    public final TextView n;
    public final TextView m;
    public final View l_3;
    public final TextView k;
    public final PopupMenu o;
    public final PopupMenu.OnDismissListener u;
    public boolean s;
    public boolean t = true;
    public int skipSeconds;
    public g_2 listener;
    public i$f video;

    public final i$f$q progress = new i$f$q() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            int left = skipSeconds - video.getCurrentPosition() / 1000;
            m.setText(left > 0 ? "Skip in " + left : "");
            if (left <= 0) e(false);
        }
    };

    public k_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        n = new TextView(context);
        n.setText("i");
        m = new TextView(context);
        l_3 = new View(context);
        k = new TextView(context);
        k.setText("Close");
        k.setVisibility(INVISIBLE);
        addView(icon, new LayoutParams(64, 64));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(n);
        addView(m);
        addView(l_3, new LayoutParams(2, 48));
        addView(k);
        o = new PopupMenu(context, n);
        u = new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu menu) { s = false; }
        };
        o.setOnDismissListener(u);
        n.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { s = true; o.show(); }
        });
        k.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { if (listener != null) listener.a(); }
        });
    }

    /** Fills the toolbar for an ad. */
    public void d(String advertiser, String iconUrl, final String adChoicesUrl, String sponsored, String token,
                  int skipSeconds) {
        this.skipSeconds = skipSeconds;
        title.setText(advertiser + " · " + sponsored);
        if (iconUrl != null && !iconUrl.isEmpty()) {
            new b$g(icon).b(iconUrl);
        }
        o.getMenu().add("AdChoices").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adChoicesUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        });
    }

    public void setToolbarListener(g_2 listener) {
        this.listener = listener;
    }

    /** Colours for a page; in full screen the toolbar lies over the video. */
    public void c(com.facebook.ads.v.m.x colours, boolean fullscreen) {
        setBackgroundColor(fullscreen ? Color.TRANSPARENT : colours.j);
        int text = fullscreen ? Color.WHITE : colours.title;
        title.setTextColor(text);
        n.setTextColor(text);
        m.setTextColor(text);
        k.setTextColor(text);
    }

    /** Shows the close button, where t allows it; at the video's end (completed) the countdown goes. */
    public void e(boolean completed) {
        if (completed) m.setVisibility(INVISIBLE);
        if (t) k.setVisibility(VISIBLE);
    }

    @Override
    public void a(i$f videoView) {
        video = videoView;
        videoView.getEventBus().c(progress);
    }

    @Override
    public void b(i$f videoView) {
        videoView.getEventBus().f(progress);
        video = null;
    }
}
