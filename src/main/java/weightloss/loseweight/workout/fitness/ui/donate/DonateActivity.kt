/*
 * Inflates the donate layout and gives each control its own click handler, with the two address
 * fields sharing CopyAddressClick. The clipboard service and BillingManager are lazy, created on
 * first read, and @JvmField exposes the Lazy objects themselves as Java fields.
 */
package weightloss.loseweight.workout.fitness.ui.donate

import android.content.ClipboardManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.BillingManager
import app.donate.CopyAddressClick
import app.donate.DonateBackClick
import app.donate.DonatePurchaseClick
import app.ui.binding.LayoutBinding

/**
 * Donate: copy an address, or buy the support item through Google Play billing.
 */
class DonateActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBinding

    @JvmField
    val clipboardManager: Lazy<ClipboardManager> = lazy { getSystemService(CLIPBOARD_SERVICE) as ClipboardManager }

    @JvmField
    val billingManager: Lazy<BillingManager> = lazy { BillingManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(DonateBackClick(this))
        binding.etBTC.setOnClickListener(CopyAddressClick(this))
        binding.etETH.setOnClickListener(CopyAddressClick(this))
        binding.btnPurchase.setOnClickListener(DonatePurchaseClick(this))
    }
}
