/*
 * A text view that shows the string passed to setValue, replacing any text set before or from
 * layout attributes.
 */
package com.valvovel.losebellyfat.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One summary row of the statistics screen: shows the value it is given. */
class RowViewInformation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setValue(value: String) {
        text = value
    }
}
