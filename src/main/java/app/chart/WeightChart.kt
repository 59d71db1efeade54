/*
 * Draws a weight history as one line in a LineChart, in kilograms, pounds or stones, with an
 * optional dashed target line and an empty view for missing data. update converts the list off the
 * main thread through toEntries, then renderChart and updateAxis draw it on Main. minValue and
 * maxValue pass the converted range from toEntries to updateAxis, so conversion must finish before
 * rendering the same list. Each entry keeps its Weight for WeightMarker.
 */
package app.chart

import android.content.Context
import android.view.View
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.format.ThemeDrawables
import app.level.WeightUnit
import app.model.Weight
import app.util.UnitConverter
import app.util.ViewVisibility
import com.valvovel.losebellyfat.R
import com.github.mikephil.charting.charts.LineChart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class WeightChart(
    private val context: Context,
    private val chartView: LineChart,
    private val emptyView: View
) {

    private val color: Int = ThemeDrawables.resolveThemeColor(context, R.attr.colorWeight)

    private var minValue: Float = 0f
    /**
     * These are written by toEntries on Dispatchers.Default and read by updateAxis on Main, always
     * in the display unit.
     */
    private var maxValue: Float = 0f

    /** The conversion and drawing of the latest list. */
    private var renderJob: Job? = null

    init {
        ChartStyle.styleChart(context, chartView)
    }

    private fun toUnit(value: Float, unit: WeightUnit): Float {
        return when (unit) {
            // Readings are stored in kilograms, so KG passes through unchanged.
            WeightUnit.KG -> value
            WeightUnit.LB -> UnitConverter.kgToPounds(value)
            WeightUnit.ST -> UnitConverter.kgToStones(value)
        }
    }

    private fun toEntries(list: List<Weight>): ArrayList<Entry> {
        val entries = ArrayList<Entry>()
        val unit = AppPreferences.unitWeight

        // list[0] seeds the range, so this needs at least one item, which update guarantees.
        minValue = toUnit(list[0].weight, unit)
        maxValue = toUnit(list[0].weight, unit)

        // The period lists run newest first; x runs oldest to newest, left to right.
        for ((i, item) in list.asReversed().withIndex()) {
            val converted = toUnit(item.weight, unit)

            // Reversal makes x 0 the oldest reading. With four items, the newest lands at x = 3 on
            // the right.
            entries.add(Entry(i.toFloat(), converted, item))

            if (converted < minValue) {
                minValue = converted
            }

            if (converted > maxValue) {
                maxValue = converted
            }
        }

        return entries
    }

    private fun renderChart(list: ArrayList<Entry>) {
        updateAxis(minValue, maxValue)

        val chartData = LineDataSet(list, "Weight")
        chartData.setAxisDependency(YAxis.AxisDependency.LEFT)
        chartData.setFillColor(color)
        chartData.setDrawHighlightIndicators(false)
        chartData.setColor(color)
        chartData.setDrawFilled(false)
        chartData.setLineWidth(2.5f)
        // Points get dots only below 30 entries; from 30 on, the line is drawn bare.
        chartData.setDrawCircles(list.size < 30)
        chartData.setCircleColor(color)
        chartData.setCircleRadius(3f)
        chartData.setDrawCircleHole(false)

        val dataSet = ArrayList<LineDataSet>()
        dataSet.add(chartData)

        val data = LineData(dataSet)
        data.notifyDataChanged()

        chartView.setData(data)
        chartView.setMarker(WeightMarker(context, R.layout.marker_weight))

        chartView.animateY(400)
    }

    private fun updateAxis(minimum: Float, maximum: Float) {
        val yAxis = chartView.axisLeft

        // Clearing old limit lines and bounds first means that disabling the target, or a new
        // range, returns the axis to auto-scaling.
        yAxis.removeAllLimitLines()
        yAxis.resetAxisMinimum()
        yAxis.resetAxisMaximum()

        if (!AppPreferences.targetWeightLineEnabled) {
            return
        }

        val template = context.getString(R.string.fmt_target_line)
        val unit = AppPreferences.unitWeight

        // value starts as the kilogram target, and each unit branch overwrites it with the
        // converted figure, so the line position matches its label.
        var value = AppPreferences.targetWeight

        val label: String = when (unit) {
            WeightUnit.KG -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(value, 1),
                    context.getString(R.string.unit_kg)
                )
            }

            WeightUnit.LB -> {
                value = UnitConverter.kgToPounds(value)
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(value, 1),
                    context.getString(R.string.unit_lb)
                )
            }

            WeightUnit.ST -> {
                value = UnitConverter.kgToStones(value)
                // Stones skip the template; the label comes from BodyMetrics using the converted
                // stone value.
                BodyMetrics.formatWeightStonePounds(context, value, 14).toString()
            }
        }

        val target = value

        val line = LimitLine(target, label)
        val color = ThemeDrawables.resolveThemeColor(context, R.attr.colorSecondaryContainer)

        line.setLineWidth(2f)
        line.enableDashedLine(10f, 10f, 0f)
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)
        line.setLineColor(color)
        line.setTextSize(10f)
        line.setTextColor(color)

        // Keep the target line inside the visible range
        if (minimum > target) {
            // For example, readings down to 90 with a target of 85 put the axis floor at 80.75.
            yAxis.setAxisMinimum(target * 0.95f)
        }

        if (maximum * 0.95f < target) {
            // For example, with a maximum of 80 and a target of 85, 76 < 85 gives an axis top of
            // 89.25.
            yAxis.setAxisMaximum(target * 1.05f)
        }

        yAxis.addLimitLine(line)
    }

    fun update(list: List<Weight>?) {
        // A null or empty list shows the empty view and clears the chart without starting a
        // conversion.
        if (list.isNullOrEmpty()) {
            ViewVisibility.show(emptyView)
            chartView.clear()
            return
        }

        ViewVisibility.hide(emptyView)

        // Conversion runs on Dispatchers.Default, and rendering resumes on Main. A newer list
        // cancels the one before and waits for it, so conversions never overlap and only the
        // newest list is drawn.
        val previous = renderJob
        renderJob = CoroutineScope(Dispatchers.Main).launch {
            // Waiting for the older job keeps two conversions from writing minValue and maxValue
            // at once. The cancelled job never renders, because withContext throws when it
            // returns.
            previous?.cancelAndJoin()
            val entries = withContext(Dispatchers.Default) {
                toEntries(list)
            }

            renderChart(entries)
        }
    }
}
