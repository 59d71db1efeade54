/*
 * Exercises the Google Fit link through the activity's connect button. Instead of reaching a
 * server, the test reads the sessions and data sets that Fitness collects in its lists, and it
 * answers the sign-in permission itself through GoogleSignIn. Connecting stores the flag and
 * uploads the saved workouts and weights in the background, while a second click disconnects. A
 * single finished record becomes exactly one session.
 */
package com.valvovel.losebellyfat.googlefit

import android.app.Activity
import android.os.Looper
import android.widget.Button
import app.format.AppPreferences
import app.model.HistoryRecord
import app.model.Weight
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityGoogleFit
import com.valvovel.losebellyfat.core.App
import googlefit.GoogleFitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleFitTest {
    /**
     * Starts at 1,000,000ms and ends at 1,600,000ms, so the session spans 600,000ms, or ten
     * minutes, as the last check expects.
     */
    private val record = HistoryRecord(0, 1_000_000L, 1_600_000L, 1, "Abs", 10, 8, 2)

    @Before
    fun clear() {
        // These lists outlive a single test, so they are emptied before each one to keep the
        // counts exact.
        Fitness.insertedSessions.clear()
        Fitness.insertedDataSets.clear()
    }

    /**
     * Idles the paused main looper until the condition holds or 5 seconds pass. It does not fail
     * by itself; the assertions that follow do.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun connectStoresTheFlagAndSendsStoredWorkoutsAndWeights() {
        // Saved before the activity opens, so connecting has one weight and one workout to upload.
        runBlocking(Dispatchers.IO) {
            App.repository.saveWeight(Weight(weight = 80f, date = 1_000L))
            App.repository.saveHistoryRecord(record)
        }
        val activity = Robolectric.buildActivity(ActivityGoogleFit::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.badgeButton)
        assertEquals(activity.getString(R.string.google_fit_connect), button.text.toString())

        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The click starts the sign-in flow for a result with request code 35.
        assertEquals(35, request.requestCode)
        // The permission answer has to be set before the result is delivered, because handling the
        // result reads it.
        GoogleSignIn.answerPermissionRequestForTests(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(AppPreferences.isGoogleFitEnabled)
        // The upload runs off the main thread, so the test waits for one session and one data set
        // before checking them.
        waitFor { Fitness.insertedSessions.size == 1 && Fitness.insertedDataSets.size == 1 }
        assertEquals(1, Fitness.insertedSessions.size)
        assertEquals(80f, Fitness.insertedDataSets[0].dataPoints[0].getValue(com.google.android.gms.fitness.data.Field.FIELD_WEIGHT).asFloat(), 0f)
        assertEquals(activity.getString(R.string.google_fit_connected), button.text.toString())

        // Clicking while connected disconnects: the flag is cleared, the account is signed out and
        // the label returns to "connect".
        button.performClick()
        assertFalse(AppPreferences.isGoogleFitEnabled)
        assertNull(GoogleSignIn.getLastSignedInAccount(activity))
        assertEquals(activity.getString(R.string.google_fit_connect), button.text.toString())
    }

    @Test
    fun finishedWorkoutSendsOneSession() {
        val activity = Robolectric.buildActivity(ActivityGoogleFit::class.java).setup().get()
        activity.findViewById<Button>(R.id.badgeButton).performClick()
        GoogleSignIn.answerPermissionRequestForTests(true)
        // insertSession is checked straight away without waitFor, so one session is recorded
        // before the call returns.
        GoogleFitManager(activity).insertSession(record)
        assertEquals(1, Fitness.insertedSessions.size)
        assertEquals(600_000L, Fitness.insertedSessions[0].session.getEndTime(java.util.concurrent.TimeUnit.MILLISECONDS) -
            Fitness.insertedSessions[0].session.getStartTime(java.util.concurrent.TimeUnit.MILLISECONDS))
    }
}
