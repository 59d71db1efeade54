/*
 * Copies the given days into a hash set once, so each calendar cell's shouldDecorate check is a
 * constant-time lookup and duplicate days collapse into one. Every matching day gets a dot span of
 * radius 6 in the primary colour.
 */
package decorators

import android.content.Context
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import com.valvovel.losebellyfat.R

/** Puts a dot under every day that has a workout record. */
class RecordDecorator(private val context: Context, dates: Collection<CalendarDay>) : DayViewDecorator {
    val dates = HashSet(dates)

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(6f, ContextCompat.getColor(context, R.color.colorPrimary)))
    }
}
