/*
 * Lays out an ad content view under a toolbar for subclasses. b must run before a: it passes the
 * activity window to g_3, keeps the two toolbar styles and sets the toolbar callback to finish the
 * activity. Each call to a rebuilds the children and notifies the listener f. onDestroy undoes
 * what b and a set up.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.v.d0.a.j_2;
import com.facebook.ads.v.d0.a.l;
import com.facebook.ads.rewardedvideo.m0;
import com.facebook.ads.rewardedvideo.q;
import com.facebook.ads.v.m.x;
import com.facebook.ads.events.c_2;

import java.util.Objects;

public abstract class s extends RelativeLayout implements a {
  // Toolbar height in pixels
  public static final int a_4 = (int) (l.b * 56.0F);
  public final c_2 b;
  public x d_4;
  public x e_4;

  // Toolbar shown above the content
  public final k_2 c;

  public final j_2 g_3;

  public a.a_2 f;

  public s(Context activity, c_2 adData) {
    super(activity.getApplicationContext());
    this.b = adData;
    this.c = new k_2(getContext());
    this.g_3 = new j_2(this);
  }

  public void b(final AudienceNetworkActivity activity, m0 params) {
    g_3.c = activity.getWindow();
    // a() calls requireNonNull on whichever of these it uses, so b() must come first.
    d_4 = params.h;
    e_4 = params.d;
    c.d(
        params.e,
        params.f,
        params.g,
        params.b,
        params.c,
        ((q) params.a().get(0)).l);
    c.setToolbarListener(
        new k_2.g_2() {
          @Override
          public void a() {
            activity.finish();
          }
        });
  }

  public void a(View content, boolean fullscreen, int page) {
    g_3.b(j_2.c_2.DEFAULT);
    // Clearing the children first lets a() run again, for example to switch page, without stacking
    // views.
    removeAllViews();
    l.d(this);
    RelativeLayout.LayoutParams contentParams =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Non-fullscreen content starts below the toolbar so it is not covered; fullscreen content
    // starts at the top, under the toolbar.
    contentParams.setMargins(0, fullscreen ? 0 : a_4, 0, 0);
    addView(content, contentParams);
    RelativeLayout.LayoutParams toolbarParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, a_4);
    toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    int backgroundColor;
    if (page == 1) {
      Objects.requireNonNull(d_4);
      // Fullscreen uses the shared x.e colour instead of the style's own j.
      backgroundColor = fullscreen ? x.e : d_4.j;
      c.c(d_4, fullscreen);
    } else {
      Objects.requireNonNull(e_4);
      backgroundColor = fullscreen ? x.e : e_4.j;
      c.c(e_4, fullscreen);
    }
    addView(c, toolbarParams);
    l.b(this, backgroundColor);

    // Without a listener, the FULL_SCREEN mode below is never applied.
    if (f == null) return;
    ((AudienceNetworkActivity.c_2) f).a(this);

    if (fullscreen) {
      g_3.b(j_2.c_2.FULL_SCREEN);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Dismiss the popup for the configuration change and show it again after the next layout
    c.o.setOnDismissListener(null);
    // The listener is detached first so this dismissal does not trigger c.u.
    c.o.dismiss();
    c.o.setOnDismissListener(c.u);
    super.onConfigurationChanged(newConfig);
    final ViewTreeObserver vto = getViewTreeObserver();
    vto.addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (c.s) {
              c.o.show();
            }
            // Removed after one call, so the popup is reshown only on the first layout after the
            // change.
            vto.removeOnGlobalLayoutListener(this);
          }
        });
  }

  @Override
  public void onDestroy() {
    g_3.c = null;
    c.setToolbarListener(null);
    removeAllViews();
    l.d(this);
  }

  public a.a_2 getAudienceNetworkListener() {
    return f;
  }

  @Override
  public void setListener(a.a_2 listener) {
    this.f = listener;
  }
}
