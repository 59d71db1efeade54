/*
 * Returns the default locale's short weekday name for i by reading entry Calendar.SUNDAY + i.
 */
package app.days

import java.text.DateFormatSymbols
import java.util.Calendar

/** Short weekday names for the reminder day boxes; index 0 is Sunday … 6 is Saturday, as in Alarm.days. */
object WeekdayLabels {
    fun label(i: Int): String = DateFormatSymbols.getInstance().shortWeekdays[Calendar.SUNDAY + i]
}
