/*
 * Holds a Play Billing client that is built on first use and reports purchase updates to
 * PurchaseListener, and shows a purchase-failure dialog on the activity when billing fails.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import app.dialog.ThemedAlertDialog
import android.view.WindowManager
import com.android.billingclient.api.BillingClient
import weightloss.loseweight.workout.fitness.R

class BillingManager(
  @JvmField val activity: AppCompatActivity) {

  /**
   * The builder runs on the first read of value, after construction, so purchaseListener, which is
   * declared later, is set by then.
   */
  @JvmField val billingClient: Lazy<BillingClient> = lazy {
    BillingClient.newBuilder(activity)
      .enablePendingPurchases()
      .setListener(purchaseListener)
      .build()
  }

  private val purchaseListener = PurchaseListener(this@BillingManager)

  fun showPurchaseFailedDialog() {
    // Catching BadTokenException covers showing the dialog after the activity's window is gone.
    try {
      val builder = ThemedAlertDialog(activity)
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

  fun onBillingError() {
    showPurchaseFailedDialog()
  }
}
