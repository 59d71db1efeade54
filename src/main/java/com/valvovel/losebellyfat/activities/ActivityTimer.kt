/*
 * Runs the workout timer screen. It binds to ServiceTimer in onStart and unbinds in onStop, and
 * while bound it watches the service's timer state and remaining seconds to redraw the screen.
 * Each state change refreshes the exercise title, the instruction image and the progress segments,
 * and animates the constraints between the preparation, work and rest layouts. The buttons send
 * skip, add-time, pause and finish commands to the bound service. Exit posts an ExitEvent, a
 * received FinishEvent closes the screen, and the display is kept on only while the screen is
 * resumed.
 */
package com.valvovel.losebellyfat.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.dialog2.ExerciseOverviewSheet
import app.event.ExitEvent
import events.FinishEvent
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.util.ResourceLookup
import app.progress.BaseActivity
import com.valvovel.losebellyfat.R
import app.level.TimerState
import app.ui.binding.ProgressScreenBinding
import com.valvovel.losebellyfat.services.ServiceTimer
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ActivityTimer : BaseActivity() {

    private lateinit var binding: ProgressScreenBinding
    /**
     * Stays null until onServiceConnected runs. Several methods dereference it with !!, so they
     * assume a live connection.
     */
    private var service: ServiceTimer? = null
    /**
     * Set only once the connection callback has run, and cleared on disconnect or in onStop, so
     * unbindService is never called for a bind that has not connected.
     */
    private var bound = false

    /* ---------------- Service Connection ---------------- */

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {

            FirebaseCrashlytics.getInstance().log("onServiceConnected()")

            // The binder is cast to ServiceTimer.TimerBinder, so a binder of any other type throws
            // ClassCastException. updateTimerUi runs before the observers are added, so the screen
            // shows the service's current values at once.
            service = (binder as ServiceTimer.TimerBinder).service
            bound = true

            updateTimerUi()
            // The observer is tied to this activity's lifecycle. LiveData hands it the latest
            // state as soon as it is active, so the layout is restored after a rebind.
            service?.timerState?.observe(this@ActivityTimer) { state ->

                FirebaseCrashlytics.getInstance()
                    .log("timerStateLive Observer: timerState = $state")

                // updateForState uses !! on the current exercise's info, so states that arrive
                // before an exercise exists are ignored.
                if (service?.currentExercise == null) {
                    return@observe
                }

                updateForState(state)
            }

            service?.remainingSeconds?.observe(this@ActivityTimer) { secs ->
                binding.timeText.text = secs.toString()
            }
        }

        // Only the flag is cleared here. The service reference and its observers stay until
        // onStop.
        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
        }
    }

    /* ---------------- UI Setup ---------------- */

    private fun showSettingsDialog() {
        // Each checkbox writes its preference as soon as it is clicked, so OK only dismisses the
        // dialog and nothing is rolled back.
        val builder = MaterialAlertDialogBuilder(this@ActivityTimer)
        val dialogView = LayoutInflater.from(builder.context).inflate(
            R.layout.dialog_timer_settings,
            null
        ) as ViewGroup

        val ttsCheck = dialogView.findViewById<AppCompatCheckBox>(R.id.check_tts)
        val bpmCheck = dialogView.findViewById<AppCompatCheckBox>(R.id.check_bpm)

        ttsCheck.isChecked = AppPreferences.isTtsEnabled
        bpmCheck.isChecked = AppPreferences.isBpmSoundEnabled

        ttsCheck.setOnClickListener {
            AppPreferences.isTtsEnabled = ttsCheck.isChecked
        }
        bpmCheck.setOnClickListener {
            AppPreferences.isBpmSoundEnabled = bpmCheck.isChecked
        }

        val dialog = builder
            .setTitle(R.string.pref_title)
            .setView(dialogView)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.show()
    }

    private fun updateTimerUi() {
        with(binding) {
            // With 5 exercises and exerciseIndex 2, the bar shows 5 segments with 2 filled. The
            // fallbacks of 1 only apply if service is null, but service!! further down requires it
            // to be connected.
            progressBar.setSegmentCount(service?.exercises?.size ?: 1)
            progressBar.setCompletedSegments(service?.exerciseIndex ?: 1)

            timeText.text = service?.remainingSeconds?.value?.toString() ?: ""

            val isPaused = service!!.isPausedState
            fabTertiary.setImageResource(
                if (isPaused) R.drawable.ic_play_svg else R.drawable.ic_pause_svg
            )
        }
    }

    private fun transitionLayout(state: TimerState) {
        val setPreparation = ConstraintSet()
        val setWork = ConstraintSet()
        val setRest = ConstraintSet()

        // The preparation set is cloned from the live container, so applying it keeps the current
        // constraints. The work and rest sets come from their own layout files.
        setPreparation.clone(binding.container)
        setWork.clone(
            this,
            R.layout.timer_screen_work
        )
        setRest.clone(
            this,
            R.layout.timer_screen_rest
        )

        val transition = androidx.transition.ChangeBounds()
        transition.setInterpolator(
            AnticipateOvershootInterpolator(1.0f)
        )
        transition.setDuration(400L)
        // beginDelayedTransition has to run before applyTo so that the constraint change animates,
        // here as a 400 ms ChangeBounds with an anticipate-overshoot curve.
        TransitionManager.beginDelayedTransition(
            binding.container,
            transition
        )

        when (state) {
            TimerState.PREPARATION -> setPreparation.applyTo(binding.container)
            TimerState.WORK -> setWork.applyTo(binding.container)
            TimerState.REST -> setRest.applyTo(binding.container)
            else -> throw IllegalArgumentException("Only these 4 state are acceptable here to change states")
        }
    }

    /* ---------------- State Handling ---------------- */

    private fun updateForState(state: TimerState?) {

        // Throws NullPointerException if the service, its current exercise or that exercise's info
        // is missing.
        val resId = service
            ?.currentExercise
            ?.info
            ?.nameRes!!

        // nameRes is turned into a string id by ResourceLookup before the text is looked up.
        binding.titleText.text =
            getString(ResourceLookup.getStringId(this, resId))

        val instRes = service
            ?.currentExercise
            ?.info
            ?.instructionRes!!

        Glide.with(this)
            .load(
                ResourceLookup
                    .getDrawableId(this, instRes)
            )
            .into(binding.icon)

        // Shown 1-based. For example, index 2 of 5 displays 3 of 5. If the index reaches 5,
        // currentNumber becomes 6, which is over 5, so the else branch shows 5 of 5.
        val currentNumber = service?.exerciseIndex?.plus(1) ?: 1
        val totalExercises = service?.exercises?.size ?: 1

        binding.subtitleText.text =
            if (currentNumber <= totalExercises) {
                DisplayFormatter.formatRange(
                    this,
                    currentNumber,
                    totalExercises
                )
            } else {
                DisplayFormatter.formatRange(
                    this,
                    totalExercises,
                    totalExercises
                )
            }

        when (state) {

            // Preparation leaves the layout as it is, and only the title, image and subtitle above
            // are refreshed.
            TimerState.PREPARATION -> {}

            TimerState.WORK -> {
                transitionLayout(TimerState.WORK)
            }

            TimerState.REST -> {
                binding.countText.setText(R.string.rest)
                transitionLayout(TimerState.REST)
                // Entering rest fills exerciseIndex segments. Together with the label and the rest
                // layout, this marks the exercise just done.
                binding.progressBar.setCompletedSegments(service!!.exerciseIndex)
            }

            TimerState.FINISHED -> {
                // FINISHED only updates the progress bar, because transitionLayout rejects this
                // state.
                binding.progressBar.setCompletedSegments(service!!.exerciseIndex)
            }

            else -> throw IllegalArgumentException("Only these 4 state are acceptable here to change states")
        }
    }

    /* ---------------- Button Logic ---------------- */

    private fun bindClickListeners() {


        with(binding) {

            /* ---- Skip ---- */

            fabSecondary.setOnClickListener {
                // The icon is set to pause before the skip command reaches the service, whatever
                // the paused state was before.
                fabTertiary.setImageResource(R.drawable.ic_pause_svg)
                service?.forceNextExercise()
            }

            backButton.setOnClickListener {
                fabTertiary.setImageResource(R.drawable.ic_pause_svg)
                // Adds ten seconds through the service, and resets the pause icon the same way as
                // skip.
                service?.addTime10Seconds()
            }


            /* ---- Sound settings ---- */

            binding.closeButton.setOnClickListener {
                showSettingsDialog()
                // If the timer is running, it is paused by reusing the pause button's own
                // listener, so beeps are cancelled too. Closing the dialog does not resume it.
                if (service?.isPausedState == false) {
                    binding.fabTertiary.performClick()
                }
            }

            /* ---- Exit ---- */

            fabPrimary.setOnClickListener {
                showExitDialog()
            }

            /* ---- Pause / Resume ---- */

            fabTertiary.setOnClickListener {

                // Toggles the paused flag. Only in WORK does it also touch beeps: pausing removes
                // every pending handler callback (a null token matches all of them), and resuming
                // schedules the BPM beep again.
                service?.setPaused(!service!!.isPausedState)

                val currentState = service?.timerState?.value

                if (currentState == TimerState.WORK) {
                    if (service!!.isPausedState) {
                        service?.handler
                            ?.removeCallbacksAndMessages(null)
                    } else {
                        service?.scheduleBpmBeep()
                    }
                }

                // The icon is read back from the service after the toggle, so it matches the
                // service's flag rather than the button's earlier look.
                val isPaused = service!!.isPausedState
                fabTertiary.setImageResource(
                    if (isPaused) R.drawable.ic_play_svg else R.drawable.ic_pause_svg
                )
            }

            /* ---- Exercise overview ---- */

            icon.setOnClickListener {
                // The overview sheet opens only when the current exercise has info. It is added as
                // a fragment through a transaction on this activity.
                service?.currentExercise?.info?.let { info ->
                    val sheet =
                        ExerciseOverviewSheet.newInstance(info)
                    supportFragmentManager
                        .beginTransaction()
                        .add(sheet, sheet.tag)
                        .commit()
                }
            }
        }
    }

    /* ---------------- Exit Dialog ---------------- */

    private fun showExitDialog() {
        val dialog =
            MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.areYouSureToExit))
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    service?.forceFinish()
                    dialog.dismiss()
                    EventBus.getDefault().post(ExitEvent())
                }
                .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

        dialog.show()
    }

    /* ---------------- Lifecycle ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {

        FirebaseCrashlytics.getInstance().log("ActivityTimer onCreate()")

        super.onCreate(savedInstanceState)
        // The binding is created after super.onCreate and before bindClickListeners, because every
        // listener there goes through it.
        binding = ProgressScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()

        // Back is intercepted, so leaving the screen always passes through the exit confirmation.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    showExitDialog()
                }
            }
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // Only the top and bottom padding follow the system bars, and the left and right
            // padding stay as they are. The insets are returned as they came, so they still reach
            // child views.
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
            insets
        }
    }

    override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("ActivityTimer onDestroy()")
        super.onDestroy()
    }


    /* ---------------- Events ---------------- */

    @Subscribe
    fun onEvent(event: FinishEvent) {
        // Closes this screen whenever a FinishEvent is delivered.
        finish()
    }

    override fun onPause() {
        super.onPause()
        FirebaseCrashlytics.getInstance().log("ActivityTimer onPause()")
        // The keep-screen-on flag is held only between onResume and onPause.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("ActivityTimer onResume()")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("ActivityTimer onStart()")
        val intent = Intent(
            this,
            ServiceTimer::class.java
        )
        // BIND_AUTO_CREATE starts the service if it is not running. The connection arrives later
        // through the callback, so service stays null right after this call.
        bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onStop() {
        super.onStop()

        FirebaseCrashlytics.getInstance().log("ActivityTimer onStop()")

        // unbindService is only called after onServiceConnected has set bound. The observers go
        // too, as the next onStart's connection adds them again.
        if (bound) {
            service?.timerState?.removeObservers(this)
            service?.remainingSeconds?.removeObservers(this)
            unbindService(serviceConnection)
            bound = false
        }
    }

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(
                context,
                ActivityTimer::class.java
            )

            // SINGLE_TOP reuses an instance already on top of the task instead of stacking a
            // second timer screen.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            )

            context.startActivity(intent)
        }
    }
}
