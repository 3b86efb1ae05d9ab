package app.donate;

import android.view.View;

import e.e.b.c.e.h_2;

import g.v.c.j_2;

import app.core.BillingManager;
import app.core.BillingSetupListener;

import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;

/**
 * Starts the in-app donation purchase for one fixed product.
 */
public final class DonatePurchaseClick implements View.OnClickListener {
    public final DonateActivity activity;

    public DonatePurchaseClick(DonateActivity donateActivity) {
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        DonateActivity donateActivity = this.activity;
        j_2.f(donateActivity, "this$0");
        BillingManager billingManager = (BillingManager) donateActivity.billingManager.getValue();
        String str = "weightloss.loseweight.workout.fitness.iap.support01";
        j_2.f(str, "sku");
        String str2 = "inapp";
        j_2.f(str2, "skuType");
        // A nonzero result from h_2.f shows the failure dialog instead of connecting to billing.
        if (h_2.f(billingManager.activity) != 0) {
            billingManager.showPurchaseFailedDialog();
        } else {
            ((e.a.a.a.c_2) 
               billingManager.billingClient.getValue()).c(new BillingSetupListener(billingManager, str, str2));
        }
    }
}
