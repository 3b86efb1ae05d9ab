package app.core;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import e.e.b.c.i.h.g4;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsLauncher {
    public final BillingManager owner;

    public SkuDetailsLauncher(BillingManager activity) {
        super();
        this.owner = activity;
    }

    public final void onSkuDetailsResponse(e.a.a.a.BillingResult billingResult, List skuDetailsList) {
        BillingManager owner = this.owner;
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        SkuDetails firstDetails = (SkuDetails) g.s.i_2.m(skuDetailsList);
        ArrayList skuDetailsParams = new ArrayList<>();
        skuDetailsParams.add(firstDetails);
        boolean hasDetails = !skuDetailsParams.isEmpty();
        if (!hasDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (hasDetails) {
            if (skuDetailsParams.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuDetailsParams.size() > 1) {
                SkuDetails skuDetail = (SkuDetails) skuDetailsParams.get(0);
                String type = skuDetail.getType();
                int length = skuDetailsParams.size();
                for (int i = 0; i < length; i++) {
                    SkuDetails skuDetails = (SkuDetails) skuDetailsParams.get(i);
                    if (!type.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs") && !type.equals(skuDetails.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = skuDetail.b();
                int length2 = skuDetailsParams.size();
                for (int i2 = 0; i2 < length2; i2++) {
                    SkuDetails skuDetails = (SkuDetails) skuDetailsParams.get(i2);
                    if (!type.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs") && !packageName.equals(skuDetails.b())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            // Billing flow parameters for the first SKU, without an old purchase to replace
            e.a.a.a.BillingFlowParams params = new e.a.a.a.BillingFlowParams();
            params.a = hasDetails && !((SkuDetails) skuDetailsParams.get(0)).b().isEmpty();
            params.b = null;
            params.c = null;
            int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldSku != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            e.a.a.a.BillingFlowParams.SubscriptionUpdateParams oldSkuPurchase = new e.a.a.a.BillingFlowParams.SubscriptionUpdateParams();
            oldSkuPurchase.a = null;
            oldSkuPurchase.c = 0;
            oldSkuPurchase.b = null;
            params.d = oldSkuPurchase;
            params.f = new ArrayList<>(skuDetailsParams);
            params.g = false;
            e.e.b.c.i.h.g_2 emptyListSource = g4.b;
            params.e = e.e.b.c.i.h.b_2.c;
            ((e.a.a.a.BillingClient) owner.billingClient.getValue()).launchBillingFlow(owner.activity, params);
            int responseCode = billingResult.a_4;
            if (responseCode == 0 || responseCode == 1) {
                return;
            }
            owner.onBillingError();
        }
    }
}
