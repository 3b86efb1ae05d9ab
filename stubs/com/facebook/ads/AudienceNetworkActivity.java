// Stand-in for the Audience Network SDK's full-screen activity: for a rewarded video it hosts the
// presenter v.g0.w on the ad data of the intent, for an interstitial a plain page of the ad, and it
// broadcasts the page's events under the ad's unique id. Back presses go to the interceptors b
// first.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.v.g0.i$f$b0;
import com.facebook.ads.v.g0.i$f$d;

import java.util.ArrayList;
import java.util.List;

public class AudienceNetworkActivity extends Activity {
    public final List<b_2> b = new ArrayList<>();
    public com.facebook.ads.v.g0.a page;
    public String uniqueId;

    /** Back press interceptor: true keeps the page open. */
    public interface b_2 {
        boolean a();
    }

    /** The page's listener: its events become broadcasts, its view the content. */
    public class c_2 implements com.facebook.ads.v.g0.a.a_2 {
        @Override
        public void a(String event) {
            if ("com.facebook.ads.rewarded_video.end_activity".equals(event)) {
                finish();
            } else {
                LocalBroadcastManager.getInstance(AudienceNetworkActivity.this)
                        .sendBroadcast(new Intent(event + ":" + uniqueId));
            }
        }

        public void a(View content) {
            setContentView(content);
        }

        /** The video's end. */
        public void b(String event, i$f$d complete) {
            a(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        uniqueId = intent.getStringExtra("uniqueId");
        if (intent.hasExtra("predefinedOrientationKey")) {
            setRequestedOrientation(intent.getIntExtra("predefinedOrientationKey", -1));
        }
        if (intent.getSerializableExtra("viewType") == com.facebook.ads.v.f0.b_2.REWARDED_VIDEO) {
            com.facebook.ads.v.m.j_2 adData =
                    (com.facebook.ads.v.m.j_2) intent.getSerializableExtra("rewardedVideoAdDataBundle");
            adData.r = intent.getStringExtra("rewardServerURL") != null ? intent.getStringExtra("rewardServerURL") : adData.r;
            page = new com.facebook.ads.v.g0.w(this, new com.facebook.ads.v.y.d_2(this),
                    new com.facebook.ads.v.g0.i$f(this), new c_2(), adData);
            page.Y(intent, savedInstanceState, this);
        } else if (intent.getSerializableExtra("viewType") == com.facebook.ads.v.f0.b_2.INTERSTITIAL) {
            setContentView(interstitial(intent));
            send(com.facebook.ads.v.m.d_2.DISPLAYED);
            send(com.facebook.ads.v.m.d_2.IMPRESSION);
        } else {
            finish();
        }
    }

    /** Plain page of an interstitial: title, body, its call to action and a close button. */
    public View interstitial(Intent intent) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra("title"));
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        TextView body = new TextView(this);
        body.setText(intent.getStringExtra("body"));
        body.setTextColor(Color.DKGRAY);
        Button action = new Button(this);
        action.setText(intent.getStringExtra("call_to_action"));
        action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { send(com.facebook.ads.v.m.d_2.CLICKED); }
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finish(); }
        });
        layout.addView(title);
        layout.addView(body);
        layout.addView(action);
        layout.addView(close);
        return layout;
    }

    public void send(String event) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(event + ":" + uniqueId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (page != null) page.X(outState);
    }

    @Override
    public void onPause() {
        if (page != null) page.i();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page != null) page.j();
    }

    @Override
    public void onBackPressed() {
        for (b_2 interceptor : b) {
            if (interceptor.a()) return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (page != null) {
            page.onDestroy();
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent(i$f$b0.REWARDED_VIDEO_CLOSED.a(uniqueId)));
        } else {
            send(com.facebook.ads.v.m.d_2.DISMISSED);
        }
        super.onDestroy();
    }
}
