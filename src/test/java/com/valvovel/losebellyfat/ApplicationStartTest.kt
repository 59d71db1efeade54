/*
 * Starts the application declared in the manifest under Robolectric. It checks that the instance
 * is MyApplication and that a fresh install does not yet record onboarding as completed.
 */
package com.valvovel.losebellyfat

import app.format.AppPreferences
import com.valvovel.losebellyfat.core.MyApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun applicationFromManifestStartsAndReadsPreferences() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is MyApplication)
        assertFalse(AppPreferences.isOnBoardingCompleted)
    }
}
