/*
 * Computes isEnabled anew on every read from the SDK's initialised state and from PremiumManager,
 * so nothing is cached per instance.
 */
package app.ads

import android.app.Activity
import app.premium.PremiumManager
import com.google.android.gms.ads.MobileAds

/** Whether ads are shown: the SDK is ready and the user has not bought premium. */
class AdManager private constructor() {
    val isEnabled: Boolean
        get() = MobileAds.isInitialized() && !PremiumManager.isPremium()

    companion object {
        fun get(activity: Activity) = AdManager()
    }
}
