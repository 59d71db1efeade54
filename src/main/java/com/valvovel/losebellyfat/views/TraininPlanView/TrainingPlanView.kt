/*
 * Builds a seven-column grid of day cells from a TrainingPlan and stacks it above two buttons that
 * are visible only while the plan is marked completed. bind throws away the previous cells and
 * pulse, then sorts each day into a state by comparing its index with daysCompleted. It stores the
 * current day in currentDay and starts a never-ending scale animation on that day's cell. Only
 * stopAnimation ends that pulse, and isAnimating reports whether one is still held.
 */
package com.valvovel.losebellyfat.views.TraininPlanView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.model.TrainingPlan
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel.DayState

/**
 * The day grid of a training plan: one cell per day, drawn as completed, current, future or rest
 * (workout id 1); a tap reports the day as a [PlanDayModel]. The current day pulses until
 * [stopAnimation]. A finished plan shows the start-over and change-plan buttons.
 */
class TrainingPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnDayClickListener {
        fun onDayClicked(day: PlanDayModel)
    }

    /**
     * Seven columns, so the days wrap into rows of seven.
     */
    private val grid = GridLayout(context).apply { columnCount = 7 }
    private val btnStartOver = Button(context).apply { setText(R.string.restart) }
    private val btnChangePlan = Button(context).apply { setText(R.string.change_plan) }
    /**
     * Kept so stopAnimation can cancel it; null means no cell is pulsing.
     */
    private var pulse: Animation? = null

    val isAnimating: Boolean get() = pulse != null

    /** The day to do next; null once every day is done. */
    var currentDay: PlanDayModel? = null
        private set

    init {
        orientation = VERTICAL
        addView(grid)
        addView(btnStartOver)
        addView(btnChangePlan)
        // The buttons start hidden until a caller marks the plan completed.
        setTrainingPlanStateCompleted(false)
    }

    fun bind(plan: TrainingPlan, listener: OnDayClickListener) {
        // Clearing first means a rebind never leaves an old pulse or old cells behind, and
        // currentDay stays null when no index equals daysCompleted, as when every day is done.
        stopAnimation()
        grid.removeAllViews()
        currentDay = null
        // 48dp in pixels, e.g. 96px at density 2, used as each cell's minimum width and height.
        val size = (48 * resources.displayMetrics.density).toInt()
        plan.dayWorkoutIds.forEachIndexed { index, workoutId ->
            val state = when {
                index < plan.daysCompleted -> DayState.COMPLETED
                index == plan.daysCompleted -> DayState.CURRENT
                workoutId == 1 -> DayState.REST
                else -> DayState.FUTURE
            }
            // Day numbers are one-based, so index 0 is day 1.
            val day = PlanDayModel(workoutId, index + 1, plan.iconResName, plan.planId, state)
            val cell = TextView(context).apply {
                text = if (state == DayState.REST) context.getString(R.string.rest) else (index + 1).toString()
                gravity = Gravity.CENTER
                minWidth = size
                minHeight = size
                alpha = if (state == DayState.COMPLETED) 0.4f else 1f
                setTypeface(null, if (state == DayState.CURRENT) Typeface.BOLD else Typeface.NORMAL)
                // Each listener captures its own day model, so a tap reports that cell's day even
                // after a later bind.
                setOnClickListener { listener.onDayClicked(day) }
            }
            grid.addView(cell)
            if (state == DayState.CURRENT) {
                currentDay = day
                // Grows the cell to 1.2 times its size around its centre over 600ms, then shrinks
                // it back, repeating forever.
                pulse = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 600
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                }
                cell.startAnimation(pulse)
            }
        }
    }

    fun setTrainingPlanStateCompleted(completed: Boolean) {
        val visibility = if (completed) View.VISIBLE else View.GONE
        btnStartOver.visibility = visibility
        btnChangePlan.visibility = visibility
    }

    fun setBtnStartOverListener(listener: (View) -> Unit) = btnStartOver.setOnClickListener(listener)

    fun setBtnChangePlanListener(listener: (View) -> Unit) = btnChangePlan.setOnClickListener(listener)

    fun stopAnimation() {
        pulse?.cancel()
        for (i in 0 until grid.childCount) grid.getChildAt(i).clearAnimation()
        pulse = null
    }
}
