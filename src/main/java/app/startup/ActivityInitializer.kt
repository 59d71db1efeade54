/*
 * Sets up preferences with the application context before the launcher reads them.
 */
package app.startup

import android.app.Activity
import app.format.AppPreferences

/** Start-up work that must be done before the launcher reads the onboarding flag. */
object ActivityInitializer {
    fun initialize(activity: Activity) {
        // The application context is passed so the preferences do not hold on to the activity.
        AppPreferences.init(activity.applicationContext)
    }
}
