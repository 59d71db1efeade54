/*
 * Reminder intervals measured in days, each mapped to a string resource label.
 */
package app.level

import com.valvovel.losebellyfat.R

enum class ReminderInterval(val days: Int) {
    DAYS_8(days = 8),
    DAYS_14(days = 14),
    DAYS_30(days = 30);

    companion object {
        fun labelResFor(days: Int): Int {
            // The match is on the raw day count, not the enum: 14 gives days14Label, while 10
            // throws IllegalArgumentException.
            return when (days) {
                DAYS_8.days -> R.string.days8Label
                DAYS_14.days -> R.string.days14Label
                DAYS_30.days -> R.string.days30Label
                else -> throw IllegalArgumentException("Unknown number of days $days")
            }
        }
    }
}
