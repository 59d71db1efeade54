/*
 * Lets the user set their height on a ruler in centimetres or feet, and stores height and unit in
 * AppPreferences when OK is pressed. heightValue always holds centimetres. updateRuler converts it
 * into the ruler's unit, and onRulerChanged converts ruler readings back. The unit toggle rebuilds
 * the ruler from the current value. Cancel or dismissal leaves the stored preferences unchanged.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.HeightUnit
import com.valvovel.losebellyfat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.UnitConverter
import com.valvovel.losebellyfat.views.RulerView
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout

class HeightDialog(
    private val context: Context
) {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.dialogHeight, null) as ViewGroup
    private val valueTextView = rootView.findViewById<TextView>(R.id.heightValue)
    private val unitTextView = rootView.findViewById<TextView>(R.id.heightUnit)
    private val rulerView = rootView.findViewById<RulerView>(R.id.heightRuler)
    private val unitsToggle = rootView.findViewById<ToggleButtonLayout>(R.id.heightUnitToggle)

    /**
     * Both start from the saved preferences and are written back only by saveSettings.
     */
    private var units: HeightUnit = AppPreferences.unitHeight
    private var heightValue = AppPreferences.userHeight

    private fun updateRuler(height: Float, units: HeightUnit) {
        var min = 0f
        var max = 0f
        var cellSize = 0f
        var height = height
        var mode = RulerView.Mode.METRIC

        // CM uses 120 to 250 in steps of 1. For FT the height is first converted to feet, the
        // ruler spans 3 to 15 in 0.1 steps, and the unit label is cleared.
        when (units) {
            HeightUnit.CM -> {
                unitTextView.setText(R.string.unitCm)
                min = 120f
                max = 250f
                cellSize = 1f
            }
            HeightUnit.FT -> {
                height = UnitConverter.cmToFeet(height)
                mode = RulerView.Mode.FEET_INCHES
                unitTextView.text = ""
                min = 3f
                max = 15f
                cellSize = 0.1f
            }
        }

        rulerView.setRange(height, min, max, cellSize, mode)
        rulerView.setOnValueChangeListener { onRulerChanged(it) }
        // Reads the field this.units, not the parameter; every caller passes the field, so both
        // agree.
        updateHeightText(heightValue, this.units)
    }

    private fun onRulerChanged(value: Float) {
        var value = value
        // Ruler readings in feet are turned back into centimetres so heightValue stays metric.
        if (units != HeightUnit.CM) {
            value = UnitConverter.feetToCm(value)
        }
        heightValue = value
        updateHeightText(heightValue, units)
    }

    private fun saveSettings() {
        AppPreferences.userHeight = heightValue
        AppPreferences.unitHeight = units
    }

    private fun setupUnitToggle() {
        val toggleId = when (units) {
            HeightUnit.CM -> R.id.heightUnitCm
            HeightUnit.FT -> R.id.heightUnitFt
        }
        // Marks the saved unit's toggle; the listener is attached afterwards.
        unitsToggle.setToggled(toggleId, true)

        // Switching unit keeps the same centimetre height and only redraws the ruler and text in
        // the new unit; a toggle with any other id throws.
        unitsToggle.setOnToggledListener { toggleGroup, toggle, _ ->
            units = when {
                toggle.id == R.id.heightUnitCm -> HeightUnit.CM
                toggle.id == R.id.heightUnitFt -> HeightUnit.FT
                else -> throw IllegalStateException("unitsHeight can't be null")
            }
            updateRuler(heightValue, units)
        }
    }

    private fun onSaveClicked(dialog: DialogInterface, id: Int) {
        saveSettings()
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    private fun updateHeightText(height: Float, units: HeightUnit) {
        when (units) {
            // Centimetres are shown with no decimals; feet are formatted from the converted value.
            HeightUnit.CM -> valueTextView.text = DisplayFormatter.formatDecimal(height, 0)
            HeightUnit.FT -> valueTextView.text =
                BodyMetrics.formatHeightImperial(UnitConverter.cmToFeet(height))
        }
    }

    fun show() {
        val builder = MaterialAlertDialogBuilder(context)
        // Toggle and ruler are set up before the dialog is built and shown.
        setupUnitToggle()

        updateRuler(heightValue, units)

        builder.setView(rootView)
            .setPositiveButton(R.string.ok, this::onSaveClicked)
            .setNegativeButton(R.string.cancel, this::onCancelClicked)
            .create().show()
    }
}
