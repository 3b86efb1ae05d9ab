package ResourceUtilsPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashSet;

import app.settings2.WorkoutSettings;

/**
 * Small shared helpers for joining texts, inflating rows and building layout params (the other
 * TextJoiner names point here).
 */
public class TextJoiner {

    /**
     * Uses the parent's context. root and attach are passed as given, so nothing is attached to
     * parent unless it is also root.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends to the given builder, which keeps the added text, and returns the builder's whole
     * text.
     */
    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * Adds the lower-cased text to the set and hands back the workout texts, so the next one can
     * be read from it.
     */
    public static WorkoutSettings addLowerCase(String text, HashSet<String> set, Context context) {
        // Lower-cased in the default locale, so texts that differ only in case are stored once.
        set.add(text.toLowerCase());
        return WorkoutSettings.getInstance(context);
    }

    /**
     * The point a fraction t of the way from left to right, offset by base.
     */
    public static float interpolate(float right, float left, float t, float base) {
        // With base equal to left, t 0 gives left and t 1 gives right: left 10, right 30, t 0.5
        // gives 20.
        return (right - left) * t + base;
    }

    public static RelativeLayout.LayoutParams layoutParamsWithRule(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // verb is a RelativeLayout rule and anchor is the value passed with it, such as a view id.
        params.addRule(verb, anchor);
        return params;
    }
}
