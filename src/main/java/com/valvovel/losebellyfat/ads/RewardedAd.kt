package com.valvovel.losebellyfat.ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.reward.RewardedVideoAd

//**************************** RewardedAd ********************************
class RewardedAd : LifecycleObserver {

    private lateinit var ad: RewardedVideoAd
    private lateinit var activity: AppCompatActivity

    /**
     * Each lifecycle handler reads both lateinit fields, so an event arriving before they are
     * assigned throws UninitializedPropertyAccessException.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseVideo() {
        ad.pause(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeVideo() {
        ad.resume(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyVideo() {
        ad.destroy(activity)
    }
}
