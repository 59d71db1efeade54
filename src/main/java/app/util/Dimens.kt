/*
 * Converts a dp count to whole pixels using the system display density.
 */
package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

object Dimens {
    /** dp to pixels at the device density. */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
