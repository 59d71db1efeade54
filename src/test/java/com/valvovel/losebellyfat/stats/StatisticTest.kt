/*
 * Checks the statistic screen against history records written directly to the repository, on a
 * fresh database for each test. Records are stored on the IO dispatcher before the activity is
 * built, and because the screen fills its numbers asynchronously, the test polls with waitFor
 * before asserting. It reads the summary rows, the calendar's RecordDecorator through reflection,
 * and the day dialog that lists one day's records.
 */
package com.valvovel.losebellyfat.stats

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.DisplayFormatter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityStatistic
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.views.RowViewInformation
import decorators.RecordDecorator
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticTest {
    @Before fun setUp() = freshDatabase()
    @After fun tearDown() = dropDatabase()

    /**
     * Today moved by offset days, at the given hour and minute 0; seconds and milliseconds keep
     * the current clock's values.
     */
    private fun day(offset: Int, hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DATE, offset); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }.timeInMillis

    private fun ActivityStatistic.row(id: Int) = findViewById<RowViewInformation>(id).text.toString()

    @Test
    fun calendarSummaryAndDayDialog() {
        val dayA = day(-2, 9)
        io {
            App.repository.saveHistoryRecord(record(dayA, 30, "Abs"))
            // This record starts one hour after the first, so day A holds two records.
            App.repository.saveHistoryRecord(record(dayA + 3_600_000, 90, "Legs"))
            App.repository.saveHistoryRecord(record(day(-5, 9), 45, "Abs"))
        }
        Robolectric.buildActivity(ActivityStatistic::class.java).setup().use { c ->
            val a = c.get()
            // row7 reaching 3 marks the end of the asynchronous load; the assertions below read
            // that finished state.
            waitFor { a.row(R.id.row7) == "3" }
            assertEquals("3", a.row(R.id.row7))
            assertEquals("2", a.row(R.id.row1))                 // workouts: Abs, Legs
            assertEquals("2", a.row(R.id.row2))                 // sessions: two days
            // Total time is 30 + 90 + 45 = 165 minutes, formatted with the app's own formatter so
            // the test does not fix the text format.
            assertEquals(DisplayFormatter.formatElapsedTime(165 * 60_000L), a.row(R.id.row3))
            assertEquals("0 h 30 min", a.row(R.id.row6))        // min
            assertEquals("1 h 30 min", a.row(R.id.row5))        // max
            val calendar = a.findViewById<MaterialCalendarView>(R.id.calendar)
            // The decorator list is a private field of MaterialCalendarView, so it is read by
            // reflection; a renamed field would throw NoSuchFieldException.
            val field = MaterialCalendarView::class.java.getDeclaredField("dayViewDecorators").apply { isAccessible = true }
            waitFor { (field.get(calendar) as List<*>).any { it is RecordDecorator } }
            // single() requires exactly one RecordDecorator, and it holds one date per day with
            // records, so day A's two records give one date.
            val decorated = (field.get(calendar) as List<*>).filterIsInstance<RecordDecorator>().single().dates
            assertEquals(setOf(CalendarDay.from(java.util.Date(dayA)), CalendarDay.from(java.util.Date(day(-5, 9)))), decorated)

            // Calls the selection listener directly instead of tapping a calendar cell.
            a.onDateSelected(calendar, CalendarDay.from(java.util.Date(dayA)), true)
            val dialog = ShadowDialog.getLatestDialog()
            val recycler = dialog.findViewById<RecyclerView>(R.id.recycler_history)
            waitFor { (recycler.adapter?.itemCount ?: 0) == 2 }
            // The recycler is measured and laid out by hand so that its rows exist as child views
            // and can be read.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            recycler.layout(0, 0, 1000, 2000)
            val durations = (0 until recycler.childCount).map {
                recycler.getChildAt(it).findViewById<TextView>(R.id.text_duration).text.toString()
            }
            // Compared as sets, so the order of the rows is not checked.
            assertEquals(setOf("0 h 30 min", "1 h 30 min"), durations.toSet())
            // android.R.id.button2 is the framework id of a dialog's negative button.
            dialog.findViewById<View>(android.R.id.button2).performClick()
            waitFor { !dialog.isShowing }
            assertEquals(false, dialog.isShowing)
        }
    }

    @Test
    fun emptyHistoryShowsZeros() {
        Robolectric.buildActivity(ActivityStatistic::class.java).setup().use { c ->
            val a = c.get()
            waitFor { a.row(R.id.row7) == "0" }
            // With no records, total time reads 0:00:00, a different format from the "h min" rows
            // seen with data.
            assertEquals(listOf("0", "0", "0", "0:00:00"), listOf(R.id.row7, R.id.row1, R.id.row2, R.id.row3).map { a.row(it) })
        }
    }
}
