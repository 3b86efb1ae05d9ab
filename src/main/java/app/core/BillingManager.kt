package app.core

import androidx.appcompat.app.AppCompatActivity
import app.workout.view.PurchaseFailedDialog
import android.view.WindowManager
import com.android.billingclient.api.BillingClient
import weightloss.loseweight.workout.fitness.R

class BillingManager(
  private val activity: AppCompatActivity) {

  /**
   * Lazy, so purchaseListener is already initialised when the client is first built.
   */
  val billingClient: BillingClient by lazy {
    BillingClient.newBuilder(activity)
      .enablePendingPurchases()
      .setListener(purchaseListener)
      .build()
  }

  private val purchaseListener = PurchaseUpdateListener(this@BillingManager)

  fun showPurchaseFailedDialog() {
    try {
      val builder = PurchaseFailedDialog(activity)
      builder.setTitle(R.string.purchased_failed_title)
      builder.setMessage(R.string.purchased_failed)
      builder.setPositiveButton(R.string.ttslib_OK, null)
      builder.show()
    } catch (e: WindowManager.BadTokenException) {
      e.printStackTrace()
    } catch (e: Error) {
      e.printStackTrace()
    }
  }
}
