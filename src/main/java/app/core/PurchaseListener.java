/*
 * Handles Google Play purchase results for a BillingManager. On a successful, non-empty update it
 * records the remove-ads product in the "remove_ads" preference, thanks the user, and finishes the
 * owner's activity with RESULT_OK. Failures other than a user cancel go to owner.onBillingError().
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListener implements PurchasesUpdatedListener {
    public final BillingManager owner;

    public PurchaseListener(BillingManager activity) {
        super();
        this.owner = activity;
    }

    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        BillingManager owner = this.owner;
        int responseCode = billingResult.getResponseCode();
        // Code 0 is BillingResponseCode.OK. A 0 with a null list skips this branch and, because 0
        // is not 1, reports a billing error.
        if (responseCode == 0 && purchases != null) {
            Log.e("iab", "purchase success");
            // An empty list with code 0 does nothing at all.
            if (!purchases.isEmpty()) {
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = (Purchase) iterator.next();
                    boolean removesAds = true;
                    // A subscription SKU sets removesAds but is not written to preferences. Only a
                    // purchase of the remove-ads SKU reaches the write below.
                    if (purchase.getSkus().contains("weightloss.loseweight.workout.fitness.iap.monthly.7days") || purchase.getSkus().contains("weightloss.loseweight.workout.fitness.iap.yearly.7days")) {
                        removesAds = true;
                    } else {
                        if (!purchase.getSkus().contains("weightloss.loseweight.workout.fitness.removeads")) {
                            removesAds = false;
                        }
                        if (removesAds) {
                            androidx.appcompat.app.AppCompatActivity activity = owner.activity;
                            List<Integer> exemptIds = PreferenceHelper.EXEMPT_IDS;
                            synchronized (PreferenceHelper.class) {
                                PreferenceHelper.getWomenFitnessPrefs(activity).edit().putBoolean("remove_ads", true).apply();
                            }
                        }
                    }
                }
                // Runs once after the loop for any non-empty list, whichever SKUs were bought.
                Toast.makeText(owner.activity, "Thank you for supporting us!", Toast.LENGTH_SHORT).show();
                owner.activity.setResult(Activity.RESULT_OK);
                owner.activity.finish();
            }
        } else if (responseCode != 1) {
            // Code 1 is USER_CANCELED and is ignored. Every other failure is passed to the owner.
            owner.onBillingError();
        }
    }
}
