/*
 * Starts the purchase flow for the first SKU returned by a SKU details query, using the owning
 * BillingManager's activity and billing client.
 */
package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SkuDetailsLauncher implements SkuDetailsResponseListener {
    public final BillingManager owner;

    public SkuDetailsLauncher(BillingManager activity) {
        super();
        this.owner = activity;
    }

    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        BillingManager owner = this.owner;
        // A null or empty list returns silently, without launching a flow or reporting an error.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        SkuDetails firstDetails = (SkuDetails) CollectionsKt.first(skuDetailsList);
        // Billing flow parameters for the first SKU, without an old purchase to replace
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(firstDetails).build();
        ((BillingClient) owner.billingClient.getValue()).launchBillingFlow(owner.activity, params);
        // This checks the query's result, not the launch's. For any code other than 0 (OK) or 1
        // (user canceled), the flow has already been launched by the time onBillingError runs.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 || responseCode == 1) {
            return;
        }
        owner.onBillingError();
    }
}
