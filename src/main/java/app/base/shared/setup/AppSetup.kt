package app.base.shared.setup

import android.app.Application

/**
 * One-time setup at process start (MyApplication.onCreate), before any screen runs.
 */
object AppSetup {

    fun init(application: Application) {
    }
}
