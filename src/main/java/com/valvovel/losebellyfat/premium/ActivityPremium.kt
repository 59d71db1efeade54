/*
 * Runs a one-time premium purchase screen through RevenueCat. On creation it checks the "premium"
 * entitlement; when it is inactive, it loads the lifetime package of the current offering, stores
 * it and shows its price. The positive button buys the stored package and the negative button
 * restores earlier purchases. Both show a progress view that every result callback hides. A
 * successful purchase or restore posts a PremiumStatusChangedEvent on the default EventBus for
 * subscribers.
 */
package com.valvovel.losebellyfat.premium

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.progress.BaseActivity
import app.premium.PremiumManager
import org.greenrobot.eventbus.EventBus
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import app.ui.binding.FragmentProgressBinding
import events.PremiumStatusChangedEvent
import androidx.activity.result.ActivityResultLauncher
import com.valvovel.losebellyfat.R.string as ResIdsM
import app.util.ResourceLookup

/** Premium content activity */
class ActivityPremium : BaseActivity() {
	private lateinit var binding: FragmentProgressBinding

	/** Selected purchase package */
	private var selectedPackage: Package? = null

	private fun loadCustomerInfo() {
		Purchases.sharedInstance.getCustomerInfoWith(
			onError = { error -> showAlert(error.message) },
			onSuccess = { purchaserInfo ->
				val entitlement = purchaserInfo.entitlements["premium"]
				val active = entitlement?.isActive ?: false
				when (active) {
					// When already premium no package is ever selected, so a purchase tap starts
					// nothing and only shows the already-premium toast.
					true -> binding.positiveButton.text = getString(ResIdsM.alreadyPremium)
					else -> loadOfferings()
				}
			}
		)
	}

	private fun loadOfferings() {
		// There is no error callback here: if offerings fail or have no current lifetime package,
		// selectedPackage stays null and purchase taps do nothing.
		Purchases.sharedInstance.getOfferingsWith { offerings ->
			offerings.current
				?.lifetime
				?.let { lifetimeProduct ->
					selectedPackage = lifetimeProduct
					binding.textView6.text = lifetimeProduct.product.price.formatted
				}
		}
	}

	private fun purchase(packageToPurchase: Package) {
		Purchases.sharedInstance.purchasePackageWith(
			activity = this,
			packageToPurchase = packageToPurchase,
			onSuccess = { _, _ ->
				EventBus.getDefault().post(PremiumStatusChangedEvent())
				binding.progressView.hide()
			},
			onError = { error, userCancelled ->
				if (userCancelled.not()) {
					// A user cancel is not shown as an error, but the progress view is hidden
					// either way.
					showAlert(error.message)
				}
				binding.progressView.hide()
			}
		)
	}

	private fun restorePurchases() {
		Purchases.sharedInstance.restorePurchasesWith(
			onError = { error ->
				showAlert(error.message)
				binding.progressView.hide()
			},
			onSuccess = { customerInfo ->
				EventBus.getDefault().post(PremiumStatusChangedEvent())
				binding.progressView.hide()

				when {
					// A successful restore does not by itself mean premium, so the toast appears
					// only when PremiumManager reports premium; otherwise the restore ends
					// silently.
					PremiumManager.isPremium() -> ResourceLookup.showToast(
						this@ActivityPremium,
						ResIdsM.restoreSuccessful
					)
				}
			}
		)
	}

	/** Setup click listeners */
	private fun setupClickListeners() {
		with(binding) {
			closeButton.setOnClickListener(::onBackClick)
			negativeButton.setOnClickListener(::onRestoreClick)
			positiveButton.setOnClickListener(::onPurchaseClick)
		}
	}

	private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
		finish()
	}

	private fun onRestoreClick(view: View) {
		binding.progressView.show()
		// The restore starts one second after the progress view appears, posted on the tapped
		// view's queue.
		view.postDelayed(::restorePurchases, 1_000)
	}

	private fun onPurchaseClick(@Suppress("UNUSED_PARAMETER") view: View) {
		// When offline it alerts and returns early, skipping the premium check below. When online
		// with no selected package nothing is bought, but the toast check still runs.
		when (ResourceLookup.isNetworkAvailable(this@ActivityPremium)) {
			true -> selectedPackage?.let {
				binding.progressView.show()
				purchase(packageToPurchase = it)
			}
			else -> getString(ResIdsM.noConnection)
				.let { message ->
					showAlert(message)
					return
				}
		}

		if (hasPremium()) {
			ResourceLookup.showToast(
				this@ActivityPremium,
				ResIdsM.alreadyPremium
			)
		}
	}

	private fun showAlert(message: String?) {
		when {
			// Dialogs are built only while resumed, so a result that arrives after the screen is
			// paused or finished shows no alert.
			lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> AlertDialog
				.Builder(this)
				.setMessage(message)
				.show()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = FragmentProgressBinding.inflate(layoutInflater)
		setContentView(binding.root)

		loadCustomerInfo()
		setupClickListeners()
	}

	companion object {
		/**
		 * A launcher, when given, starts the screen so the caller receives its result; otherwise
		 * the context starts it directly.
		 */
		fun start(context: Context, launcher: ActivityResultLauncher<Intent>? = null) =
			Intent(context, ActivityPremium::class.java)
				.let { intent ->
					launcher?.launch(intent) ?: context.startActivity(intent)
				}
	}
}
