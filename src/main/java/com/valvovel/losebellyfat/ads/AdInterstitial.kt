/*
 * Keeps at most one loaded interstitial. loadAd stores it once a load succeeds, and showAd uses it
 * up and requests the next one.
 */
package com.valvovel.losebellyfat.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** A full-screen ad: loaded ahead, shown once, then the next one is loaded; never for premium users. */
class AdInterstitial(private val context: Context, private val activity: Activity) {
    private var ad: InterstitialAd? = null

    fun loadAd(isPremium: Boolean) {
        if (isPremium) return
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(loaded: InterstitialAd) {
                    ad = loaded
                }
            })
    }

    fun showAd(isPremium: Boolean) {
        if (isPremium) return
        ad?.let {
            // Cleared before showing, so a second showAd call cannot show the same ad twice. If no
            // load has finished yet, showAd does nothing.
            ad = null
            it.show(activity)
            loadAd(isPremium)
        }
    }
}
