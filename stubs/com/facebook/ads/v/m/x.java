// Stand-in for the Audience Network SDK's colour scheme of a full-screen page: background j, title,
// text, button and button text colours. e is the background in full screen.
package com.facebook.ads.v.m;

import org.json.JSONObject;

import java.io.Serializable;

public class x implements Serializable {
    public static final int e = 0xFF000000;

    public int j = 0xFFFFFFFF;
    public int title = 0xFF000000;
    public int text = 0xFF444444;
    public int button = 0xFF4267B2;
    public int buttonText = 0xFFFFFFFF;

    /** The scheme in layout; colours it leaves out keep their defaults. A null layout is the default. */
    public static x b(JSONObject layout) {
        x scheme = new x();
        if (layout != null) {
            scheme.j = layout.optInt("bg_color", scheme.j);
            scheme.title = layout.optInt("title_color", scheme.title);
            scheme.text = layout.optInt("text_color", scheme.text);
            scheme.button = layout.optInt("cta_color", scheme.button);
            scheme.buttonText = layout.optInt("cta_text_color", scheme.buttonText);
        }
        return scheme;
    }
}
