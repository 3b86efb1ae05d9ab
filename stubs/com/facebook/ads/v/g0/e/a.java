// Stand-in for the Audience Network SDK's call-to-action button: a tap sends the click event to the
// page's listener and runs the ad's command (v.l).
package com.facebook.ads.v.g0.e;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import java.util.Map;

public class a extends Button {
    public final String a;
    public final com.facebook.ads.v.y.c_2 b;
    public final com.facebook.ads.v.g0.a.a_2 c;
    public String command;
    public String token;
    public Map<String, String> extra;

    public a(Context context, boolean large, boolean rounded, String clickEvent, com.facebook.ads.v.m.x colours,
             com.facebook.ads.v.y.c_2 logger, com.facebook.ads.v.g0.a.a_2 listener) {
        super(context);
        this.a = clickEvent;
        this.b = logger;
        this.c = listener;
        setBackgroundColor(colours.button);
        setTextColor(colours.buttonText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) c.a(a);
                if (command != null && !command.isEmpty()) {
                    com.facebook.ads.v.l.a action = com.facebook.ads.v.l.b_2.a(getContext(), b, token, Uri.parse(command), extra);
                    if (action != null) action.c();
                }
            }
        });
    }

    /** Label, command and token of the ad. */
    public void a(String label, String command, String token, Map<String, String> extra) {
        setText(label);
        this.command = command;
        this.token = token;
        this.extra = extra;
    }
}
