/*
 * Plays a short scale pulse on a view by running one property animator over SCALE_X and SCALE_Y.
 */
package app.format

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

object ScaleAnimator {
    // Scales the view up by 10% and back once
    fun pulse(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        // One reversed repeat brings the view back to the scale it had when pulse started, and
        // each leg takes 300 ms.
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 300
        animator.start()
    }
}
