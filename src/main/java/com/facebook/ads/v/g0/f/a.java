/*
 * Builds a bar that shows an image and a title side by side in a relative container, over a
 * background that fades from transparent at the top to near-black at the bottom. The constructor
 * creates every child but leaves the action button hidden and outside the layout. setInfo fills
 * the title, the button and the image from one ad data object. a(int) arranges the bar for the
 * given orientation and only then adds the button as a child.
 */
package com.facebook.ads.v.g0.f;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.v.d0.a.l;
import com.facebook.ads.v.g0.b$g;
import com.facebook.ads.v.m.j_2;
import com.facebook.ads.v.m.x;

import java.util.HashMap;

public class a extends LinearLayout {

    /**
     * Gap to the right of the image: 12 scaled by l.b and truncated to an int.
     */
    public static final int a = (int) (l.b * 12.0F);
    /**
     * Spacing placed before the action button in a(int): 16 scaled by l.b and truncated.
     */
    public static final int b = (int) (l.b * 16.0F);

    public final RelativeLayout e;

    public final ImageView d;
    /**
     * Side length of the square image, kept so setInfo can ask the loader for the same size.
     */
    public final int g;
    public final com.facebook.ads.v.g0.e.e_2 c;
    public final com.facebook.ads.v.g0.e.a f;

    public a(Context context, int imageSize, x imageSpec, com.facebook.ads.v.y.c_2 videoLogger,
             com.facebook.ads.v.g0.a.a_2 actionListener, boolean mainViewWrapText, boolean overlayHideImage) {
        super(context);
        this.g = imageSize;

        // image
        this.d = new com.facebook.ads.v.g0.e.c_2(context);
        l.a(this.d);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParams.setMargins(0, 0, a, 0);

        // With overlayHideImage set, the image is GONE and takes no space in the container.
        if (overlayHideImage) {
            this.d.setVisibility(GONE);
        }

        // title
        this.c = new com.facebook.ads.v.g0.e.e_2(context, imageSpec, true, mainViewWrapText, true);
        this.c.setAlignment(Gravity.LEFT | Gravity.START);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.RIGHT_OF, this.d.getId());
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // action button
        this.f = new com.facebook.ads.v.g0.e.a(context, true, false, "com.facebook.ads.rewarded_video.ad_click",
                imageSpec, videoLogger, actionListener);
        // The button is hidden and not yet a child here; a(int) adds it to this bar.
        this.f.setVisibility(GONE);

        // Container
        this.e = new RelativeLayout(context);
        l.a(this.e);
        this.e.addView(this.d, imageParams);
        this.e.addView(this.c, titleParams);

        // Wrap container
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(this.e, viewParams);

        // Styling
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0x00000000, 0xFF111111});
        gd.setCornerRadius(0f);
        setBackground(gd);
    }

    public void setInfo(j_2 adData) {
        this.c.a(adData.f, adData.g, false, false);
        this.f.a(adData.o, adData.n, adData.b, new HashMap<>());

        // No image request is made when the ad data has no image URL, so the image view keeps
        // whatever it already showed.
        if (!TextUtils.isEmpty(adData.i)) {
            b$g loader = new b$g(this.d);
            // Both loader fields get the image size g that was given to the constructor.
            loader.j = loader.i = this.g;
            loader.b(adData.i);
        }
    }

    public void a(int currentOrientation) {

        l.d(this.f);

        // Any orientation other than portrait, including an undefined one, takes the landscape
        // branch.
        final boolean isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT;

        // Outer content
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                isPortrait ?
                        LayoutParams.MATCH_PARENT :
                        0,
                LayoutParams.WRAP_CONTENT
        );
        contentParams.weight = 1;

        if (isPortrait) {
            setOrientation(VERTICAL);
        } else {
            setOrientation(HORIZONTAL);
        }

        // action button
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                isPortrait ?
                        LayoutParams.MATCH_PARENT :
                        LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Portrait puts margin b above the button, so it stacks under the content; landscape puts
        // b to its left, so it sits beside the content.
        actionParams.setMargins(
                isPortrait ?
                        0 :
                        b,
                isPortrait ?
                        b :
                        0,
                0, 0);
        // In horizontal mode this holds the button at the bottom edge of the bar.
        actionParams.gravity = Gravity.BOTTOM;

        // Adding to layout
        this.e.setLayoutParams(contentParams);
        this.addView(this.f, actionParams);
    }
}
