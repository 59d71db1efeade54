/*
 * Wraps one AdView in a frame so that a screen can place a banner and learn, through three
 * callbacks, how its request ended. The AdView is built and added as the frame's only child at
 * construction; load then sets the listener and sends a request. Each load replaces the earlier
 * listener, so only the latest callbacks fire.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** A banner view that reports whether its ad loaded, failed or was closed. */
class AdBannerView(context: Context) : FrameLayout(context) {
    private val adView = AdView(context).apply {
        setAdUnitId("ca-app-pub-0000000000000000/0000000000")
        // AdSize.FULL_WIDTH makes the banner as wide as its container, and 50 is its height.
        setAdSize(AdSize(AdSize.FULL_WIDTH, 50))
    }

    init {
        addView(adView)
    }

    fun load(onLoaded: () -> Unit, onFailed: () -> Unit, onClosed: () -> Unit) {
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() = onLoaded()
            override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
            override fun onAdClosed() = onClosed()
        })
        // The listener is in place before the request starts, so no outcome is missed.
        adView.loadAd(AdRequest.Builder().build())
    }
}
