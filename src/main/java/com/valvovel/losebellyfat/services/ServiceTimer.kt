/*
 * Runs a workout as a foreground service that drives a 10-second preparation, then alternating
 * work and rest countdowns over the exercise list repeated once per lap, with spoken cues and
 * beeps. Starter.start packs the Workout and plan id into an intent, and onStartCommand unpacks
 * it, flattens the laps and starts preparation. From then on each TickTimer's onFinish starts the
 * next phase: preparation, then startWork, then runRest, then startWork again, until finish. The
 * current countdown lives in countDownTimer and the repeating BPM beep in handler, and both are
 * cleared on phase changes and in onDestroy. Bound clients get the service through TimerBinder,
 * read remainingSeconds and timerState as LiveData, and call pause, +10 s, skip and finish
 * methods.
 */
package com.valvovel.losebellyfat.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.audio.Beeper as SoundPlayer
import audio.TtsSpeaker
import com.valvovel.losebellyfat.activities.ActivityPostWorkout
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.level.BeepMode
import app.level.TimerState
import events.FinishEvent
import googlefit.GoogleFitManager
import app.util.ResourceLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.HistoryRecord
import app.model.Workout
import notification.TimerNotification
import org.greenrobot.eventbus.EventBus
import com.valvovel.losebellyfat.R.string as StringIds
import timer.TickTimer
import app.format.AppPreferences
import app.format.DisplayFormatter

class ServiceTimer : Service() {
    private lateinit var soundPlayer: SoundPlayer
    private lateinit var googleFitManager: GoogleFitManager
    private lateinit var countDownTimer: TickTimer
    /**
     * Written by every onTick; setPaused and addTime10Seconds read it with !!, so they expect at
     * least one tick to have been posted.
     */
    val remainingSeconds = MutableLiveData<Int>()
    /**
     * Current phase; addTime10Seconds branches on it and finish and forceFinish set FINISHED.
     */
    val timerState = MutableLiveData<TimerState>()
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for a Service
     * is the main thread, so BPM beeps run there.
     */
    val handler = Handler()
    var currentExercise: Exercise? = null
    /**
     * Number of exercises in one lap, used as the stride for lap boundaries in runRest and stored
     * in the history record.
     */
    private var exerciseCount = 0
    /**
     * The workout's exercises repeated laps times, e.g. 4 exercises and 3 laps give 12 entries in
     * lap order.
     */
    val exercises: MutableList<Exercise> = mutableListOf()
    /**
     * Index into exercises; only startWork's onFinish and forceNextExercise advance it.
     */
    var exerciseIndex = 0
    private var paused = false
    private var planId = 0
    private val binder = TimerBinder()

    lateinit var workout: Workout

