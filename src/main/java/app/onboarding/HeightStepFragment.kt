/*
 * Onboarding step where the user picks a height on a ruler, in centimetres or feet. Two LiveData
 * observers on the activity-shared UnitDefaultsViewModel drive the screen: the unit observer
 * rebuilds the ruler's range and selects the matching toggle, and the value observer redraws the
 * text readout. Ruler movements write back to the height, and the unit toggle writes the unit,
 * which in turn fires the unit observer. The step lets the stepper move on without any check.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.HeightUnit
import app.util.UnitConverter
import com.valvovel.losebellyfat.R
import app.ui.binding.RulerGuidelineBinding
import com.valvovel.losebellyfat.views.RulerView.Mode
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * heightData always holds centimetres; the ruler shows centimetres or feet, and values are
 * converted on the way in and out.
 */
class HeightStepFragment : Fragment(R.layout.fragment_step_selection_height), BlockingStep {

    /**
     * Scoped to the activity, so the height and unit chosen here are visible to other fragments of
     * the same activity.
     */
    private val viewModel by activityViewModels<UnitDefaultsViewModel>()
    private val binding by viewBinding(RulerGuidelineBinding::bind)

    private fun observeHeightValue() {

        // Runs whenever heightData is set, including the re-emission from the unit observer, so
        // the readout matches the current unit.
        viewModel.heightData.observe(viewLifecycleOwner) { value ->

            when (viewModel.heightUnitData.value) {
                // A null unit throws; UnitDefaultsViewModel sets one in its init, so this happens
                // only if the unit is set to null elsewhere.
                null -> throw Exception("UnitsHeight is not set")
                HeightUnit.FT ->
                    binding.valueText.text =
                        BodyMetrics.formatHeightImperial(UnitConverter.cmToFeet(value!!))
                // Centimetres are shown with zero decimal places.
                HeightUnit.CM -> binding.valueText.text = DisplayFormatter.formatDecimal(value!!, 0)
            }
        }
    }

    private fun observeHeightUnits() {

        viewModel.heightUnitData.observe(viewLifecycleOwner) { unit ->

            var rulerViewValue = viewModel.heightData.value!!

            val toggleId: Int
            val rulerViewMode: Mode
            val minValue: Float
            val maxValue: Float
            val step: Float

            when (unit) {
                null -> throw Exception("UnitsHeight is not set")
                HeightUnit.CM -> {
                    toggleId = R.id.cm_toggle_id
                    rulerViewMode = Mode.METRIC
                    binding.labelText.setText(R.string.height_cm_label)
                    // The centimetre ruler spans 120 to 250 in whole steps. The feet ruler below
                    // spans 3 to 15 in tenths, so a default of 170.688 cm lands on the 5.6 mark.
                    minValue = 120f
                    maxValue = 250f
                    step = 1f
                }
                HeightUnit.FT -> {
                    toggleId = R.id.ft_toggle_id
                    rulerViewMode = Mode.FEET_INCHES
                    rulerViewValue = UnitConverter.cmToFeet(rulerViewValue)
                    binding.labelText.text = ""
                    minValue = 3f
                    maxValue = 15f
                    step = 0.1f
                }
            }

            // Rebuilt on every unit change, so the ruler's scale and start value always follow the
            // current unit.
            binding.ruler.setRange(rulerViewValue, minValue, maxValue, step, rulerViewMode)
            binding.ruler.setOnValueChangeListener(::setHeightFromRuler)

            // Assigning the value to itself re-emits it, so the value observer reformats the
            // readout in the new unit even though the height did not change.
            viewModel.heightData.value = viewModel.heightData.value

            // Keeps the toggle in step with the unit when the unit comes from the view model's
            // defaults rather than from a tap.
            binding.toggleLayout.setToggled(toggleId, true)
        }
    }

    /**
     * In feet mode the ruler reports feet, which are turned back into centimetres: 5.6 ft
     * becomes 170.688 cm.
     */
    private fun setHeightFromRuler(value: Float) {

        when (viewModel.heightUnitData.value) {
            null -> throw Exception("UnitsHeight is not set")
            HeightUnit.CM -> {
                viewModel.heightData.value = value
            }
            HeightUnit.FT -> {
                viewModel.heightData.value = UnitConverter.feetToCm(value)
            }
        }
    }

    private fun setupUnitToggle() {

        binding.toggleLayout.apply {

            // Only the two known toggle ids change the unit; setting it fires the observer in
            // observeHeightUnits, which rebuilds the ruler.
            setOnToggledListener { _, toggle, _ ->

                when (toggle.id) {
                    R.id.cm_toggle_id -> viewModel.heightUnitData.value = HeightUnit.CM
                    R.id.ft_toggle_id -> viewModel.heightUnitData.value = HeightUnit.FT
                }
            }
        }
    }

    // BlockingStep
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?) {

        // No validation is done here, so Next always advances.
        callback?.goToNextStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?) {
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?) {

        callback?.goToPrevStep()
    }

    /**
     * Returning null tells the stepper this step has no error.
     */
    override fun verifyStep(): VerificationError? {
        return null
    }

    override fun onSelected() {
    }

    override fun onError(error: VerificationError?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are registered before the toggle listener, but LiveData delivers their
        // first values only once the view lifecycle is started, which is after onViewCreated
        // returns.
        observeHeightValue()

        observeHeightUnits()

        setupUnitToggle()
    }
}
