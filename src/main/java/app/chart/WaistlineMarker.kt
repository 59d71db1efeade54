/*
 * Shows a popup for a touched waistline point. It fills two text views from the Waistline stored
 * on the entry and sits above and to the left of the point.
 */
package app.chart

import android.content.Context
import android.widget.TextView
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.model.Waistline
import app.util.UnitConverter
import app.level.LengthUnit
import com.valvovel.losebellyfat.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class WaistlineMarker(
    context: Context,
    layoutId: Int
) : MarkerView(context, layoutId) {
    private val valueView: TextView = findViewById(R.id.mk_waistline)
    private val dateView: TextView = findViewById(R.id.mk_date)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The text is built from the stored centimetre reading rather than e.y, converted to the
        // current unit and given one decimal.
        val waistline = e.data as Waistline
        val template = context.getString(R.string.fmt_marker_value)

        valueView.text = when (AppPreferences.unitWaistline) {
            LengthUnit.CM -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(waistline.waistline, 1),
                    context.getString(R.string.unit_cm)
                )
            }

            LengthUnit.IN -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(UnitConverter.cmToInches(waistline.waistline), 1),
                    context.getString(R.string.unit_inch)
                )
            }
        }

        dateView.text = DisplayFormatter.formatAbbreviatedDate(context, waistline.date)

        // The superclass call comes after the text is set, so the view is measured with the new
        // content.
        super.refreshContent(e, highlight)
    }

    private var offset: MPPointF? = null

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // Shifting by the full width and height puts the marker's bottom-right corner on the
            // point. The offset is built once from the size at the first call and then reused.
            offset = MPPointF((-width).toFloat(), (-height).toFloat())
        }
        return offset!!
    }
}
