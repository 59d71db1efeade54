/*
 * Ties a rewarded video ad to a lifecycle: once a caller adds this as an observer, pause, resume
 * and destroy events each forward to the ad along with the stored activity.
 */
package com.valvovel.losebellyfat.ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.reward.RewardedVideoAd

//**************************** RewardedAd ********************************
class RewardedAd(
    private val ad: RewardedVideoAd,
    private val activity: AppCompatActivity
) : LifecycleObserver {

    /**
     * Each lifecycle handler passes the host activity to the ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseVideo() {
        ad.pause(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeVideo() {
        ad.resume(activity)
    }

    /**
     * Destroy is the last lifecycle event, so this is the final call this observer makes on the
     * ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyVideo() {
        ad.destroy(activity)
    }
}
