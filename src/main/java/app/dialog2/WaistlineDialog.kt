/*
 * Edits a single waistline entry with a ruler for the value, a picker for the date and a toggle
 * between centimetres and inches. Ruler moves are turned into centimetres, written into the shared
 * Waistline object and shown in the title. Changing the unit rebuilds the ruler, stores the unit
 * in AppPreferences and notifies unitsChangeListener. Saving hands the same object and the action
 * to waistlineChangeListener, refreshes the widget, dismisses the dialog, schedules the trophy
 * check and posts an ExitEvent. show() must be called first, since it creates the dialog and only
 * then sets up the toggle and the ruler.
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
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.views.RulerView
import com.valvovel.losebellyfat.widget.WidgetWeightWaistline
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout
import app.event.ExitEvent
import app.format.AppPreferences
import app.format.DisplayFormatter
import app.level.LengthUnit
import app.listeners.WaistlineChangeListener
import app.listeners.UnitsChangeListener
import app.model.Waistline
import app.util.UnitConverter
import app.util.ViewVisibility
import org.greenrobot.eventbus.EventBus

class WaistlineDialog(
        private val context: Context,
        private val waistline: Waistline,
        private val waistlineChangeListener: WaistlineChangeListener,
        private val unitsChangeListener: UnitsChangeListener,
        private val action: Int
) {

    /**
     * Starts from the stored preference and follows the toggle; it decides which scale the ruler
     * uses.
     */
    private var units = AppPreferences.unitWaistline

    /**
     * Inflated without a parent; the view is attached only when show() hands it to the dialog
     * builder.
     */
    private val rootView: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_waistline, null) as ViewGroup
    private val titleView: TextView = rootView.findViewById(R.id.textViewTitle)
    private val unitsLabel: TextView = rootView.findViewById(R.id.textViewUnits)
    private val ruler: RulerView = rootView.findViewById(R.id.ruler)
    private val unitsToggle: ToggleButtonLayout = rootView.findViewById(R.id.classicToggleButtonLayout)
    private val dateButton: AppCompatButton = rootView.findViewById(R.id.buttonValue)
    private val saveButton: AppCompatButton = rootView.findViewById(R.id.buttonSave)
    private val closeButton: AppCompatImageView = rootView.findViewById(R.id.imageViewClose)

    /**
     * Stays null until show(), so a dismiss through the safe call before then does nothing.
     */
    private var dialog: AlertDialog? = null

    init {
        dateButton.text = DisplayFormatter.formatDateTimeShort(context, waistline.date)
        dateButton.setOnClickListener { onDateClick(it) }

        saveButton.setOnClickListener { onSaveClick(it) }
        // The action is passed unchanged to onWaistlineSaved; here it only swaps the save label
        // when it equals 4.
        if (action == 4) {
            saveButton.setText(R.string.button_get_started)
        }

        closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    private fun onSaveClick(view: View) {
        // The trophy check and the ExitEvent run only after the listener has the entry and the
        // dialog is dismissed.
        saveAndDismiss()
        WorkerTrophyCheck.scheduleCheck()
        EventBus.getDefault().post(ExitEvent())
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * The ruler works in the chosen unit, while the waistline is always kept in centimetres. A
     * zero value only changes what is shown: with CM the ruler sits at 50, with IN at 18 of 18 to
     * 100 in steps of 0.1, and waistline.waistline stays 0 until the ruler reports a value.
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
                    18F
                } else {
                    UnitConverter.cmToInches(v)
                }

                // updateValueText expects centimetres, so the inch value is converted back here
                // and converted to inches again for display.
                updateValueText(UnitConverter.inchesToCm(selectedValue), unit)
                unitsLabel.setText(R.string.dialog_waistline_option_in)

                maxValue = 100F
                step = 0.1F
            }

        }

        ruler.setRange(selectedValue, minValue, maxValue, step, RulerView.Mode.METRIC)
        // The lambda captures this unit, so each reported value is read on the scale the ruler was
        // last built for.
        ruler.setOnValueChangeListener {
            onRulerChanged(unit, it)
        }
    }

    /**
     * For IN a reported 30 is stored as inchesToCm(30), so the model never holds inches; the title
     * is then rebuilt from that stored value.
     */
    private fun onRulerChanged(unit: LengthUnit, value: Float) {
        var centimeters = value

        if (unit != LengthUnit.CM) {
            centimeters = UnitConverter.inchesToCm(value)
        }

        waistline.waistline = centimeters
        updateValueText(waistline.waistline, unit)
    }

    private fun showDatePicker() {
        // The cast throws a ClassCastException unless the dialog was built with an
        // AppCompatActivity as its context.
        val activity = context as AppCompatActivity
        val date = waistline.date

        // The callback writes the picked timestamp into the shared waistline and relabels the date
        // button; cancelling leaves both unchanged.
        val datePicker = TimestampPicker(activity, timestamp = date) {
            waistline.date = it
            dateButton.text = DisplayFormatter.formatDateTimeShort(context, waistline.date)
        }
        datePicker.showDatePicker()
    }

    private fun saveAndDismiss() {
        // The listener receives the same Waistline instance this dialog has been changing, not a
        // copy.
        waistlineChangeListener.onWaistlineSaved(action, waistline)
        // Broadcasts an update so the home-screen widget redraws with the new entry.
        WidgetWeightWaistline.sendUpdateBroadcast(context)
        dialog?.dismiss()
    }

    private fun setupUnitToggle() {
        // The toggle starts on the option that matches the stored unit.
        val defaultId = when (units) {
            LengthUnit.CM -> {
                R.id.toggle_option_cm
            }

            LengthUnit.IN -> {
                R.id.toggle_option_in
            }

        }

        unitsToggle.setToggled(defaultId, true)

        unitsToggle.setOnToggledListener { _, toggle, _ ->
            units = when (toggle.id) {
                R.id.toggle_option_cm -> {
                    LengthUnit.CM
                }

                R.id.toggle_option_in -> {
                    LengthUnit.IN
                }

                else -> {
                    // Any toggle id other than the two options throws an IllegalStateException.
                    error("unitsWaistline can't be null")
                }

            }

            // The ruler is rebuilt from the centimetre value in the new unit before the preference
            // is saved and the listener is told.
            updateRuler(waistline.waistline, units)
            AppPreferences.unitWaistline = units

            unitsChangeListener.onUnitsChanged()
        }
    }

    /**
     * The value is always in centimetres: CM shows it with no decimals, IN converts it and shows
     * one decimal.
     */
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
        dialog = MaterialAlertDialogBuilder(context)
                .setView(rootView)
                .create()
        dialog?.show()

        // The toggle and the ruler are set up only after the dialog has been shown.
        setupUnitToggle()
        updateRuler(waistline.waistline, units)
    }
}
