package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens store links and tells whether the Google Fit app is installed.
 */
public class StoreHelper {
    public static StoreHelper instance;

    /**
     * Created on first use; synchronized, so two threads get the same instance.
     */
    public static synchronized StoreHelper getInstance() {
        if (instance == null) {
            instance = new StoreHelper();
        }
        return instance;
    }

    /**
     * Throws ActivityNotFoundException when no app can open the link.
     */
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity open the link.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean hasGoogleFit(Context context) {
        try {
            // Any installed version counts; the lookup throws NameNotFoundException when the
            // package is absent.
            context.getPackageManager().getPackageInfo("com.google.android.apps.fitness", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
