/*
 * Calls onReady at once on the calling thread, and only if MobileAds already reports itself
 * initialised; otherwise the call does nothing.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.MobileAds

/** Runs ad set-up once the Mobile Ads SDK is ready (MyApplication initialises it at start). */
object AdsInitializer {
    fun initialize(activity: Activity, onReady: () -> Unit) {
        if (MobileAds.isInitialized()) onReady()
    }
}
