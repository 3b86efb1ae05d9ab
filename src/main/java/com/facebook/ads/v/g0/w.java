/*
 * Runs a full-screen video ad screen. The constructor wires Q, the tracker r and the logger q,
 * then registers five handlers on Q's event bus. Y builds the view tree inside w_2, hands it to R
 * and starts Q, while i and j forward to Q.k. The completion handler k replaces the playing layout
 * with a view chosen by X.a(), sets Y so the back interceptor j changes its answer, and reports
 * completion through R. Y, A, t and the nullable Q and R are shared between handlers and lifecycle
 * methods; onDestroy unregisters the handlers and clears the references.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.v.g0.f.e_2;
import com.facebook.ads.v.v.c_2;

import com.facebook.ads.util.AdLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class w implements a {

    /**
     * Each size multiplies a base value by com.facebook.ads.v.d0.a.l.b and truncates to int; with
     * a factor of 2.0, a_4 is 24 and f is 112.
     */
    public static final int a_4 = (int) (12.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int b_5 = (int) (18.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int c = (int) (16.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int d = (int) (72.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int e_4 = (int) (56.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int f = (int) (56.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int g_3 = (int) (28.0F * com.facebook.ads.v.d0.a.l.b);
    public static final int h = (int) (20.0F * com.facebook.ads.v.d0.a.l.b);

    /**
     * One MATCH_PARENT instance is reused for Q, the dim layer, markup content and w_2 itself.
     */
    public static final RelativeLayout.LayoutParams i_4 =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    public com.facebook.ads.v.g0.f.a S;
    public i$g$s T;
    public i$g$c0 U;
    public i$g$a0 V;
    public k_2 W;

    /**
     * Back interceptor added to the owning activity in Y; it returns true until the completion
     * handler sets Y, and false afterwards.
     */
    public final AudienceNetworkActivity.b_2 j = new AudienceNetworkActivity.b_2() {

        @Override
        public boolean a() {
            return !Y;
        }
    };

    public final i$f$e k = new i$f$e() {
        @Override
        public void b(c_2 event) {
            //finish playback & show the call to action
            final i$f$d completeEvent = (i$f$d) event;
            // The whole end sequence runs only while R is set, so nothing happens after onDestroy;
            // the event is cast to i$f$d so it can be handed to R at the end.
            if (R != null) {
                // The completion URL request runs only when content.g.r is non-empty; it uses an
                // empty header map, runs on content.i, and its callback receives content.
                com.facebook.ads.v.g0.f.d_2 content = X;
                //request the completion url
                if (!TextUtils.isEmpty(content.g.r)) {
                    HashMap<String, String> map = new HashMap<>();
                    com.facebook.ads.v.d0.c.d_2 task = new com.facebook.ads.v.d0.c.d_2(content.e_4, map, null);
                    task.g = new com.facebook.ads.v.g0.f.c_2(content);
                    task.executeOnExecutor(content.i, new String[]{content.g.r});
                }
                // Y is never reset, so from here on the back interceptor answers false for this
                // instance.
                Y = true;

                //dim background
                if (B != null) {
                    // The dim layer is inserted at index 0, so it lies beneath every existing
                    // child of x, including Q.
                    final FrameLayout former = new FrameLayout(B);
                    former.setLayoutParams(w.i_4);

                    com.facebook.ads.v.d0.a.l.b(former, 0xA6000000);
                    x.addView(former, 0);
                }

                // Starting the delayed transition before the visibility changes and addView calls
                // below makes them animate over 200 ms; on KITKAT and lower they apply at once.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    TransitionSet ts = new AutoTransition();
                    ts.setDuration(200L);
                    ts.setInterpolator(new AccelerateDecelerateInterpolator());

                    TransitionManager.beginDelayedTransition(x, ts);
                }

                if (Q != null) {
                    Q.b();
                    Q.setVisibility(View.INVISIBLE);
                }

                //video is finished, hide the toolbar and its info button
                if (null != W) {
                    // W.e(true) is followed by hiding n, so the info button disappears even for
                    // INFO content, where Y left it visible.
                    W.e(true);
                    W.n.setVisibility(View.INVISIBLE);
                }

                com.facebook.ads.v.d0.a.l.c(Q, V, y, u);

                //build the call to action view for the content type
                com.facebook.ads.v.g0.f.d_2.b_2 contentType = content.a();
                final Pair<com.facebook.ads.v.g0.f.d_2.b_2, View> subContent;
                if (contentType == com.facebook.ads.v.g0.f.d_2.b_2.MARKUP) {
                    content.l_3 = new com.facebook.ads.v.g0.f.b_2(content);
                    // b$d receives l_3 only through a WeakReference, so the field content.l_3 is
                    // what keeps it reachable; onDestroy clears both together.
                    content.k = new b$d(content.e_4, new WeakReference<b$d.d_2>(content.l_3), 1);
                    content.k.loadDataWithBaseURL(AdLogger.getWebViewBaseUrl(), content.h, "text/html", "utf-8", null);
                    subContent = new Pair<com.facebook.ads.v.g0.f.d_2.b_2, View>(contentType, content.k);
                } else if (contentType != com.facebook.ads.v.g0.f.d_2.b_2.INFO) {
                    RecyclerView recyclerView = new RecyclerView(content.e_4);
                    recyclerView.setLayoutManager(new LinearLayoutManager(content.e_4, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(new e_2(content.g.a(), com.facebook.ads.v.g0.f.d_2.b));
                    subContent = new Pair<com.facebook.ads.v.g0.f.d_2.b_2, View>(contentType, recyclerView);
                } else {
                    com.facebook.ads.v.g0.e.e_2 titleView = new com.facebook.ads.v.g0.e.e_2(content.e_4, content.g.l, true,
                            false, false);
                    titleView.a(content.g.f, content.g.h, false, true);
                    titleView.setAlignment(Gravity.CENTER);
                    com.facebook.ads.v.g0.e.a actionButton = new com.facebook.ads.v.g0.e.a(content.e_4, true, false,
                            "com.facebook.ads.rewarded_video.ad_click", content.g.l, content.f, content.j);
                    actionButton.a(content.g.o, content.g.n, content.g.b, new HashMap<String, String>());
                    com.facebook.ads.v.g0.e.c_2 iconView = new com.facebook.ads.v.g0.e.c_2(content.e_4);
                    iconView.setRadius(50);
                    b$g iconLoader = new b$g(iconView);
                    iconLoader.a();
                    iconLoader.b(content.g.i);
                    LinearLayout infoLayout = new LinearLayout(content.e_4);
                    infoLayout.setOrientation(LinearLayout.VERTICAL);
                    infoLayout.setGravity(Gravity.CENTER);
                    infoLayout.addView(iconView, new LinearLayout.LayoutParams(com.facebook.ads.v.g0.f.d_2.c,
                            com.facebook.ads.v.g0.f.d_2.c));
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Title and button share itemParams, each getting d_2.d above and below.
                    itemParams.setMargins(0, com.facebook.ads.v.g0.f.d_2.d, 0, com.facebook.ads.v.g0.f.d_2.d);
                    infoLayout.addView(titleView, itemParams);
                    infoLayout.addView(actionButton, itemParams);
                    subContent = new Pair<com.facebook.ads.v.g0.f.d_2.b_2, View>(contentType, infoLayout);
                }

                // MARKUP fills x after S goes through l.c; list content stretches above S with a
                // top margin of f, the toolbar height used in Y; INFO is vertically centered with
                // margin c on every side.
                if (subContent.first == com.facebook.ads.v.g0.f.d_2.b_2.MARKUP) {
                    com.facebook.ads.v.d0.a.l.c(S);
                    x.addView(subContent.second, w.i_4);
                } else if (subContent.first != com.facebook.ads.v.g0.f.d_2.b_2.INFO) {
                    //bring it up
                    if (S != null) {
                        S.setVisibility(View.VISIBLE);
                        S.f.setVisibility(View.VISIBLE);
                    }
                    final RelativeLayout.LayoutParams disclaimerParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    disclaimerParams.setMargins(0, w.f, 0, 0);
                    disclaimerParams.addRule(RelativeLayout.ABOVE, S.getId());
                    x.addView(subContent.second, disclaimerParams);
                } else {
                    com.facebook.ads.v.d0.a.l.c(S);
                    final RelativeLayout.LayoutParams infoParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    infoParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    infoParams.setMargins(w.c, w.c, w.c, w.c);
                    x.addView(subContent.second, infoParams);
                }

                //send 'complete' notification to client
                ((AudienceNetworkActivity.c_2) R).b("com.facebook.ads.rewarded_video.completed", completeEvent);
            }
        }
    };

    /**
     * Error handler: sends the error event name to R, then stops Q and r with the same three calls
     * that begin onDestroy.
     */
    public final i$f$g l_3 = new i$f$g() {
        @Override
        public void b(c_2 event) {
            if (R != null) {
                R.a("com.facebook.ads.rewarded_video.error");
            }
            if (Q != null) {
                Q.k.c();
                Q.e();
            }

            if (r != null) {
                r.h();
            }
        }
    };

    /**
     * Calls Q.a with USER_STARTED and r.e(), stores Q.k.d() in A, and shows the countdown y only
     * when it is true; Y reads A again, so a rebuilt layout keeps that visibility.
     */
    public final i$f$o m = new i$f$o() {
        @Override
        public void b(c_2 event) {
            if (Q != null) {
                Q.a(com.facebook.ads.v.g0.i$b.a.USER_STARTED);
                r.e();
                A.set(Q.k.d());
                y.setVisibility(
                        A.get() ? View.VISIBLE : View.GONE);
            }
        }
    };

    public final i$f$w n = new i$f$w() {
        @Override
        public void b(c_2 event) {
            // Passes each touch event's b and a fields, with Q, to t, whose t.d() later fills the
            // "touch" entry of the impression and destroy logs.
            final i$f$v touchEvent = (i$f$v) event;
            t.b(touchEvent.b, Q, touchEvent.a);
        }
    };

    public final i$f$q o = new i$f$q() {
        @Override
        public void b(c_2 event) {
            // Passes when Q.getDuration() minus Q.getCurrentPosition() is at most 3000; for
            // example, duration 30000 and position 27500 leave 2500.
            if (Q != null && T != null &&
                    (Q.getDuration() - Q.getCurrentPosition()) <= 3000) {
                i$g$s controller = T;
                // Clearing T.j before calling d(null) makes this run once, because later events
                // find j false.
                if (controller.j) {
                    controller.j = false;
                    controller.d(null);
                }
            }
        }
    };

    public final com.facebook.ads.v.d0.a.k_2 t = new com.facebook.ads.v.d0.a.k_2();
    /**
     * Starts false, so the first layout in Y hides y until the start handler stores Q.k.d().
     */
    public final AtomicBoolean A = new AtomicBoolean(false);
    public boolean Y = false;
    public Context B;
    public a.a_2 R;
    public i$f Q;
    public final com.facebook.ads.v.y.c_2 q;
    public final com.facebook.ads.v.m.j_2 p;
    public final com.facebook.ads.v.m.x z;
    public final RelativeLayout w_2;
    public final RelativeLayout x;
    public final i$g$f0 u;
    public final i$g$w y;
    public com.facebook.ads.v.g0.f.d_2 X;
    public final com.facebook.ads.v.e0.a.a_2 s_2;
    public final com.facebook.ads.v.e0.a r;
    public final i$g v;

    /**
     * s_2 must exist before r, which receives it, and the five handlers are registered last, after
     * every field they read has been assigned.
     */
    public w(Context context, com.facebook.ads.v.y.c_2 eventLogger, i$f videoPlayer,
            a.a_2 listener, com.facebook.ads.v.m.j_2 adData) {
        this.B = context;
        this.R = listener;
        this.Q = videoPlayer;
        this.q = eventLogger;
        this.p = adData;
        z = adData.l;

        w_2 = new RelativeLayout(context);
        x = new RelativeLayout(context);

        u = new i$g$f0(this.B);
        y = new i$g$w(this.B);

        // X is built here because Y queries X.a() to choose the skip button, the toolbar and the
        // flags for S.
        X = new com.facebook.ads.v.g0.f.d_2(this.B, eventLogger, adData, R);

        final b$g imageLoader = new b$g(x, h);
        imageLoader.a();
        // The flag is set before b(adData.j) so it applies to that load; the
        // "adnw_android_disable_blur" setting defaults to false.
        imageLoader.d = com.facebook.ads.v.x.a.g(this.B).d("adnw_android_disable_blur", false);
        imageLoader.b(adData.j);

        //report the impression once, when the video becomes viewable
        s_2 = new com.facebook.ads.v.e0.a.a_2() {
            @Override
            public void a() {
                // The body runs only while t.c() is false and calls t.a() before logging; the
                // comment above relies on this pair for a single report.
                if (!t.c()) {
                    t.a();

                    HashMap<String, String> lastTouchData = new HashMap<String, String>();
                    // The impression is logged through q only when p.b is non-empty: r.f fills the
                    // map, then the encoded touch data is added; R is notified in either case.
                    if (!TextUtils.isEmpty(p.b)) {
                        r.f(lastTouchData);
                        lastTouchData.put("touch", AdLogger.encodeTouch(t.d()));
                        ((com.facebook.ads.v.y.d_2) q).c(p.b, lastTouchData);
                    }
                    if (R != null) {
                        R.a("com.facebook.ads.rewarded_video.ad_impression");
                    }
                }
            }
        };
        r = new com.facebook.ads.v.e0.a(Q, 1, s_2);
        r.h = 250;

        v = new i$g(this.B, eventLogger, Q, adData.b);
        Q.k.Y(true);
        Q.setIsFullScreen(true);
        Q.setBackgroundColor(0xFF000000);

        Q.getEventBus().c(
                k,
                l_3,
                m,
                n,
                o);
    }

    @Override
    public void Y(Intent intent, Bundle bundle, AudienceNetworkActivity owningActivity) {
        // Builds nothing if Q or R was never given, or after onDestroy has cleared them.
        if (Q == null || R == null) {
            return;
        }

        // Components go into Q.l in this order: i$g$b0, y, u, U with its controller, T wrapping S,
        // then V or W.
        Q.b();
        Q.l.add(new i$g$b0(B));
        Q.l.add(y);
        Q.l.add(u);

        U = new i$g$c0(B, true);
        final i$g$s mediaController = new i$g$s(U, i$g$s.e_2.FADE_OUT_ON_PLAY, true);
        Q.l.add(U);
        Q.l.add(mediaController);

        // The last two flags are both true only for INFO content.
        S = new com.facebook.ads.v.g0.f.a(this.B, d, z,
                q, R, X.a() == com.facebook.ads.v.g0.f.d_2.b_2.INFO,
                X.a() == com.facebook.ads.v.g0.f.d_2.b_2.INFO);
        S.setInfo(p);
        T = new i$g$s(S, i$g$s.e_2.FADE_OUT_ON_PLAY, true);

        Q.l.add(T);

        // MARKUP with p.k > 0 gets a skip button V whose clicks go to x; every other type gets the
        // toolbar W; MARKUP with p.k <= 0 gets neither.
        if (X.a() == com.facebook.ads.v.g0.f.d_2.b_2.MARKUP && p.k > 0) {
            //support skip for top-level markup
            V = new i$g$a0(this.B, p.k, 0xFF4483FC);
            V.setButtonMode(i$g$a0.d_2.SKIP_BUTTON_MODE);
            V.setOnClickListener(new x(this));

            Q.l.add(V);
        } else if (X.a() != com.facebook.ads.v.g0.f.d_2.b_2.MARKUP) {
            //build & configure the toolbar
            W = new k_2(B);
            W.d(p.e, p.i, p.q,
                    p.p, p.b, p.k);
            // With p.k of 0 or less, the toolbar's t flag is cleared and k, m and l_3 are hidden.
            if (p.k <= 0) {
                W.t = false;
                W.k.setVisibility(View.INVISIBLE);
                W.m.setVisibility(View.INVISIBLE);
                W.l_3.setVisibility(View.INVISIBLE);
            }
            if (X.a() != com.facebook.ads.v.g0.f.d_2.b_2.INFO) {
                W.n.setVisibility(View.INVISIBLE);
            }

            W.setToolbarListener(new v(this));
            Q.l.add(W);
        }

        //register the back button interceptor
        owningActivity.b.add(j);

        // Q gets a URI only when p.a is non-empty, and p.s is preferred when set; with p.a set and
        // p.s empty, p.a is used.
        if (!TextUtils.isEmpty(p.a)) {
            Q.setVideoURI(
                    !TextUtils.isEmpty(p.s)
                            ? p.s : p.a);
        }

        //build layouts
        final int orientation = owningActivity.getResources().getConfiguration().orientation;
        // Clearing x first keeps a repeated call from adding duplicates; Q goes in first, so later
        // children draw above it.
        x.removeAllViews();
        x.addView(Q, i_4);

        if (S != null) {
            com.facebook.ads.v.d0.a.l.a(S);
            S.a(orientation);

            final RelativeLayout.LayoutParams endCardLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            endCardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            S.setPadding(c, c, c, c);
            x.addView(S, endCardLayoutParams);
        }

        if (V != null) {
            final RelativeLayout.LayoutParams skipLayoutParams =
                    new RelativeLayout.LayoutParams(e_4, e_4);
            skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            skipLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            V.setPadding(c, c, c, c);
            x.addView(V, skipLayoutParams);
        }

        final RelativeLayout.LayoutParams countdownLayoutParams =
                new RelativeLayout.LayoutParams(g_3, g_3);
        countdownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        countdownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The top margin a_4 + f places the countdown below the toolbar of height f; with a factor
        // of 1 that is 12 + 56 = 68.
        countdownLayoutParams.setMargins(a_4, a_4 + f, a_4,
                b_5);
        x.addView(y, countdownLayoutParams);
        y.setVisibility(A.get() ? View.VISIBLE : View.GONE);

        final RelativeLayout.LayoutParams actionBarLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        x.addView(u, actionBarLayoutParams);

        // W is added to w_2 after x, so the toolbar draws over the video layer at the top with
        // height f.
        w_2.addView(x, i_4);
        if (null != W) {
            com.facebook.ads.v.d0.a.l.a(W);
            W.c(z, true);

            final RelativeLayout.LayoutParams toolbarLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            f);
            w_2.addView(W, toolbarLayoutParams);
        }
        w_2.setLayoutParams(i_4);
        ((AudienceNetworkActivity.c_2) R).a(w_2);
        // Q starts only after the finished tree has been passed to R.
        Q.a(com.facebook.ads.v.g0.i$b.a.USER_STARTED);
    }

    @Override
    public void X(Bundle bundle) {

    }

    @Override
    public void i() {
        if (Q != null) {
            Q.k.a(true);
        }
    }

    @Override
    public void j() {
        // The condition reduces to Q being set and paused, with R set; Q.k receives the current
        // position before Q starts again.
        if ((Q == null || Q.getState() == i$i$i.PAUSED)
                && Q != null && R != null) {
            Q.k.a(Q.getCurrentPosition());
            Q.a(com.facebook.ads.v.g0.i$b.a.USER_STARTED);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop Q and r, unregister the five handlers so no callback reaches the
        // fields nulled below, send the closing log, then drop the references.
        if (Q != null) {
            Q.k.c();
            Q.e();
        }

        if (r != null) {
            r.h();
        }

        if (Q != null) {
            Q.getEventBus().f(k, l_3, m,
                    n, o);
        }

        // Works like the impression log but goes through q's e method; it still uses r and t after
        // r.h().
        if (!TextUtils.isEmpty(p.b)) {
            HashMap<String, String> lastTouchData = new HashMap<>();
            r.f(lastTouchData);
            lastTouchData.put("touch",
                    AdLogger.encodeTouch(t.d()));
            ((com.facebook.ads.v.y.d_2) q).e(p.b, lastTouchData);
        }

        if (null != W) {
            W.setToolbarListener(null);
        }

        // i$h runs later on v.u's state handler, after this method has already set Q to null.
        final i$g controller = v;
        controller.u.getStateHandler()
                .post(new i$h(controller));
        Q = null;

        final com.facebook.ads.v.g0.f.d_2 content = X;
        // The markup view exists only if completion took the MARKUP branch; it is destroyed, and
        // both it and its callback reference are dropped.
        if (content.k != null) {
            content.k.destroy();
            content.k = null;
            content.l_3 = null;
        }
        V = null;
        S = null;
        T = null;
        R = null;
        B = null;

        u.d();
        u.d = null;
        u.e = null;
    }

    /**
     * setListener ignores its argument, so R comes only from the constructor.
     */
    @Override
    public void setListener(a.a_2 listener) {

    }
}
