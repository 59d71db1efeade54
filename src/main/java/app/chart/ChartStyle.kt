/*
 * Gives the app's line charts a shared look. trendIcon picks an arrow drawable from the sign of a
 * trend. styleChart applies one fixed set of axis, gesture and legend settings to a LineChart. The
 * chart classes call styleChart once from init, before any data is set, so later renders change
 * only the data and the left-axis limits.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.format.ThemeDrawables
import com.valvovel.losebellyfat.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis

object ChartStyle {

    fun trendIcon(
        context: Context,
        trend: Float
    ): Drawable {
        // Only the sign matters. Zero and NaN fall to the flat icon, because every comparison with
        // NaN is false; 0.3f gives up and -0.3f gives down.
        val res = when {
            trend > 0f -> R.drawable.ic_insights_trend_up
            trend < 0f -> R.drawable.ic_insights_trend_down
            else -> R.drawable.ic_insights_trend_flat
        }
        return ContextCompat.getDrawable(context, res)!!
    }

    fun styleChart(context: Context, chartView: LineChart) {
        // X axis
        chartView.xAxis.setDrawGridLines(false)
        chartView.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chartView.xAxis.setDrawAxisLine(false)
        chartView.xAxis.setAvoidFirstLastClipping(true)
        chartView.xAxis.setDrawLabels(false)

        // Y axis (left)
        chartView.axisLeft.setTextColor(
            ThemeDrawables.resolveThemeColor(context, android.R.attr.textColorHint)
        )
        chartView.axisLeft.setTextSize(12f)
        chartView.axisLeft.setDrawGridLines(true)
        chartView.axisLeft.setDrawAxisLine(false)
        chartView.axisLeft.setGridColor(context.resources.getColor(R.color.separator))
        chartView.axisLeft.setDrawLabels(true)
        chartView.axisLeft.setGranularityEnabled(true)
        // With granularity 1, left-axis labels are never closer than one display unit apart.
        chartView.axisLeft.setGranularity(1f)

        // Y axis (right)
        chartView.axisRight.setDrawLabels(false)
        chartView.axisRight.setDrawGridLines(false)
        chartView.axisRight.setDrawAxisLine(false)

        // Chart
        chartView.setNoDataText("")
        chartView.setScaleXEnabled(true)
        // Only horizontal pinch zoom is allowed, so the y range stays where the charts' updateAxis
        // put it.
        chartView.setScaleYEnabled(false)
        chartView.setDoubleTapToZoomEnabled(false)
        chartView.setDescription(null)
        chartView.setBackgroundColor(Color.TRANSPARENT)
        chartView.setDrawGridBackground(false)
        chartView.setDrawBorders(false)
        chartView.legend.setEnabled(false)
        // A limit of zero keeps MPAndroidChart from drawing value text over points, so values
        // appear only in the markers.
        chartView.setMaxVisibleValueCount(0)
        chartView.setExtraBottomOffset(6f)
    }
}
