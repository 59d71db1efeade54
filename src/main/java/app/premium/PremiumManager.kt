/*
 * Reports premium status from the "premium" entitlement, caching the most recent answer.
 */
package app.premium

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * The user's premium state: the "premium" entitlement of the billing customer info (RevenueCat).
 * The last answer is kept, so a check while the customer info is on its way reads the previous one.
 */
object PremiumManager {
    /**
     * Stays false until the first customer info response has arrived.
     */
    private var premium: Boolean = false

    @JvmStatic
    fun isPremium(): Boolean {
        // Each call starts a new asynchronous fetch. The value returned is the cached one, so the
        // very first call returns false.
        Purchases.sharedInstance.getCustomerInfoWith { premium = it.entitlements["premium"]?.isActive == true }
        return premium
    }
}
