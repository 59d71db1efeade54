/*
 * Lets the user pick a target weight on a ruler in kilograms, pounds or stones, toggle a details
 * group, and save both settings to AppPreferences. The weight is held in kilograms at all times:
 * setupRuler converts it to the display unit, and each ruler change converts back, stores the
 * result and refreshes the value text and BMI label. show() builds a new dialog on every call and
 * sets up the ruler only after showing it, using the current unit preference. The confirm button
 * writes the preferences, calls changeListener, then dismisses.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.UnitConverter
import app.util.ViewVisibility
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.views.RulerView

/**
 * The alert dialog weight setter
 */
class WeightPickerDialog(
    private val context: Context,
    private val changeListener: () -> Unit
) {
    private val container: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.dialog_target_weight, null) as ViewGroup

    private val valueView: TextView = container.findViewById(R.id.text_weight_value)
    private val unitLabel: TextView = container.findViewById(R.id.text_weight_unit)
    private val summaryView: TextView = container.findViewById(R.id.text_bmi)
    private val ruler: RulerView = container.findViewById(R.id.ruler_weight)
    private val detailsGroup: Group = container.findViewById(R.id.group_details)
    private val detailsSwitch: SwitchCompat = container.findViewById(R.id.switch_details)
    private val confirmButton: AppCompatButton = container.findViewById(R.id.button_save)

    private var dialog: AlertDialog? = null

    /**
     * Both fields are read from preferences once, at construction. If the dialog is dismissed
     * without confirming, the edited values stay in these fields and come back on the next show of
     * this instance, but nothing is saved.
     */
    private var weight = AppPreferences.targetWeight
    private var targetLineEnabled = AppPreferences.targetWeightLineEnabled

    init {
        // The details group starts in the saved visibility state before the first show.
        setDetailsVisible(targetLineEnabled)

        detailsSwitch.apply {
            isChecked = targetLineEnabled
            setOnClickListener(::onDetailsSwitchClick)
        }

        confirmButton.setOnClickListener(::onConfirmButtonClick)
    }

    private fun onDetailsSwitchClick(view: View) {
        // The switch has already toggled when its click listener runs, so isChecked holds the new
        // state.
        targetLineEnabled = detailsSwitch.isChecked
        setDetailsVisible(targetLineEnabled)
    }

    private fun onConfirmButtonClick(view: View) {
        saveAndClose()
    }

    /**
     * Each unit has its own ruler mode and range, with a 0.1 step in every case. For example, KG
     * shows the kilogram value directly on a 30 to 200 scale, while LB converts it and uses 65 to
     * 400.
     */
    private fun setupRuler(weightInKg: Float, unit: WeightUnit) {
        var displayValue: Float
        var mode: RulerView.Mode
        var minValue: Float
        var maxValue: Float

        when (unit) {
            WeightUnit.KG -> {
                mode = RulerView.Mode.METRIC
                minValue = 30f
                maxValue = 200f
                displayValue = weightInKg
                unitLabel.setText(R.string.unit_kg)
            }
            WeightUnit.LB -> {
                mode = RulerView.Mode.POUNDS
                minValue = 65f
                maxValue = 400f
                displayValue = UnitConverter.kgToPounds(weightInKg)
                unitLabel.setText(R.string.unit_lb)
            }
            WeightUnit.ST -> {
                mode = RulerView.Mode.STONES_POUNDS
                minValue = 4f
                maxValue = 40f
                displayValue = UnitConverter.kgToStones(weightInKg)
                // For stones the unit label is cleared, and the value text comes from
                // formatWeightStonePounds.
                unitLabel.text = ""
            }
        }

        ruler.setRange(displayValue, minValue, maxValue, 0.1f, mode)
        // The listener is replaced on each setup and captures unit, so ruler values are read in
        // the unit that was current when show ran.
        ruler.setOnValueChangeListener { value -> onRulerChanged(unit, value) }
        // The first text is computed from the stored kilograms, not read back from the ruler.
        updateValueText(weightInKg, unit)
    }

    private fun onRulerChanged(unit: WeightUnit, value: Float) {
        // Change unit in kilos
        val weightKg = when (unit) {
            WeightUnit.LB -> UnitConverter.poundsToKg(value)
            WeightUnit.KG -> value
            WeightUnit.ST -> UnitConverter.stonesToKg(value)
        }
        // Storing kilograms keeps the saved preference the same whatever unit is displayed.
        weight = weightKg
        updateValueText(weightKg, unit)
    }

    private fun saveAndClose() {
        // Preferences are written before changeListener runs, so the listener sees the new values.
        AppPreferences.targetWeight = weight
        AppPreferences.targetWeightLineEnabled = targetLineEnabled

        changeListener()
        dialog?.dismiss()
    }

    private fun setDetailsVisible(visible: Boolean) {
        if (visible) ViewVisibility.show(detailsGroup) else ViewVisibility.hide(detailsGroup)
        detailsGroup.requestLayout()
    }

    private fun updateValueText(kg: Float, unit: WeightUnit) {
        valueView.text = when (unit) {
            WeightUnit.KG -> DisplayFormatter.formatDecimal(kg, 1)
            WeightUnit.LB -> DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(kg), 1)
            // The stones value and the constant 36 are passed to the formatter unchanged.
            WeightUnit.ST -> BodyMetrics.formatWeightStonePounds(
                context,
                UnitConverter.kgToStones(kg),
                36
            )
        }

        // The BMI label is always recomputed from kilograms, whatever the display unit.
        BodyMetrics.bindBmiLabel(context, summaryView, kg)
    }

    fun show() {
        // The view is taken off an earlier, dismissed dialog before it is added to the new one.
        (container.parent as? ViewGroup)?.removeView(container)
        dialog = MaterialAlertDialogBuilder(context)
            .setView(container)
            .create()

        dialog?.show()

        // The unit preference is read on every show, so a unit change made since construction
        // takes effect the next time the dialog opens.
        setupRuler(weight, AppPreferences.unitWeight)
    }
}
