/*
 * Lets the user choose a date and then a time, and passes the result as epoch milliseconds to a
 * callback. showDatePicker opens the date dialog. Its callback writes the date into a shared
 * Calendar and opens the time dialog, whose callback writes the hour and minute there and calls
 * the receiver.
 */
package app.dialog2

import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

class TimestampPicker(
    private val activity: AppCompatActivity,
    private val timestamp: Long,
    private val timestampReceiver: (Long) -> Unit,
) {
    /**
     * Starts at timestamp, and its seconds and milliseconds are never changed. So if the start is
     * 10:15:42 on one day and the user picks 08:30 on another day, the result is 08:30:42 on the
     * new day.
     */
    private val calendar = Calendar.getInstance().also { it.timeInMillis = timestamp }

    fun showDatePicker() {
        val c = Calendar.getInstance().also { it.timeInMillis = timestamp }
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
                showTimePicker()
            },  year, month, day
        ).apply {
            // Dates after the current moment cannot be chosen.
            setMaxDate(Calendar.getInstance())
            show(this@TimestampPicker.activity.supportFragmentManager, "TAG_datePricker")
        }
    }

    private fun showTimePicker() {
        val c = Calendar.getInstance().also { it.timeInMillis = timestamp }
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                timestampReceiver(calendar.getTimeInMillis())
            }, hour, minute, DateFormat.is24HourFormat(activity.applicationContext)
        ).show(activity.supportFragmentManager, "TAG_timePicker")
    }
}
