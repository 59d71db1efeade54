/*
 * Places a Google Mobile Ads banner in a caller's container and forwards the owner's pause, resume
 * and destroy events to it. The banner registers with the lifecycle when it is constructed, so
 * load may be called at any time after that. Each load replaces whatever the container held.
 */
package com.valvovel.losebellyfat.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A banner of at most [maxHeight] dp put into a container; none for premium users. It follows the
 * host's lifecycle (pause, resume, destroy).
 */
class AdBanner(
    private val context: Context,
    private val adUnitId: String,
    activity: LifecycleOwner,
    private val maxHeight: Int = 50
) : DefaultLifecycleObserver {
    private var adView: AdView? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /** With [showContainer] false the container stays hidden until an ad has loaded. */
    fun load(container: ViewGroup, isPremium: Boolean, showContainer: Boolean = true) {
        container.removeAllViews()
        if (isPremium) {
            container.visibility = View.GONE
            return
        }
        val view = AdView(context)
        view.setAdUnitId(adUnitId)
        // The banner fills the container's full width, with its height capped at maxHeight dp,
        // which defaults to 50.
        view.setAdSize(AdSize(AdSize.FULL_WIDTH, maxHeight))
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }
        })
        // With showContainer false, the onAdLoaded callback above is what makes the container
        // visible.
        container.visibility = if (showContainer) View.VISIBLE else View.GONE
        container.addView(view)
        view.loadAd(AdRequest.Builder().build())
        adView = view
    }

    override fun onPause(owner: LifecycleOwner) {
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        adView?.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adView?.destroy()
        // Cleared so that a pause or resume arriving after destroy does nothing.
        adView = null
    }
}
