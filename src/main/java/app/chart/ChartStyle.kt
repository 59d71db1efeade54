package app.chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.format.ThemeDrawables
import com.valvovel.losebellyfat.R
import com.github.mikephil.charting.charts.LineChart
import m4.i_2

object ChartStyle {

    fun trendIcon(
        context: Context,
        trend: Float
    ): Drawable {
        // Zero, negative zero and NaN fail both comparisons, so they all get the flat icon.
        val res = when {
            trend > 0f -> R.drawable.ic_insights_trend_up
            trend < 0f -> R.drawable.ic_insights_trend_down
            else -> R.drawable.ic_insights_trend_flat
        }
        // The `!!` turns a drawable that cannot be loaded into a NullPointerException instead of
        // returning null.
        return ContextCompat.getDrawable(context, res)!!
    }

    fun styleChart(context: Context, chartView: LineChart) {
        // X axis
        chartView.xAxis.K(false)
        chartView.xAxis.T(i_2.a_2.BOTTOM)
        chartView.xAxis.J(false)
        chartView.xAxis.S(true)
        chartView.xAxis.L(false)

        // Y axis (left)
        chartView.axisLeft.h(
            ThemeDrawables.resolveThemeColor(context, android.R.attr.textColorHint)
        )
        chartView.axisLeft.i(12f)
        chartView.axisLeft.K(true)
        chartView.axisLeft.J(false)
        chartView.axisLeft.O(context.resources.getColor(R.color.separator))
        chartView.axisLeft.L(true)
        chartView.axisLeft.N(true)
        chartView.axisLeft.M(1f)

        // Y axis (right)
        chartView.axisRight.L(false)
        chartView.axisRight.K(false)
        chartView.axisRight.J(false)

        // Chart
        chartView.setNoDataText("")
        // Zoom works horizontally only, and double tap does not zoom. The no-data text above is
        // empty because the chart classes show their own empty view.
        chartView.setScaleXEnabled(true)
        chartView.setScaleYEnabled(false)
        chartView.setDoubleTapToZoomEnabled(false)
        chartView.setDescription(null)
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setDrawBorders(false)
        chartView.legend.g(false)
        // A limit of 0 means the per-point value labels are never drawn.
        chartView.setMaxVisibleValueCount(0)
        chartView.setExtraBottomOffset(6f)
    }
}
