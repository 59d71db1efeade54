/*
 * Lets the user set a weight on a ruler, switch between kg, lb and st, change the date, and save.
 * Build the dialog, then call show(): show creates the AlertDialog and only then sets up the units
 * toggle and the ruler listener, while init wires the date, save and close buttons. Ruler moves
 * convert to kilograms and write into the passed Weight, and the date picker writes weight.date.
 * Save hands that same object to weightChangeListener with mode, refreshes the widget, dismisses,
 * schedules a trophy check and posts ExitEvent. Close only dismisses and keeps any edits already
 * written into the Weight.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.event.ExitEvent
import app.format.AppPreferences
import app.format.BodyMetrics
import app.format.DisplayFormatter
import app.level.WeightUnit
import app.listeners.UnitsChangeListener
import app.listener.WeightChangeListener
import app.model.Weight
import com.valvovel.losebellyfat.R
import app.util.UnitConverter
import app.util.ViewVisibility
import com.valvovel.losebellyfat.views.RulerView
import com.valvovel.losebellyfat.widget.WidgetWeightWaistline
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.greenrobot.eventbus.EventBus

/**
 * Edits the given Weight in place; weight.weight is always kept in kilograms and converted only
 * for the ruler and the label.
 */
class WeightDialog(
	private val context: Context,
	private val weight: Weight,
	private val weightChangeListener: WeightChangeListener,
	private val unitsChangeListener: UnitsChangeListener,
	private val mode: Int) {

	private val container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_weight, null) as ViewGroup
	private var dialog: AlertDialog? = null

	/**
	 * Read from preferences once at construction; after that, the toggle keeps this field and the
	 * preference in step.
	 */
	private var unitsWeight = AppPreferences.unitWeight

	private val weightLabel: TextView = container.findViewById(R.id.weight_value)
	private val unitLabel: TextView = container.findViewById(R.id.weight_unit)
	private val bmiLabel: TextView = container.findViewById(R.id.bmi_value)
	private val ruler: RulerView = container.findViewById(R.id.ruler)
	private val unitsToggle: ToggleButtonLayout = container.findViewById(R.id.units_toggle)
	private val dateButton: AppCompatButton = container.findViewById(R.id.date_button)
	private val saveButton: AppCompatButton = container.findViewById(R.id.save_button)
	private val closeButton: AppCompatImageView = container.findViewById(R.id.close_button)

	init {
		// The button shows the Weight's existing date until the picker changes it.
		dateButton.text = DisplayFormatter.formatDateTimeShort(context, weight.date)
		dateButton.setOnClickListener { onDateButtonClick(it) }
		saveButton.setOnClickListener { onSaveClick(it) }
		// mode 2 uses another label for the save button
		if (mode == 2) {
			saveButton.setText(R.string.save)
		}
		closeButton.setOnClickListener { onCloseClick(it) }
	}
	
	private fun onDateButtonClick(v: View) {
		showDatePicker()
	}

	private fun onSaveClick(v: View) {
		saveAndClose()
		// Runs after saveAndClose, so the trophy check is scheduled and ExitEvent posted only once
		// the listener has the weight and the dialog is dismissed.
		WorkerTrophyCheck.scheduleCheck()
		EventBus.getDefault().post(ExitEvent())
	}

	private fun onCloseClick(v: View) {
		// dialog is null until show() runs, so a close before then does nothing.
		dialog?.dismiss()
	}

	/**
	 * The ruler reports values in the unit on screen, so LB and ST values are converted back to kg
	 * before storing.
	 */
	private fun onRulerChanged(unit: WeightUnit, weight: Float) {
		var result = weight
		when (unit) {
			WeightUnit.KG -> {}
			WeightUnit.LB -> result = UnitConverter.poundsToKg(weight)
			WeightUnit.ST -> result =
				UnitConverter.stonesToKg(weight)
		}
		// The caller's Weight changes on every ruler move, before save is pressed.
		this.weight.weight = result
		updateWeightLabel(this.weight.weight, unit)
	}

	/**
	 * Each call replaces the ruler's listener, so the listener's unit always matches the scale
	 * being shown.
	 */
	private fun configureRuler(weight: Float, unit: WeightUnit) {
		val scale: RulerView.Scale
		val position: Float
		val min: Float
		val max: Float

		// Ranges per unit are 30–200 kg, 65–400 lb and 4–40 st. The ruler position is the stored
		// kg value converted into the unit shown.
		when (unit) {
			WeightUnit.KG -> {
				scale = RulerView.Scale.METRIC
				position = weight
				min = 30f
				max = 200f
				unitLabel.setText(R.string.unit_kg)
			}
			WeightUnit.LB -> {
				scale = RulerView.Scale.POUNDS
				// The ruler position is derived from the kg value, so switching units moves the
				// ruler without changing the stored weight.
				position = UnitConverter.kgToPounds(weight)
				min = 65f
				max = 400f
				unitLabel.setText(R.string.unit_lb)
			}
			WeightUnit.ST -> {
				scale = RulerView.Scale.STONES_POUNDS
				position = UnitConverter.kgToStones(weight)
				min = 4f
				max = 40f
				// Stones use no separate unit label.
				unitLabel.setText("")
			}
		}

		// All three scales use the same 0.1 step; only the range changes per unit.
		ruler.setRange(position, min, max, 0.1f, scale)
		ruler.setOnValueChangeListener { weightInUnits: Float -> onRulerChanged(unit, weightInUnits) }

		// Refreshes the label from the kg value here so it matches the ruler before the first
		// move.
		updateWeightLabel(weight, unit)
	}

	private fun showDatePicker() {
		// Throws ClassCastException unless the dialog was built with an AppCompatActivity context.
		val activity = context as AppCompatActivity
		TimestampPicker(activity, weight.date) { timestamp ->
			weight.date = timestamp
			// The Weight already holds the new timestamp before any save; only the button text is
			// rebuilt here.
			dateButton.text = DisplayFormatter.formatDateTimeShort(context, weight.date)
		}.showDatePicker()
	}

	private fun saveAndClose() {
		// The mode is passed through so the listener can tell which kind of entry is being saved.
		weightChangeListener.saveWeight(mode, weight)
		WidgetWeightWaistline.sendUpdateBroadcast(context)
		dialog?.dismiss()
	}

	private fun setupUnitsToggle() {
		val key = when (unitsWeight) {
			WeightUnit.KG -> R.id.toggle_kg
			WeightUnit.LB -> R.id.toggle_lb
			WeightUnit.ST -> R.id.toggle_st
		}
		unitsToggle.setToggled(key, true)
		unitsToggle.setOnToggledListener { _, toggleButton, _ ->
			val newKey = toggleButton.id
			unitsWeight = when {
				newKey == R.id.toggle_kg -> WeightUnit.KG
				newKey == R.id.toggle_lb -> WeightUnit.LB
				// Any other button id throws IllegalStateException through error().
				newKey == R.id.toggle_st -> WeightUnit.ST
				else -> error("unitsWeight can't be null")
			}
			// Rebuilds the ruler from the stored kg value, so a unit switch never alters the
			// weight itself.
			configureRuler(weight.weight, unitsWeight)
			// The unit choice is saved at once, even if the weight is never saved.
			AppPreferences.unitWeight = unitsWeight
			// The listener is notified after the preference is written, so if it reads
			// AppPreferences.unitWeight it sees the new unit.
			unitsChangeListener.onUnitsChanged()
		}
	}

	private fun updateWeightLabel(weightInKg: Float, unit: WeightUnit) {
		val value = when (unit) {
			// Kilograms and pounds show one decimal; stones go through formatWeightStonePounds
			// instead.
			WeightUnit.KG -> DisplayFormatter.formatDecimal(weightInKg,1)
			WeightUnit.LB ->DisplayFormatter.formatDecimal(UnitConverter.kgToPounds(weightInKg),1)
			WeightUnit.ST -> BodyMetrics.formatWeightStonePounds(context, UnitConverter.kgToStones(weightInKg), 36)
		}

		weightLabel.text = value
		// BMI is recomputed from kilograms whatever unit is displayed.
		BodyMetrics.bindBmiLabel(context, bmiLabel, weightInKg)
	}

	/**
	 * Each call builds a new AlertDialog around the same inflated container.
	 */
	fun show() {
		val builder = MaterialAlertDialogBuilder(context)
		dialog = builder.setView(container)
			.create()
		dialog?.show()
		// The toggle is set up before the ruler, using the unit read from preferences.
		setupUnitsToggle()
		// The ruler starts at the stored kilogram value, converted into the unit the toggle shows.
		configureRuler(weight.weight, unitsWeight)
	}
}
