/*
 * Handles the rate button of the review dialog shown after a five-star rating. It dismisses the
 * dialog, logs a Like/Review event, opens this app's store page, and finally calls onOpen on the
 * optional callback.
 */
package rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Tracker;
import app.callback.ActionCallback;

public class PlayStoreListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final ActionCallback callback;

    public PlayStoreListener(RateDialog rateDialog, AlertDialog dialog, Context context, ActionCallback callback) {
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Tracker.getInstance().sendEvent(context, "AppRate_new", "Like", "Review", null);
        // The URL is built from the running app's own package name, so it points at this app's
        // listing.
        final String url = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is set because the stored context need not be an Activity, and Android
            // requires this flag to start an activity from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The first attempt pins the intent to the Play Store app package. If starting it
            // throws, the catch retries the same URL with no package, so any viewer such as a
            // browser can handle it.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // This step is reached even when both launches threw, because those failures are only
        // printed.
        if (callback != null) {
            callback.onOpen();
        }
    }
}