    /**
     * Overwritten when preparation ends, so the saved history span starts at the first work phase
     * rather than at service creation.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Created lazily on first use. Held for the whole workout and released in onDestroy; the system
     * releases it too if the process dies.
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Valvovel: wakeLogTag")
    }

    val isPausedState: Boolean
        get() = paused

    /**
     * The isHeld checks keep repeated calls idempotent: wake locks are reference counted by
     * default, and releasing one that is not held throws.
     */
    private fun setWakeLockHeld(held: Boolean) {
        if (held) {
            if (!wakeLock.isHeld) {
                wakeLock.acquire()
            }
        } else {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }

    /**
     * Pausing cancels the countdown; resuming restarts it from the last ticked value. Before the
     * first timer exists only the flag changes.
     */
    fun setPaused(pause: Boolean) {
        paused = pause
        if (paused) {
            if (::countDownTimer.isInitialized) {
                countDownTimer.cancel()
            }
        } else {
            if (::countDownTimer.isInitialized) {
                countDownTimer.resume(remainingSeconds.value!!)
            }
        }
    }

    /**
     * Builds the intent onStartCommand expects; the two extra keys must match the ones read there.
     */
    companion object Starter {

        fun start(context: Context, workout: Workout?, planId: Int = 0) {
            FirebaseCrashlytics.getInstance().log("start ServiceTimer")
            // A null workout throws IllegalStateException here, before any service start is
            // requested.
            checkNotNull(workout)

            val intent = Intent(context, ServiceTimer::class.java)
            intent.putExtra("extraWorkoutParcel", workout)
            intent.putExtra("keyExtraPlanId", planId)
            // A foreground start obliges the service to call startForeground promptly, which
            // onStartCommand does.
            ContextCompat.startForegroundService(context.applicationContext, intent)
        }
    }

    /**
     * Counts down countdownSec with a whistle at 0 and spoken numbers at 3, 2, 1; announce = false
     * skips the intro when addTime10Seconds restarts this phase.
     */
    private fun startPreparation(countdownSec: Int, announce: Boolean = true) {
        timerState.value = TimerState.PREPARATION

        if (announce) {
            TtsSpeaker.getInstance(this).speak(getString(StringIds.preparationStart), utteranceId = 0)
            TtsSpeaker.getInstance(this).speak(
                DisplayFormatter.formatNamedResource(this, ResourceLookup.getStringId(this, currentExercise?.info?.nameRes!!)),
                utteranceId = 1
            )
        }

        countDownTimer = object : TickTimer(countdownSec) {
            override fun onFinish() {
                startWork()
                // Runs after startWork, so the recorded start time is the moment the first work
                // phase began.
                setStartTime(System.currentTimeMillis())
            }

            override fun onTick(secUntilFinished: Int) {
                remainingSeconds.value = secUntilFinished
                if (secUntilFinished == 0) soundPlayer.play(BeepMode.WHISTLE_SINGLE)
                if (secUntilFinished in (1..3)) TtsSpeaker.getInstance(this@ServiceTimer).speak(secUntilFinished.toString(), 1)
            }
        }
        countDownTimer.start()
    }


    /**
     * Cancels whatever countdown is running, picks the rest length, announces it together with the
     * already-selected next exercise, and counts down into startWork.
     */
    fun runRest(restSec: Int, announce: Boolean = true) {
        FirebaseCrashlytics.getInstance().log("runRest()")
        timerState.value = TimerState.REST
        countDownTimer.cancel()
        var restTimerCount = restSec
        // Rest is doubled before the first exercise of every lap (not again when +10 s restarts it)
        for (i in 0 until exercises.size step exerciseCount) {
            if (announce && exerciseIndex == i) {
                restTimerCount = restSec * 2
                FirebaseCrashlytics.getInstance().log("double rest")
            }
        }
        if (announce) {
            // Only a doubled count is larger than restSec, so this chooses the doubled-rest phrase
            // over the plain count.
            if (restTimerCount > restSec) {
                TtsSpeaker.getInstance(this).speak(
                    String.format(getString(StringIds.doubleRest), restTimerCount),
                    utteranceId = 0
                )
            } else {
                TtsSpeaker.getInstance(this).speak(DisplayFormatter.formatTotalCount(this, restTimerCount), utteranceId = 0)
            }
            TtsSpeaker.getInstance(this).speak(
                DisplayFormatter.formatNamedResourceAlt(this, ResourceLookup.getStringId(this, currentExercise?.info?.nameRes!!)),
                utteranceId = 1
            )
        }

        // onFinish goes straight to work without touching exerciseIndex, because the caller
        // already advanced it.
        countDownTimer = object : TickTimer(restTimerCount) {
            override fun onFinish() {
                startWork()
            }

            override fun onTick(secUntilFinished: Int) {
                remainingSeconds.value = secUntilFinished
                if (secUntilFinished == 0) soundPlayer.play(BeepMode.WHISTLE_SINGLE)
                if (secUntilFinished in (1..3)) TtsSpeaker.getInstance(this@ServiceTimer).speak(secUntilFinished.toString(), 1)
                Log.d("timer", "onTick REST - secUntilFinished  = $secUntilFinished")
            }
        }
        countDownTimer.start()
    }

    /**
     * Speaks the exercise name and its duration, counts the duration down with a halfway cue, and
     * starts the BPM beep loop for the same period.
     */
    fun startWork() {
        timerState.value = TimerState.WORK
        TtsSpeaker.getInstance(this).speak(getString(ResourceLookup.getStringId(this, currentExercise?.info?.nameRes!!)), utteranceId = 1)
        val exerciseDuration = currentExercise?.duration!!
        TtsSpeaker.getInstance(this).speak(DisplayFormatter.formatSizeCount(this, exerciseDuration), utteranceId = 1)

        countDownTimer = object : TickTimer(exerciseDuration) {
            // Clears the repeating BPM runnable before moving on. The index is advanced and
            // currentExercise is set before runRest, so the rest announcement names the upcoming
            // exercise.
            override fun onFinish() {
                handler.removeCallbacksAndMessages(null)
                exerciseIndex++
                if (exerciseIndex < exercises.size) {
                    currentExercise = exercises[exerciseIndex]
                    runRest(workout.restSec)
                } else {
                    FirebaseCrashlytics.getInstance().log("all exercises completed")
                    finish()
                }
            }

            override fun onTick(secUntilFinished: Int) {
                Log.d("timer", "onTick WORK - secUntilFinished  = $secUntilFinished")
                remainingSeconds.value = secUntilFinished
                if (secUntilFinished == 0) soundPlayer.play(BeepMode.WHISTLE_SINGLE)
                // Integer halving: a 45 s exercise speaks the halfway cue at 22 s left; it fires
                // only if that exact second is ticked.
                if (currentExercise != null && secUntilFinished == currentExercise?.duration!! / 2) {
                    TtsSpeaker.getInstance(this@ServiceTimer).speak(getString(StringIds.halfway), utteranceId = 0)
                }
                if (secUntilFinished in (1..3)) TtsSpeaker.getInstance(this@ServiceTimer).speak(secUntilFinished.toString(), 1)
            }
        }
        countDownTimer.start()
        // Started after the countdown so beeps run alongside it; onFinish and forceNextExercise
        // clear them.
        scheduleBpmBeep()
    }

    /**
     * Removes all pending callbacks first so repeated calls never leave two beep loops running;
     * returns before scheduling anything when BPM sound is off.
     */
    fun scheduleBpmBeep() {
        handler.removeCallbacksAndMessages(null)
        if (!AppPreferences.isBpmSoundEnabled) {
            return
        }
        val bpm = currentExercise?.info?.bpm!!
        // For example 120 bpm gives 500 ms and 7 bpm gives 8571 ms by integer division; a bpm of 0
        // throws ArithmeticException.
        val beepInterval = (60000 / bpm).toLong() // мс между ударами

        handler.postDelayed(object : Runnable {
            override fun run() {
                soundPlayer.play(BeepMode.BPM_BEEP)
                // The runnable re-posts itself, so beeps continue until handler callbacks are
                // removed.
                handler.postDelayed(this, beepInterval)
            }
        }, beepInterval)
    }

    /**
     * Records the span from startTime to now, optionally sends it to Google Fit, stores it
     * locally, then opens the post-workout screen for the stored id.
     */
    private suspend fun saveHistory(workout: Workout) {
        val record = HistoryRecord(
            timestampStart = startTime,
            timestampEnd = System.currentTimeMillis(),
            fitnessLevel = workout.fitnessLevel,
            workoutName = Workout.getDisplayName(this, workout),
            restTime = workout.restSec,
            numberOfExercises = exerciseCount,
            numberOfLaps = workout.laps
        )
        if (AppPreferences.isGoogleFitEnabled) {
            googleFitManager.insertSession(record)
        }
        val recordId = App.repository.saveHistoryRecord(record)
        // A non-positive id throws IllegalArgumentException, so the post-workout screen is not
        // opened for it.
        require(recordId > 0) { "Inserted history record id = $recordId" }
        ActivityPostWorkout.start(
            this,
            recordId
        )
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun addTime10Seconds() {
        // Unpausing restarts the old timer first. Both branches below replace it: runRest cancels
        // it itself, and preparation cancels it explicitly. With 7 s left the new countdown is 17
        // s. announce = false keeps the intro from being spoken again.
        setPaused(false)

        val remainingSec = remainingSeconds.value
        when (timerState.value) {
            TimerState.REST -> {
                runRest(remainingSec!! + 10, announce = false)
            }

            TimerState.PREPARATION -> {
                countDownTimer.cancel()
                startPreparation(remainingSec!! + 10, announce = false)
            }

            else -> {
                FirebaseCrashlytics.getInstance()
                    .log("addTime10Seconds() with timerState = ${timerState.value}")
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("It should be impossible to add time in other timer states"))
            }
        }
    }


    /**
     * Marks the workout finished and notifies subscribers at once, then on a background coroutine
     * updates plan progress and history before stopping the service on the main thread.
     */
    fun finish() {
        FirebaseCrashlytics.getInstance().log("finish()")
        timerState.value = TimerState.FINISHED
        EventBus.getDefault().post(FinishEvent())
        TtsSpeaker.getInstance(this).speak(getString(StringIds.workoutFinished), utteranceId = 1)

        GlobalScope.launch(Dispatchers.Default) {
            // planId is 0 when Starter was called without one, and then no plan progress is
            // recorded.
            if (planId != 0) {
                App.repository.incrementDaysCompleted(planId)
            }
            saveHistory(workout)

            withContext(Dispatchers.Main) {
                // Stopping only after saving keeps the foreground service alive while the history
                // write runs.
                stopForeground(true)
                stopSelf()
            }
        }
    }


    /**
     * Speech is cut off and no history is saved, unlike finish.
     */
    fun forceFinish() {
        FirebaseCrashlytics.getInstance().log("forceFinish()")
        timerState.value = TimerState.FINISHED
        TtsSpeaker.getInstance(this).stop()
        EventBus.getDefault().post(FinishEvent())
        stopForeground(true)
        stopSelf()
    }

    /**
     * Mirrors the work timer's onFinish but unpauses first, so paused is false for the new rest;
     * the old timer restarted by setPaused is then cancelled by runRest.
     */
    fun forceNextExercise() {
        handler.removeCallbacksAndMessages(null)
        exerciseIndex++
        if (exerciseIndex < exercises.size) {
            currentExercise = exercises[exerciseIndex]
            setPaused(false)
            runRest(workout.restSec)
        } else {
            FirebaseCrashlytics.getInstance().log("forceNextExercise last exercise")
            finish()
        }
    }

    /**
     * Every client receives the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("timer", "onCreate()")
        FirebaseCrashlytics.getInstance().log("onCreate()")
    }

    override fun onDestroy() {
        Log.d("timer", "onDestroy()")
        FirebaseCrashlytics.getInstance().log("onDestroy()")
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // soundPlayer is assigned in onStartCommand before startPreparation builds the first
        // timer, so this check also guarantees soundPlayer exists.
        if (::countDownTimer.isInitialized) {
            soundPlayer.stop()
            soundPlayer.release()
        }
        handler.removeCallbacksAndMessages(null)
        setWakeLockHeld(false)
        super.onDestroy()
    }

    /**
     * Throws IllegalStateException when the workout extra is missing; otherwise builds the session
     * state, starts preparation, takes the wake lock and enters the foreground.
     */
    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d("timer", "onStartCommand service")
        FirebaseCrashlytics.getInstance().log("onStartCommand service")
        if (!intent.hasExtra("extraWorkoutParcel")) {
            error("no workout object was passed to the timer service")
        }

        // Init timer here
        soundPlayer = SoundPlayer(this)
        googleFitManager = GoogleFitManager(this)
        workout = intent.getParcelableExtra("extraWorkoutParcel")!!
        planId = intent.getIntExtra("keyExtraPlanId", 0)
        // Flattens laps into one list so a single index walks the whole workout.
        repeat(workout.laps) { exercises.addAll(workout.exercises) }
        exerciseCount = workout.exercises.size
        // An empty exercise list throws IndexOutOfBoundsException here.
        currentExercise = exercises[exerciseIndex]
        startPreparation(10)

        setWakeLockHeld(true)

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    5,
                    TimerNotification.create(this),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(5, TimerNotification.create(this))
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("This fucking crush on Android 14. onStartCommand()"))
            stopSelf()
        }
        // If the process is killed, the system recreates the service and redelivers the last
        // intent, so a fresh instance starts the workout from the beginning.
        return Service.START_REDELIVER_INTENT
    }

    /**
     * Gives bound clients in the same process direct access to the service instance and its
     * LiveData.
     */
    inner class TimerBinder : Binder() {
        val service: ServiceTimer
            get() = this@ServiceTimer
    }
}
