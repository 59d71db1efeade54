/*
 * Shows a popup for a touched weight point, with the value in the current unit, a BodyMetrics BMI
 * line and the date. All three come from the Weight carried on the entry, and the popup is drawn
 * above and to the left of the point.
 */
package app.chart

import android.content.Context
import android.widget.TextView
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import app.model.Weight
import app.util.UnitConverter
import com.valvovel.losebellyfat.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class WeightMarker(
    context: Context,
    layoutId: Int
) : MarkerView(context, layoutId) {
    private val valueView: TextView = findViewById(R.id.mk_weight)
    private val detailView: TextView = findViewById(R.id.mk_detail)
    private val dateView: TextView = findViewById(R.id.mk_date)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Formatting starts from the stored kilogram reading, not e.y. KG and LB show one decimal
        // with a unit string, while ST is formatted by BodyMetrics.
        val weight = e.data as Weight
        val template = context.getString(R.string.fmt_marker_value)

        valueView.text = when (AppPreferences.unitWeight) {
            WeightUnit.KG -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(weight.weight, 1),
                    context.getString(R.string.unit_kg)
                )
            }

            WeightUnit.LB -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(weight.weight), 1),
                    context.getString(R.string.unit_lb)
                )
            }

            WeightUnit.ST -> {
                BodyMetrics.formatWeightStonePounds(
                    context,
                    UnitConverter.kgToStones(weight.weight),
                    12
                )
            }
        }

        // The BMI line always gets the raw kilogram weight, whatever unit is selected.
        detailView.text = BodyMetrics.formatBmi(context, weight.weight)

        dateView.text = DisplayFormatter.formatAbbreviatedDate(context, weight.date)

        // Calling the superclass after the text is set lets the view be measured with the new
        // content.
        super.refreshContent(e, highlight)
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // A negative width and height anchor the marker's bottom-right corner on the point.
            // The offset is computed once and reused.
            offset = MPPointF((-width).toFloat(), (-height).toFloat())
        }
        return offset!!
    }
}
