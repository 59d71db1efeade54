/*
 * Tells the calendar to decorate only the day equal to today, and gives that day a bold style span
 * and an accent colour span.
 */
package decorators

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.valvovel.losebellyfat.R

/** Marks today in the statistics calendar (bold, accent colour). */
class CalendarDecorator(private val context: Context) : DayViewDecorator {
    /**
     * Read once at construction, so a decorator kept past midnight still marks the day on which it
     * was made.
     */
    private val today = CalendarDay.today()

    override fun shouldDecorate(day: CalendarDay): Boolean = day == today

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
        view.addSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)))
    }
}
