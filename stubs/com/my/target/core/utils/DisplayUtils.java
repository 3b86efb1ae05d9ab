// Stand-in for the myTarget SDK class DisplayUtils (the SDK is not served): dp to pixels, view ids,
// API checks and the plain backgrounds (normal and pressed colour, border, rounding) of the ad views.
// The SDK code calls several of these under two names each.
package com.my.target.core.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

public final class DisplayUtils {
    private final Context context;

    public DisplayUtils(Context context) {
        this.context = context;
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int dp(int dp) {
        return dpToPx(dp);
    }

    public int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int getDividerPadding(Context context) {
        return new DisplayUtils(context).dpToPx(4);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int generateId() {
        return View.generateViewId();
    }

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isApiAtLeast(int version) {
        return isSdkAtLeast(version);
    }

    /** A background of one colour, another while pressed, with an optional border and rounding. */
    public static void applyBorderedBackground(View view, int color, int pressedColor, int borderColor, int borderWidth, int radius) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, borderColor, borderWidth, radius));
        background.addState(new int[]{}, shape(color, borderColor, borderWidth, radius));
        view.setBackground(background);
    }

    private static GradientDrawable shape(int color, int borderColor, int borderWidth, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setStroke(borderWidth, borderColor);
        shape.setCornerRadius(radius);
        return shape;
    }

    public static void setBorderedBackground(View view, int color, int pressedColor, int borderColor, int borderWidth, int radius) {
        applyBorderedBackground(view, color, pressedColor, borderColor, borderWidth, radius);
    }

    public static void applyBackground(View view, int color, int pressedColor) {
        applyBorderedBackground(view, color, pressedColor, 0, 0, 0);
    }

    public static void setBackgroundSelector(View view, int color, int pressedColor) {
        applyBackground(view, color, pressedColor);
    }

    public static void applyPressedBackground(View view, int color, int pressedColor) {
        applyBackground(view, color, pressedColor);
    }

    public static void setPressedBackground(View view, int color, int pressedColor) {
        applyBackground(view, color, pressedColor);
    }

    public static void applyButtonBackground(View view, int color, int pressedColor, int radius) {
        applyBorderedBackground(view, color, pressedColor, 0, 0, radius);
    }

    public static void setRoundedBackground(View view, int color, int pressedColor, int radius) {
        applyButtonBackground(view, color, pressedColor, radius);
    }
}
