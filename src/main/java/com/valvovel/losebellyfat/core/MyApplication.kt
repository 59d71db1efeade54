package com.valvovel.losebellyfat.core

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.base.shared.setup.AppSetup
import app.repository.AppRepository
import app.base.shared.utils.ContextHelper
import app.format.AppPreferences
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import io.fabric.sdk.android.Fabric

class MyApplication : Application() {

    /**
     * Assigned when the Application is constructed, so these getters throw UninitializedPropertyAccessException
     * only if read before that.
     */
    init { instance = this }
    companion object {
        lateinit var instance: MyApplication
            private set
        val appContext: Context
            get() = instance.applicationContext

        /** The one repository, built by AppSetup.init at start. */
        lateinit var repository: AppRepository
    }

    override fun onCreate() {
        super.onCreate()

        // Crashlytics not using Firebase
        Fabric.with(this, Crashlytics())

        AppSetup.init(this)

        // User preferences
        AppPreferences.init(this)

        // Ads Init
        MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextHelper.onAttach(base))
    }

    /**
     * Reapplies the stored language after a configuration change so it stays in effect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ContextHelper.setLocale(applicationContext, ContextHelper.getLanguage(applicationContext))
    }
}
