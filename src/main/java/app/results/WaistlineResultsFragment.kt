/*
 * Shows the waistline chart and a summary of the latest measurement, its change and a reference
 * date, and lets the user add entries, pick a chart period or open history. Data flows from the
 * view model's waistlines LiveData into observeWaistline, which redraws the chart and then
 * computes the summary off the main thread before writing the views. Saves go back through the
 * view model; period changes write the preference and push the new value into periodData, which
 * makes the view model switch its source.
 */
package app.results

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chart.ChartStyle
import app.chart.WaistlineChart
import app.dialog2.PeriodDialog
import app.dialog2.WaistlineDialog
import app.dialog2.WaistlineSettingsDialog
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.level.LengthUnit
import app.listeners.WaistlineChangeListener
import app.listeners.UnitsChangeListener
import app.model.Waistline
import com.valvovel.losebellyfat.R
import app.ui.binding.FragmentResultsWaistlineBinding
import app.util.MenuHelper
import app.util.UnitConverter
import com.valvovel.losebellyfat.activities.ActivityHistoryWaistline
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class WaistlineResultsFragment : BaseActivityFragment(R.layout.fragment_results_waistline), UnitsChangeListener, WaistlineChangeListener {

    private val binding by viewBinding(FragmentResultsWaistlineBinding::bind)
    private val viewModel: WaistlineViewModel by viewModels()
    private lateinit var waistlineChart: WaistlineChart

    /**
     * Observing again delivers the current list to the new observer, so the chart and summary are
     * redrawn with the current unit preference.
     */
    override fun onUnitsChanged() {
        viewModel.waistlines.removeObservers(this)
        observeWaistline()
    }

    override fun onWaistlineSaved(type: Int, waistline: Waistline) {
        // The add dialog is opened with type 3; type 4 throws IllegalArgumentException here,
        // before anything is saved.
        require(type != 4) { "This activity should only insert items" }

        viewModel.saveWaistline(waistline)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before observeWaistline, because the observer calls waistlineChart.update.
        waistlineChart = WaistlineChart(requireContext(), binding.chartViewWaistline, binding.emptyViewWaistlineChart)

        observeWaistline()
        bindClickListeners()
    }

    private fun observeWaistline() {
        viewModel.waistlines.observe(viewLifecycleOwner) { items ->
            waistlineChart.update(items)

            // The summary is computed on Dispatchers.Default and written back on Main, since views
            // may only be touched on the main thread.
            lifecycleScope.launch(Dispatchers.Default) {
                val (measure, progress, date) = computeSummary(items)

                withContext(Dispatchers.Main) {
                    updateSummary(measure, progress, date)
                }
            }
        }
    }

    /**
     * The measure and progress values are treated as centimetres and converted only for display in
     * inches; the text shows abs(progress), and the signed value reaches only trendIcon.
     */
    private fun updateSummary(measure: Float, progress: Float, date: Long) {
        binding.textFour.setCompoundDrawablesWithIntrinsicBounds(
            ChartStyle.trendIcon(requireContext(), progress),
            null,
            null,
            null
        )
        binding.textFive.text = when (date) {
            // A date of 0 comes from computeSummary when there is no second entry, so the label is
            // left blank.
            0L -> ""
            else -> DisplayFormatter.formatDateLabel(requireContext(), date)
        }

        when (AppPreferences.unitWaistline) {
            LengthUnit.CM -> {
                binding.textThree.text = DisplayFormatter.formatDecimal(measure, 1)
                binding.textFour.text = DisplayFormatter.formatDecimal(abs(progress), 1)
                binding.textSeven.text = requireContext().resources.getString(R.string.unit_cm)
                binding.textSix.text = requireContext().resources.getString(R.string.unit_cm)
            }
            LengthUnit.IN -> {
                binding.textThree.text = DisplayFormatter.formatDecimal(UnitConverter.cmToInches(measure), 1)
                binding.textFour.text =
                    DisplayFormatter.formatDecimal(abs(UnitConverter.cmToInches(progress)), 1)
                binding.textSeven.text = requireContext().resources.getString(R.string.unit_in)
                binding.textSix.text = requireContext().resources.getString(R.string.unit_in)
            }
        }
    }

    /**
     * Example: waistlines [80, 85, 90] give measure 80 (first), start 90 (last), progress -10 and
     * the last entry's date. With one item, progress is 0 and date is 0; with none, all three are
     * zero.
     */
    private fun computeSummary(items: List<Waistline>): Triple<Float, Float, Long> {
        val measure = items.firstOrNull()?.waistline ?: 0f
        val (startMeasure, date) = if (items.size > 1) {
            val last = items.last()
            last.waistline to last.date
        } else {
            measure to 0L
        }
        val progress = measure - startMeasure

        return Triple(measure, progress, date)
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener(::onAddClicked)
        binding.imageButton.setOnClickListener(::showPopupMenu)
    }

    private fun onAddClicked(view: View) {
        // Pre-fills the dialog with the first listed value, or 50 when there is no data yet.
        var lastWaistline = 50f
        if (!viewModel.waistlines.value.isNullOrEmpty()) {
            lastWaistline = viewModel.waistlines.value?.first()?.waistline ?: 50f
        }

        val item = Waistline(
            waistline = lastWaistline,
            date = System.currentTimeMillis()
        )

        // The fragment is passed as both listener arguments, so saves come back through
        // onWaistlineSaved.
        WaistlineDialog(requireContext(), item, this, this, 3).show()
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.menuInflater.inflate(R.menu.menu_waistline_chart, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(::handleMenuItem)
        MenuHelper.showIcons(popupMenu)
        popupMenu.show()
    }

    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_settings -> {
                // The callback re-observes so the chart and summary are redrawn after settings
                // change.
                WaistlineSettingsDialog(requireContext()) {
                    viewModel.waistlines.removeObservers(this@WaistlineResultsFragment)
                    observeWaistline()
                }.show()
            }
            R.id.action_period -> {
                val period = AppPreferences.chartPeriodWaistline

                PeriodDialog(
                    requireContext(),
                    period,
                ) { item ->
                    AppPreferences.chartPeriodWaistline = item
                    viewModel.periodData.value = item
                }.show()
            }
            R.id.action_history -> {
                ActivityHistoryWaistline.start(requireContext())
            }
        }

        // Every click counts as handled, including unmatched ids.
        return true
    }

    companion object Factory {
        fun newInstance() = WaistlineResultsFragment()
    }
}
