/*
 * Edits the target waistline and whether its target line is shown, working on copies read from
 * AppPreferences. The ruler and switch change only these copies; confirming writes both back,
 * calls changeListener and dismisses, and closing any other way writes nothing. The ruler uses the
 * unit stored in AppPreferences at each show(), since this dialog has no unit toggle. The same
 * instance may be shown again, reusing its inflated view and keeping its working values.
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
import app.format.DisplayFormatter
import app.level.LengthUnit
import app.util.UnitConverter
import app.util.ViewVisibility
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.views.RulerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class WaistlineSettingsDialog(
        private val context: Context,
        private val changeListener: () -> Unit
) {

    private val rootView: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_settings_waistline, null) as ViewGroup
    private val titleView = rootView.findViewById<TextView>(R.id.textViewTitle)
    private val unitsLabel = rootView.findViewById<TextView>(R.id.textViewUnits)
    private val ruler = rootView.findViewById<RulerView>(R.id.ruler)
    private val measurementGroup = rootView.findViewById<Group>(R.id.groupMeasurement)
    private val measurementSwitch = rootView.findViewById<SwitchCompat>(R.id.switchMetric)
    private val confirmButton = rootView.findViewById<AppCompatButton>(R.id.buttonSave)

    /**
     * Working copy in centimetres; it reaches AppPreferences only through saveAndDismiss.
     */
    private var waistlineValue = AppPreferences.targetWaistline
    private var targetLineEnabled = AppPreferences.targetWaistlineLineEnabled

    private var dialog: AlertDialog? = null

    init {
        // The stored flag decides the switch state and whether the measurement group is visible
        // before the first show.
        setMeasurementGroupVisible(targetLineEnabled)

        measurementSwitch.isChecked = targetLineEnabled
        measurementSwitch.setOnClickListener { onMeasurementSwitchClick(it) }
        confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onMeasurementSwitchClick(view: View) {
        // Read after the click, so it holds the switch's new state.
        targetLineEnabled = measurementSwitch.isChecked
        setMeasurementGroupVisible(targetLineEnabled)
    }

    private fun onConfirmClick(view: View) {
        saveAndDismiss()
    }

    /**
     * Zero counts as unset. CM: range 50 to 250, step 1, unset becomes 50. IN: range 18 to 100,
     * step 0.1, unset becomes 18 in; otherwise the stored centimetres are converted to inches. An
     * unset working value takes the value shown, so saving untouched stores what the ruler shows.
     */
    private fun updateRuler(value: Float, unit: LengthUnit) {
        var v = value
        var selectedValue = 0F
        var minValue = 50F
        var maxValue = 250F
        var step = 1F

        when (unit) {
            LengthUnit.CM -> {
                if (v == 0F) {
                    v = 50F
                    waistlineValue = v
                }
                updateValueText(v, unit)
                unitsLabel.setText(R.string.dialog_waistline_option_cm)
                selectedValue = v
                minValue = 50F
                maxValue = 250F
                step = 1F
            }

            LengthUnit.IN -> {
                minValue = 18F
                selectedValue = if (v == 0F) {
                    waistlineValue = UnitConverter.inchesToCm(18F)
                    18F
                } else {
                    UnitConverter.cmToInches(v)
                }

                // updateValueText takes centimetres, so the inch value goes back to centimetres
                // and is turned into inches again for the title.
                updateValueText(UnitConverter.inchesToCm(selectedValue), unit)
                unitsLabel.setText(R.string.dialog_waistline_option_in)

                maxValue = 100F
                step = 0.1F
            }

        }

        ruler.setRange(selectedValue, minValue, maxValue, step, RulerView.Mode.METRIC)
        // The lambda captures this unit, so ruler values are converted on the scale the ruler was
        // built for.
        ruler.setOnValueChangeListener {
            onRulerChanged(unit, it)
        }
    }

    /**
     * For IN a reported 30 becomes inchesToCm(30) in waistlineValue; for CM the value is kept as
     * reported.
     */
    private fun onRulerChanged(unit: LengthUnit, value: Float) {
        var centimeters = value

        if (unit != LengthUnit.CM) {
            centimeters = UnitConverter.inchesToCm(value)
        }

        waistlineValue = centimeters
        updateValueText(centimeters, unit)
    }

    private fun saveAndDismiss() {
        // Both preferences are written before changeListener runs, so the listener reads the new
        // values.
        AppPreferences.targetWaistline = waistlineValue
        AppPreferences.targetWaistlineLineEnabled = targetLineEnabled

        changeListener()
        dialog?.dismiss()
    }

    private fun setMeasurementGroupVisible(visible: Boolean) {
        if (visible) {
            ViewVisibility.show(measurementGroup)
        } else {
            ViewVisibility.hide(measurementGroup)
        }

        // Asks for a new layout pass after the group's visibility has changed.
        measurementGroup.requestLayout()
    }

    private fun updateValueText(value: Float, units: LengthUnit) {
        val formatted = when (units) {
            LengthUnit.CM -> {
                DisplayFormatter.formatDecimal(value, 0)
            }

            LengthUnit.IN -> {
                DisplayFormatter.formatDecimal(UnitConverter.cmToInches(value), 1)
            }

        }

        titleView.text = formatted
    }

    fun show() {
        // The view is taken off an earlier, dismissed dialog before it is added to the new one.
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        dialog = MaterialAlertDialogBuilder(context)
                .setView(rootView)
                .create()
        dialog?.show()

        // The unit is read at each show, so a unit chosen elsewhere since the last show is used
        // here.
        updateRuler(waistlineValue, AppPreferences.unitWaistline)
    }

}
