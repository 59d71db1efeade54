// Stand-in for the RevenueCat SDK (billing host: needs its server, the store and an API key).
// Everyone is unpaid: no purchase goes through; only a test's own setPremiumForTests call changes it.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {

    /** Entitlement ids the user holds (none unless a test set them). */
    internal val activeEntitlements = mutableSetOf<String>()

    internal fun customerInfo() = CustomerInfo(
        EntitlementInfos(activeEntitlements.associateWith { EntitlementInfo(it, true) })
    )

    companion object {
        // Ready with no configure call; RevenueCat's sharedInstance throws until
        // Purchases.configure has run.
        @JvmStatic
        val sharedInstance: Purchases = Purchases()

        /** For tests only: grants (or takes back) an entitlement, e.g. "premium". */
        @JvmStatic
        fun setEntitlementForTests(entitlementId: String, active: Boolean) {
            if (active) sharedInstance.activeEntitlements.add(entitlementId)
            else sharedInstance.activeEntitlements.remove(entitlementId)
        }
    }
}

class PurchasesError(val code: PurchasesErrorCode, val message: String)

enum class PurchasesErrorCode { PurchaseNotAllowedError, StoreProblemError }

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(s: String): EntitlementInfo? = all[s]
}

class CustomerInfo(val entitlements: EntitlementInfos)

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val lifetime: Package?)

class Offerings(val current: Offering?)

private val ON_ERROR_STUB: (PurchasesError) -> Unit = {}

/**
 * Calls onSuccess at once, before returning, with the entitlements a test set; RevenueCat answers
 * later, on the main thread, and may call onError.
 */
fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(customerInfo())

/** One offering with a lifetime package; its price is the stand-in's own, no store is asked. */
fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (Offerings) -> Unit
) = onSuccess(
    Offerings(Offering("default", Package("\$rc_lifetime", StoreProduct("premium_lifetime", Price("€4.99", 4_990_000L, "EUR")))))
)

/** There is no store: the purchase fails (not cancelled by the user) and nothing is granted. */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) = onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available in this build."), false)

/** Restores what the user holds, i.e. nothing unless a test granted it. */
fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (CustomerInfo) -> Unit
) = onSuccess(customerInfo())
