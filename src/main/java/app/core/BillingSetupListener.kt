/*
 * After a successful billing connection, queries details for one SKU of the given type and passes
 * the result to SkuDetailsLauncher.
 */
package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams

class BillingSetupListener(
	private val billingManager: BillingManager,
	private val sku: String,
	private val skuType: String
): BillingClientStateListener {

	override fun onBillingSetupFinished(result: BillingResult) {
		// Any response code other than OK ends here without a query.
		if (result.responseCode != BillingClient.BillingResponseCode.OK) return
		val client = billingManager.billingClient.value
		val listener = SkuDetailsLauncher(billingManager)
		// The SKU list holds just the single sku given to the constructor.
		client.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
			.setType(skuType)
			.setSkusList(ArrayList(listOf(sku)))
			.build(), listener)
	}

	override fun onBillingServiceDisconnected() {

	}
}
