package app.chart

import android.content.Context
import android.widget.TextView
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.model.Waistline
import app.util.UnitConverter
import app.level.LengthUnit
import com.valvovel.losebellyfat.R
import m4.h_2
import n4.g_2
import p4.b_2
import u4.c_2

/**
 * Marker for WaistlineChart that shows the highlighted value and its date.
 */
class WaistlineMarker(
    context: Context,
    layoutId: Int
) : h_2(context, layoutId) {
    private val valueView: TextView = findViewById(R.id.mk_waistline)
    private val dateView: TextView = findViewById(R.id.mk_date)

    override fun b(e: g_2, highlight: b_2) {
        // Only entries built with a Waistline payload work here; any other payload throws
        // ClassCastException.
        val w = e.a() as Waistline
        val template = context.getString(R.string.fmt_marker_value)

        // Formats from the stored centimetre value, so the unit preference is read each time the
        // marker is shown.
        valueView.text = when (AppPreferences.unitWaistline) {
            LengthUnit.CM -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(w.waistline, 1),
                    context.getString(R.string.unit_cm)
                )
            }

            LengthUnit.IN -> {
                String.format(
                    template,
                    DisplayFormatter.formatDecimal(UnitConverter.cmToInches(w.waistline), 1),
                    context.getString(R.string.unit_inch)
                )
            }
        }

        dateView.text = DisplayFormatter.formatAbbreviatedDate(context, w.date)

        super.b(e, highlight)
    }

    private var offset: c_2? = null

    /**
     * Cached on the first call: a 120 by 60 view gives (-120, -60), and later size changes are not
     * picked up.
     */
    override fun getOffset(): c_2 {
        if (offset == null) {
            offset = c_2((-width).toFloat(), (-height).toFloat())
        }
        return offset!!
    }
}
