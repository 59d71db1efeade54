/*
 * Exercises the workout timer service and the screens around it. Timer ticks only advance as the
 * test moves main-looper time with idleFor. Before each test, the database singleton is reset,
 * AppSetup runs and WorkManager is initialised with single-thread executors; then ServiceTimer is
 * started with a parcelled Workout. State and remaining seconds are read from the service's
 * observable values. The finish path saves a HistoryRecord and starts ActivityPostWorkout, whose
 * summary is checked separately from a record written directly.
 */
package com.valvovel.losebellyfat.timer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.base.shared.setup.AppSetup
import app.format.AppPreferences
import app.level.TimerState
import app.level.WeightUnit
import app.model.HistoryRecord
import app.model.Weight
import app.model.Workout
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityPostWorkout
import com.valvovel.losebellyfat.activities.ActivityTimer
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseInfo
import com.valvovel.losebellyfat.database.AppDatabase
import com.valvovel.losebellyfat.services.ServiceTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration
import java.util.concurrent.Executors

/** The workout timer (ServiceTimer + ActivityTimer) and the post-workout summary. */
@RunWith(RobolectricTestRunner::class)
class TimerTest {
    /**
     * A getter, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun freshDatabase() {
        // Clearing the private singleton field makes this test get a newly built database on an
        // empty file.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
        try {
            // initialize throws IllegalStateException once WorkManager is set up in the process;
            // catching it lets later tests go on with the first setup.
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) { /* already initialised in this process */ }
        AppPreferences.isBpmSoundEnabled = false
    }

    private fun records() = runBlocking(Dispatchers.IO) { App.repository.getHistoryRecordList() }

    private fun startService(): ServiceTimer {
        val info = ExerciseInfo(1, "rest", "rest", "rest", "rest", 60)
        // two exercises (6 s, 4 s), two laps, 5 s rest
        val workout = Workout(fitnessLevel = 1, laps = 2, restSec = 5, name = "rest",
            exercises = arrayListOf(Exercise(info, 6, 0), Exercise(info, 4, 1)))
        val intent = Intent(app, ServiceTimer::class.java).putExtra("extraWorkoutParcel", workout)
        // startCommand(0, 1) delivers the workout intent with flags 0 and start id 1, which starts
        // the countdown.
        return Robolectric.buildService(ServiceTimer::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * State and remaining seconds as one pair, so a single assertion checks both.
     */
    private fun ServiceTimer.at() = timerState.value to remainingSeconds.value

    private fun seconds(n: Long) = looper.idleFor(Duration.ofSeconds(n))

    @Test
    fun timerRunsPhasesAndSavesTheRecord() {
        val s = startService()
        // The workout opens with a 10-second preparation before the first exercise.
        assertEquals(TimerState.PREPARATION to 10, s.at())
        seconds(10); assertEquals(TimerState.WORK to 6, s.at())
        seconds(6); assertEquals(TimerState.REST to 5, s.at())
        seconds(5); assertEquals(TimerState.WORK to 4, s.at())
        seconds(4); assertEquals(TimerState.REST to 10, s.at()) // doubled before lap 2
        seconds(3); s.addTime10Seconds(); assertEquals(TimerState.REST to 17, s.at()) // 7 + 10, not doubled
        // While paused, 5 s of looper time leave 17 unchanged; after resuming, 2 s bring it to 15.
        s.setPaused(true); seconds(5); assertEquals(17, s.remainingSeconds.value)
        s.setPaused(false); seconds(2); assertEquals(15, s.remainingSeconds.value)
        // Forcing next during the long rest skips lap 2's 6 s exercise: the index jumps to 3, and
        // a normal 5 s rest comes before the 4 s exercise.
        s.forceNextExercise(); assertEquals(3, s.exerciseIndex); assertEquals(TimerState.REST to 5, s.at())
        seconds(5); assertEquals(TimerState.WORK to 4, s.at())
        // No rest follows the last exercise of the last lap, so the state goes straight to
        // FINISHED.
        seconds(4); assertEquals(TimerState.FINISHED, s.timerState.value)
        val deadline = System.currentTimeMillis() + 10000
        var started: Intent? = null
        // The record is saved asynchronously, so the loop idles and polls for the started activity
        // for up to 10 s of real time.
        while (started == null && System.currentTimeMillis() < deadline) {
            looper.idle(); Thread.sleep(20); started = shadowOf(app).nextStartedActivity
        }
        val record = records().single()
        assertEquals(2, record.numberOfExercises)
        assertEquals(2, record.numberOfLaps)
        assertEquals(5, record.restTime)
        assertEquals(ActivityPostWorkout::class.java.name, started!!.component!!.className)
        // The summary receives the saved record's id as a Long extra; 0 is the fallback when the
        // extra is missing.
        assertEquals(record.recordId.toLong(), started.getLongExtra("keyExtraHistoryRecordId", 0))
    }

    @Test
    fun theWakeLockLastsAsLongAsTheWorkout() {
        val s = startService()
        s.setPaused(true)
        seconds(120) // longer than any fixed timeout of the lock
        // getLatestWakeLock returns the most recently created lock, here the one taken by the
        // service.
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        s.onDestroy()
        assertFalse(lock.isHeld)
    }

    @Test
    fun exitWithoutSavingLeavesNoRecord() {
        val s = startService()
        // Binding to ServiceTimer resolves to this instance's binder, so ActivityTimer controls
        // the same timer the test started.
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, ServiceTimer::class.java), s.onBind(Intent()))
        val timer = Robolectric.buildActivity(ActivityTimer::class.java).setup().get()
        looper.idle()
        // The preparation's 10 seconds show before any time has moved.
        assertEquals("10", timer.findViewById<TextView>(R.id.timeText).text.toString())
        timer.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(TimerState.FINISHED, s.timerState.value)
        assertTrue(timer.isFinishing)
        assertTrue(shadowOf(s).isStoppedBySelf)
        s.onDestroy() // what the system does after stopSelf
        // A full minute of looper time after destruction checks that no late tick saves a record.
        seconds(60)
        assertEquals(0, records().size)
    }

    @Test
    fun summaryShowsTheRecordAndWeightInStones() {
        // The block's value is saveHistoryRecord's result, the new record's id, which becomes the
        // intent extra.
        val id = runBlocking(Dispatchers.IO) {
            App.repository.saveWeight(Weight(weight = 80f, date = System.currentTimeMillis()))
            App.repository.saveHistoryRecord(HistoryRecord(timestampStart = 0, timestampEnd = 30 * 60_000L,
                fitnessLevel = 1, workoutName = "Abs", restTime = 5, numberOfExercises = 2, numberOfLaps = 2))
        }
        AppPreferences.unitWeight = WeightUnit.ST
        val intent = Intent(app, ActivityPostWorkout::class.java).putExtra("keyExtraHistoryRecordId", id)
        val activity = Robolectric.buildActivity(ActivityPostWorkout::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        val weight = activity.findViewById<TextView>(R.id.action_card_text)
        val duration = activity.findViewById<View>(R.id.item_footer).findViewById<TextView>(R.id.txtDescription)
        // The texts fill asynchronously, so this polls until both are set or 5 s pass.
        while ((weight.text.isNullOrEmpty() || duration.text.isNullOrEmpty()) && System.currentTimeMillis() < deadline) { looper.idle(); Thread.sleep(20) }
        // Taking the stored 80 as kilograms: 80 kg is 176.4 lb, that is 12 st and 8.4 lb. The
        // full-match regex needs 12, unit text, a bare 8 and unit text, so the pounds must show as
        // a whole number.
        assertTrue(weight.text.toString(), weight.text.toString().matches(Regex("12\\D+8\\D+")))
        // The record runs from 0 to 30 minutes, so the duration reads 0 h 30 min.
        assertEquals("0 h 30 min", duration.text.toString())
        assertEquals("", activity.findViewById<TextView>(R.id.action_card_text2).text.toString())
    }
}
