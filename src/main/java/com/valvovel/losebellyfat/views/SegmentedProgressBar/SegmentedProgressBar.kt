/*
 * Draws a row of equal rectangles with a 2dp gap between neighbours. The first `completed`
 * rectangles use the theme's accent colour, or dark grey when the theme has none, and the rest are
 * light grey. Both setters only store a count and call invalidate, so the next onDraw picks up the
 * new values whichever setter runs first.
 */
package com.valvovel.losebellyfat.views.SegmentedProgressBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/** A bar of equal segments, one per exercise; the completed ones are drawn in the accent colour. */
class SegmentedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var segments = 1
    private var completed = 0
    private val donePaint = Paint().apply {
        val value = TypedValue()
        color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.DKGRAY
    }
    private val openPaint = Paint().apply { color = Color.LTGRAY }

    fun setSegmentCount(count: Int) {
        segments = count
        invalidate()
    }

    fun setCompletedSegments(count: Int) {
        completed = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments <= 0) return
        val gap = resources.displayMetrics.density * 2
        // Each segment gets an equal share of the width left after the gaps: 300px wide at density
        // 2 gives a 4px gap, so 3 segments are (300 − 8) / 3 ≈ 97.3px each.
        val width = (width - gap * (segments - 1)) / segments
        for (i in 0 until segments) {
            val left = i * (width + gap)
            canvas.drawRect(left, 0f, left + width, height.toFloat(), if (i < completed) donePaint else openPaint)
        }
    }
}
