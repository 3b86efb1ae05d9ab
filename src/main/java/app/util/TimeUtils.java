package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.instruction.ChallengeProgressStore;
import app.model.ItemList;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;

/**
 * The app's static helpers for days, times, texts, views and stored data.
 */
public class TimeUtils {
    private static final Random RANDOM = new Random();

    /**
     * Midnight of the day holding the given time, in the default time zone.
     */
    public static long getStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The day as a number yyyyMMdd, e.g. 20240305.
     */
    public static int getDayKey(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // MONTH counts from 0, hence the +1: 5 March 2024 gives 2024*10000 + 3*100 + 5 = 20240305.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days of the challenge plan reached so far.
     */
    public static int getChallengeProgress(Context context, int type) {
        return ChallengeProgressStore.getChallengeDayIndex(context);
    }

    /**
     * Index of the challenge day being done (0 for the first day).
     */
    public static int getCurrentDay(Context context, int type) {
        return ChallengeProgressStore.getSelectedDayIndex(context);
    }

    /**
     * The week of the challenge day being done.
     */
    public static int getCycleIndex(Context context, int type) {
        // Integer division: days 0 to 6 are week 0, and day 7 starts week 1.
        return getCurrentDay(context, type) / 7;
    }

    /**
     * Lets the screen draw under a transparent status bar.
     */
    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color only takes effect with the system bar backgrounds flag added above.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Hides the status bar for a full-screen card (visible false) and brings it back (true).
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * How long ago the time was, e.g. "2 days ago".
     */
    public static String formatLastTime(Context context, long time) {
        // With minute resolution, times under a minute away are not given in seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatTime(long seconds) {
        // Minutes are not capped at 59, so 3725 seconds gives "62:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads the JSON data stored under key (the WomenFitness preference when set, else the asset
     * of that path) into the given class; null when there is none.
     */
    public static <T> T read(Context context, String key, Class<T> cls) {
        // The stored preference wins over the asset; any exception, such as a missing asset or
        // malformed JSON, ends in null.
        try {
            String json = AppPrefs.getStringValue(context, key, "");
            if (TextUtils.isEmpty(json)) {
                InputStream in = context.getAssets().open(key);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads 4096 bytes at a time until read returns no more bytes, appending each
                // chunk in order.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                json = out.toString("UTF-8");
            }
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The animation frames of an exercise.
     */
    public static ItemList buildItemList(Context context, int planId, int actionId) {
        return WorkoutHelper.getImageUris(context, actionId);
    }

    public static void logException(Context context, Throwable throwable, boolean fatal) {
        Log.e("TimeUtils", "exception" + (fatal ? " (fatal)" : ""), throwable);
    }

    public static int dpToPx(Context context, float dp) {
        // The float result is truncated: 3 dp at density 1.5 is 4.5 px, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void setTextSafely(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * A whole number in [0, n).
     */
    public static int randomIndex(int n) {
        // nextInt throws IllegalArgumentException when n is zero or negative.
        return RANDOM.nextInt(n);
    }

    /**
     * Whether the native ad already covers the workout screen.
     */
    public static boolean isAdLoaded(Context context) {
        // Shares its key with setAdShown, and reads false until that key is first written.
        return AppPrefs.getCachePrefs(context).getBoolean("ad_cover_shown", false);
    }

    public static void setAdShown(Context context, boolean shown) {
        AppPrefs.saveCacheBoolean(context, "ad_cover_shown", shown);
    }

    /**
     * Whether the view is laid out and shown.
     */
    public static boolean isViewReady(View view) {
        // A shown view can still have height 0 before its first layout pass; such a view counts as
        // not ready.
        return view != null && view.isShown() && view.getHeight() > 0;
    }

    public static boolean isSmallScreen(Context context) {
        // screenHeightDp follows the current orientation, so a phone in landscape usually counts
        // as small.
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }

    public static RequestBuilder<Drawable> loadImage(Context context, String uri) {
        return Glide.with(context).load(Uri.parse(uri));
    }

    /**
     * Folder for the app's saved images.
     */
    public static String getImageSaveDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, and internal
        // storage is used then. The folder itself is not created here.
        return new File(dir != null ? dir : context.getFilesDir(), "images").getAbsolutePath();
    }

    /**
     * Opens a mail to the developers with the given text.
     */
    public static void sendFeedback(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the feedback is dropped after logging the stack trace.
            e.printStackTrace();
        }
    }
}
