/*
 * Runs the body-weight step: a ruler sets the weight, and a toggle switches the display between
 * kilograms, pounds and stones. The view model keeps the weight in kilograms in weightData and the
 * selected unit in weightUnitData. A toggle tap sets the unit, and observeUnits then resets the
 * ruler's range and re-emits the weight. A ruler drag goes through applyRulerValue, which converts
 * the value to kilograms, and observeWeight formats the stored kilograms for the current unit.
 * Both observers read the other LiveData's value, so both values must be set before the view
 * starts.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import com.valvovel.losebellyfat.R
import app.ui.binding.WeightRulerBinding
import app.util.UnitConverter
import com.valvovel.losebellyfat.views.RulerView
import com.stepstone.stepper.StepperLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.VerificationError

class WeightStepFragment : Fragment(R.layout.weightStepLayout), BlockingStep {

    /**
     * Uses the same activity-held view model as the gender step, so values entered in earlier
     * steps are visible here.
     */
    private val viewModel : UnitDefaultsViewModel by createViewModelLazy(UnitDefaultsViewModel::class, { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory })


    private val binding by viewBinding(WeightRulerBinding::bind)

    /**
     * A null result means this step never reports a validation error to the stepper.
     */
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {
    }

    override fun onSelected() {

    }

    /**
     * Unlike the gender step, onBackClicked and onCompleteClicked call their callbacks here while
     * onNextClicked does nothing.
     */
    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {
        callback?.goToPrevStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
        // Finishes the stepper; on this step the finish path goes through completion, not next.
        callback?.complete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeWeight()
        observeUnits()
        setUpUnitToggle()
    }

    private fun observeUnits() {
        viewModel.weightUnitData.observe(viewLifecycleOwner, Observer {

            // The !! throws if weightData holds no value when a unit is emitted, so a weight must
            // be present before any unit is set.
            val current = viewModel.weightData.value!!
            val converted: Float
            val mode: RulerView.Mode
            val min: Float
            val max: Float
            val toggle: Int
            when(it) {
                WeightUnit.KG -> {
                    toggle = R.id.kgToggle
                    converted = current
                    mode = RulerView.Mode.METRIC
                    binding.captionText.setText(R.string.kgCaption)
                    // Each unit has its own ruler bounds: 30–200 for KG, 65–400 for LB and 4–40
                    // for ST, all given in the ruler's displayed unit.
                    min = 30f
                    max = 200f
                }
                WeightUnit.LB -> {
                    toggle = R.id.lbToggle
                    converted = UnitConverter.kgToPounds(current)
                    mode = RulerView.Mode.POUNDS
                    binding.captionText.setText(R.string.lbCaption)
                    min = 65f
                    max = 400f
                }
                WeightUnit.ST -> {
                    toggle = R.id.stToggle
                    converted = UnitConverter.kgToStones(current)
                    mode = RulerView.Mode.STONES_POUNDS
                    // Stones get an empty caption, while the other two units use caption string
                    // resources.
                    binding.captionText.setText("")
                    min = 4f
                    max = 40f
                }
                else -> {
                    // No unit chosen yet: metric ruler with an empty range
                    toggle = 0
                    converted = current
                    mode = RulerView.Mode.METRIC
                    min = 0f
                    max = 0f
                }
            }
            binding.ruler.apply {
                // Passes the converted current weight with the unit's bounds, 0.1f and the ruler
                // mode; this runs on every unit emission, so the ruler is rebuilt each time.
                setRange(converted, min, max, 0.1f, mode)
                // The listener is replaced on every unit change, and each ruler movement is turned
                // back into kilograms by applyRulerValue.
                setOnValueChangeListener {
                    applyRulerValue(it)
                }
            }
            // Sets the weight to its own value so observeWeight runs again and reformats the text
            // in the new unit, even though the kilogram figure has not changed.
            viewModel.weightData.setValue(viewModel.weightData.value)
            // In the no-unit branch the toggle id is 0, which matches none of the three toggle
            // ids.
            binding.toggleLayout.setToggled(toggle, true)

        })
    }

    private fun observeWeight() {
        viewModel.weightData.observe(viewLifecycleOwner, Observer {
            // The text depends on the unit as well as the weight; a null unit reaches the else
            // branch and throws.
            binding.valueText.setText(when(viewModel.weightUnitData.value) {
                WeightUnit.KG -> {
                    DisplayFormatter.formatDecimal(it, 1)
                }
                WeightUnit.ST -> {
                    // Stone display goes through BodyMetrics with the converted value and a
                    // context, not through the plain one-decimal format that KG and LB use.
                    BodyMetrics.formatWeightStonePounds(requireContext(), UnitConverter.kgToStones(it), 36)
                }
                WeightUnit.LB -> {
                    DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(it), 1)
                }
                else -> throw Exception("Unknown units weight")
            })
        })
    }

    private fun setUpUnitToggle() {
        // Only the toggle's id is read, and ids other than the three unit toggles are ignored;
        // setting a unit starts observeUnits, which rebuilds the ruler.
        binding.toggleLayout.setOnToggledListener { toggleableView, toggle, enabled ->
            when(toggle.id) {
                R.id.kgToggle -> {
                    viewModel.weightUnitData.setValue(WeightUnit.KG)
                }
                R.id.lbToggle -> {
                    viewModel.weightUnitData.setValue(WeightUnit.LB)
                }
                R.id.stToggle -> {
                    viewModel.weightUnitData.setValue(WeightUnit.ST)
                }
            }
        }
    }

    // Ruler values are in the selected unit; the stored weight is kept in kilograms
    private fun applyRulerValue(value: Float) {
        when(viewModel.weightUnitData.value) {
            // A kilogram ruler value is stored unchanged, so a reading of 72.5 becomes weightData
            // 72.5; pounds and stones are converted first.
            WeightUnit.KG -> viewModel.weightData.setValue(value)
            WeightUnit.LB -> viewModel.weightData.setValue(UnitConverter.poundsToKg(value))
            WeightUnit.ST -> viewModel.weightData.setValue(UnitConverter.stonesToKg(value))
            else -> throw Exception("Unknown units weight")
        }
    }

}
