/*
 * Starts the donation purchase from the donate screen. It takes the BillingManager from the
 * activity's billingManager holder. When Google Play services are available, it opens a
 * BillingClient connection whose BillingSetupListener carries the product id and the "inapp" type.
 */
package app.donate;

import android.view.View;

import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.internal.Intrinsics;

import app.core.BillingManager;
import app.core.BillingSetupListener;

import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;

public final class DonatePurchaseClick implements View.OnClickListener {
    public final DonateActivity activity;

    public DonatePurchaseClick(DonateActivity donateActivity) {
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        DonateActivity donateActivity = this.activity;
        Intrinsics.checkNotNullParameter(donateActivity, "this$0");
        BillingManager billingManager = (BillingManager) donateActivity.billingManager.getValue();
        // Both constant strings travel to BillingSetupListener along with the manager. The
        // checkNotNullParameter calls on these literals cannot fail.
        String str = "weightloss.loseweight.workout.fitness.iap.support01";
        Intrinsics.checkNotNullParameter(str, "sku");
        String str2 = "inapp";
        Intrinsics.checkNotNullParameter(str2, "skuType");
        // A nonzero result from the Play services check shows the failure dialog instead of connecting to billing.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(billingManager.activity) != 0) {
            billingManager.showPurchaseFailedDialog();
        } else {
            ((com.android.billingclient.api.BillingClient) 
               billingManager.billingClient.getValue()).startConnection(new BillingSetupListener(billingManager, str, str2));
        }
    }
}
