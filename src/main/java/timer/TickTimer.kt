/*
 * Drives the countdown with one self-reposting Runnable on a main-looper Handler. `left` is the
 * state shared by that runnable and resume, and cancel only removes posts that are still pending.
 */
package timer

import android.os.Handler
import android.os.Looper

/**
 * Countdown in whole seconds on the main looper: onTick(n) at once, then once a second down to
 * onTick(0), followed by onFinish. cancel() stops it; resume(s) counts on from s.
 */
abstract class TickTimer(private val seconds: Int) {
    private val handler = Handler(Looper.getMainLooper())
    private var left = seconds

    private val step = object : Runnable {
        // Starting from 3, the ticks are 3, 2, 1 and 0 a second apart, then onFinish runs at once;
        // a start of zero or less ticks once and finishes immediately.
        override fun run() {
            onTick(left)
            if (left <= 0) {
                onFinish()
            } else {
                left--
                handler.postDelayed(this, 1000)
            }
        }
    }

    abstract fun onFinish()

    abstract fun onTick(secUntilFinished: Int)

    fun start() = resume(seconds)

    fun resume(seconds: Int) {
        // Cancelling first keeps two chains of posts from counting down at the same time.
        cancel()
        left = seconds
        step.run()
    }

    fun cancel() {
        handler.removeCallbacks(step)
    }
}
