/*
 * Shows a statistics screen with a calendar marking days that have history records, rows with
 * session and workout counts, and the total, shortest, longest and last durations of the records.
 * onCreate inflates the binding, sets up the toolbar and calendar, then starts observing the view
 * model. Each statistics emission fills the summary rows and rebuilds the calendar's record
 * decorator. Dates are converted on a background dispatcher, and the decorator is swapped in on
 * the main thread. Tapping a date opens a history dialog for that day, and a banner ad loads once
 * ads initialize.
 */
package com.valvovel.losebellyfat.activities

import app.ads.AdsInitializer
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.valvovel.losebellyfat.ads.AdBanner
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import app.progress.BaseActivity
import core.StatisticViewModel
import app.ui.binding.CalendarScreenBinding
import decorators.CalendarDecorator
import decorators.RecordDecorator
import app.dialog2.HistoryDialog
import app.format.DisplayFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.HistoryRecord
import com.valvovel.losebellyfat.R.drawable as Drawables
import java.util.ArrayList
import java.util.Calendar

class ActivityStatistic : BaseActivity(), OnDateSelectedListener {
    private lateinit var binding: CalendarScreenBinding
    private val viewModel: StatisticViewModel by viewModels()
    /**
     * Tracks the decorator now on the calendar so the next emission can remove it; it is null
     * until the first non-null statistics arrive.
     */
    private var recordDecorator: RecordDecorator? = null
    /**
     * Built lazily on first use, which happens inside the ads initializer callback in onCreate.
     */
    private val adBanner: AdBanner by lazy {
        AdBanner(this, adUnitId = "ca-app-pub-0000000000000000/0000000000", activity = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupCalendar()
        observeStatistics()
        observeCounts()
        binding.summaryLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Set up front, so the launcher that opened this screen gets RESULT_OK however the screen
        // is closed, including through the toolbar back icon.
        setResult(RESULT_OK)
        AdsInitializer.initialize(this) {
            adBanner.load(binding.frame, isPremium())
        }

        // Keep the content above the navigation area
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = bars.bottom)
            insets
        }
    }

    private fun setupCalendar() {
        binding.calendar.setOnDateChangedListener(this)
        // Capping the maximum date at the current time keeps future days from being selected.
        binding.calendar.state().edit()
            .setMaximumDate(Calendar.getInstance())
            .commit()
        binding.calendar.addDecorator(CalendarDecorator(this))
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.run {
            setNavigationIcon(Drawables.navigationBack)
            setNavigationOnClickListener { finish() }
        }

        // The app bar is selected only while the content is scrolled away from the top, so its
        // selected state can drive its look.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            binding.appBar.isSelected = binding.scrollView.canScrollVertically(-1)
        })
    }

    private fun observeStatistics() {
        viewModel.statistics.observe(this) { statistics ->
            statistics ?: return@observe

            showStatistics(statistics)

            // lifecycleScope cancels this work if the activity is destroyed before the decorator
            // is applied.
            lifecycleScope.launch(Dispatchers.Default) {
                val datesToDecorate = ArrayList<CalendarDay>()
                for (record in statistics) {
                    // Only the start timestamp picks the day, so a record that crosses midnight
                    // marks only the day it started, and several records on one day add that day
                    // more than once.
                    datesToDecorate.add(CalendarDay.from(java.util.Date(record.timestampStart)))
                }
                withContext(Dispatchers.Main) {
                    // The decorator of the previous emission is replaced, not stacked.
                    recordDecorator?.let { binding.calendar.removeDecorator(it) }
                    recordDecorator = RecordDecorator(this@ActivityStatistic, datesToDecorate)
                        .also { binding.calendar.addDecorator(it) }
                }
            }
        }
    }

    private fun observeCounts() {
        viewModel.sessions.observe(this) { sessions ->
            binding.row2.setValue(sessions.size.toString())
        }
        viewModel.workouts.observe(this) { workouts ->
            binding.row1.setValue(workouts.size.toString())
        }
    }

    /**
     * For example, durations of 60,000 and 180,000 ms give a count of 2, a total of 240,000 ms, a
     * minimum of 1 min, and a maximum and last of 3 min.
     */
    private fun showStatistics(statistics: List<HistoryRecord>) {
        // Elapse time of each record
        val elapseTimes = statistics.map { it.timestampEnd - it.timestampStart }

        binding.row7.setValue(statistics.size.toString())

        binding.row3.setValue(DisplayFormatter.formatElapsedTime(elapseTimes.sum()))

        // An empty list stops here, before last() would throw. Rows 4 to 6 then keep whatever text
        // they showed before.
        if (elapseTimes.isEmpty()) return

        // Min, max
        val minElapseTime = elapseTimes.minOrNull()
        val maxElapseTime = elapseTimes.maxOrNull()
        // Last means the final element in the order the view model supplies.
        val lastElapseTime = elapseTimes.last()

        // Milliseconds become whole minutes by integer division, so 95,900 ms shows as 1 min.
        binding.row6.setValue(DisplayFormatter.formatHoursMinutes(this, (minElapseTime?.div(60000))?.toInt() ?: 0))
        binding.row5.setValue(DisplayFormatter.formatHoursMinutes(this, (maxElapseTime?.div(60000))?.toInt() ?: 0))
        binding.row4.setValue(DisplayFormatter.formatHoursMinutes(this, (lastElapseTime.div(60000)).toInt()))
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        if (selected) {
            // Only a selection opens the dialog, and deselecting a date does nothing. The dialog
            // gets the selected day both as millis from its Calendar and as the CalendarDay.
            HistoryDialog(this, date.calendar.timeInMillis, date).show()
        }
    }

    companion object {
        /**
         * Starting through the launcher sends this screen's RESULT_OK back to the caller's result
         * callback.
         */
        fun startActivity(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            adOnCloseLauncher.launch(Intent(context, ActivityStatistic::class.java))
        }
    }
}
