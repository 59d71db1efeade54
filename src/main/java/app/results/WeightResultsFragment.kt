/*
 * Shows a weight chart and a summary of the first and last entries, and lets the user add a
 * weight, change the chart period or units, or open the history. Each list the view model emits
 * redraws the chart, and the summary is then computed in the background and written on the main
 * thread. A new weight comes back through saveWeight, which stores it and, when enabled, sends it
 * to Google Fit.
 */
package app.results

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chart.ChartStyle
import app.chart.WeightChart
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import app.dialog2.PeriodDialog
import app.dialog2.WeightPickerDialog
import app.dialog2.WeightDialog
import app.listeners.UnitsChangeListener
import app.listener.WeightChangeListener
import app.model.Weight
import com.valvovel.losebellyfat.R
import app.util.MenuHelper
import app.util.UnitConverter
import com.valvovel.losebellyfat.activities.ActivityHistoryWeight
import com.valvovel.losebellyfat.databinding.FragmentResultsWeightBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import googlefit.GoogleFitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class WeightResultsFragment :
    BaseActivityFragment(R.layout.Y),
    UnitsChangeListener,
    WeightChangeListener {

    private val binding: FragmentResultsWeightBinding by viewBinding(FragmentResultsWeightBinding::bind)
    private lateinit var chartWeight: WeightChart

    private val viewModel: WeightResultsViewModel by viewModels()
    /**
     * Created on first use, because requireContext() needs the fragment to be attached.
     */
    private val googleFit: GoogleFitManager by lazy { GoogleFitManager(requireContext()) }

    /**
     * Observing again makes LiveData hand its current list to the new observer, so the chart and
     * summary are redrawn in the new units without reloading.
     */
    override fun onUnitsChanged() {
        viewModel.weightsData.removeObservers(this)
        observeWeightData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once the view exists, and before observeWeightData, because the observer calls
        // chartWeight.update.
        chartWeight = WeightChart(requireContext(), binding.chartViewWeight, binding.emptyViewWeightChart)
        observeWeightData()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.button.setOnClickListener { onAddWeightClick(it) }
        binding.imageButton.setOnClickListener { showPopupMenu(it) }
    }

    private fun showPopupMenu(view: View) {
        PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.g, menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.n -> {
                        // After a unit is picked, the data is observed again so the current list
                        // is shown in that unit.
                        WeightPickerDialog(requireContext()) {
                            viewModel.weightsData.removeObservers(this@WeightResultsFragment)
                            observeWeightData()
                        }.show()
                    }

                    R.id.f -> ActivityHistoryWeight.start(requireContext())
                    R.id.a -> {
                        PeriodDialog(
                            requireContext(),
                            AppPreferences.chartPeriodWeight
                        ) {
                            // The period is saved first, then pushed into periodData, which
                            // switches the view model to the repository query for that period.
                            AppPreferences.chartPeriodWeight = it
                            viewModel.periodData.value = it
                        }.show()
                    }
                }
                // Returning true marks each menu click as handled.
                true
            }
            MenuHelper.showIcons(this)
        }.show()
    }

    private fun observeWeightData() {
        viewModel.weightsData.observe(viewLifecycleOwner) {
            chartWeight.update(it)
            loadChartData(it)
        }
    }

    // Computes the summary off the main thread, then shows it on the main thread.
    private fun loadChartData(weights: List<Weight>) = lifecycleScope.launch(Dispatchers.Default) {
        // The first entry gives the weight shown; an empty list gives 0.
        val first = weights.firstOrNull()?.weight ?: 0f
        // With fewer than two entries there is no last entry, so diff becomes 0 and date 0L, which
        // blanks the date label.
        val last = weights.takeIf { it.size > 1 }?.last()
        // Signed first minus last: first 80 and last 82 give -2, shown as 2.0, with the icon
        // chosen from the signed value.
        val diff = first - (last?.weight ?: first)
        val date = last?.date ?: 0L

        // Views may only be touched on the main thread.
        withContext(Dispatchers.Main) {
            updateSummary(first, diff, date)
        }
    }

    private fun updateSummary(weight: Float, diff: Float, date: Long) {
        binding.textFour.setCompoundDrawablesWithIntrinsicBounds(
            ChartStyle.trendIcon(requireContext(), diff),
            null, null, null
        )

        binding.textFive.text =
            if (date == 0L) "" else DisplayFormatter.formatDateLabel(requireContext(), date)

        // Values arrive in kilograms and are converted only for display; the stone format carries
        // its own units, so both unit labels are cleared.
        when (AppPreferences.unitWeight) {
            WeightUnit.KG -> {
                binding.textThree.text = DisplayFormatter.formatDecimal(weight, 1)
                binding.textFour.text = DisplayFormatter.formatDecimal(abs(diff), 1)
                binding.textSix.text = getString(R.string.P1)
                binding.textSeven.text = getString(R.string.P1)
            }
            WeightUnit.LB -> {
                binding.textThree.text =
                    DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(weight), 1)
                binding.textFour.text =
                    DisplayFormatter.formatDecimal(abs(UnitConverter.kgToPounds(diff)), 1)
                binding.textSix.text = getString(R.string.Q1)
                binding.textSeven.text = getString(R.string.Q1)
            }
            WeightUnit.ST -> {
                binding.textThree.text = BodyMetrics.formatWeightStonePounds(
                    requireContext(),
                    UnitConverter.kgToStones(weight),
                    16
                )
                binding.textFour.text = BodyMetrics.formatWeightStonePounds(
                    requireContext(),
                    abs(UnitConverter.kgToStones(diff)),
                    16
                )

                binding.textSix.text = ""
                binding.textSeven.text = ""
            }
        }
    }

    override fun saveWeight(type: Int, weight: Weight) {
        // A type of 2 throws IllegalArgumentException before anything is saved.
        require(type != 2) { "This activity should only insert items" }
        viewModel.addWeight(weight)
        if (AppPreferences.isGoogleFitEnabled) {
            googleFit.insertWeight(weight)
        }
    }

    private fun onAddWeightClick(view: View) {
        val list = viewModel.weightsData.value
        // With no entries the dialog starts at 50; otherwise it starts at the first entry's
        // weight.
        var weight = 50f
        if (!list.isNullOrEmpty()) {
            list.first().run {
                weight = this.weight
            }
        }
        val item = Weight(weight = weight, date = System.currentTimeMillis())
        // The fragment is passed twice, once for each of the listener interfaces it implements.
        WeightDialog(requireContext(), item, this, this, 1).show()
    }

    companion object {
        fun newInstance() = WeightResultsFragment()
    }
}
