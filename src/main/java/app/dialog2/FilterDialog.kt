/*
 * Shows a checkbox dialog for four fitness levels, pre-checked from the given codes, and reports
 * the checked levels as codes when its button is pressed. In show, checkSelected runs before the
 * dialog is built. onConfirm then reads the checkboxes back and hands the resulting array to the
 * listener.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import app.level.FitnessLevel
import com.valvovel.losebellyfat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FilterDialog(
    private val context: Context,
    private val selectedFilters: IntArray,
    private val filterChangeListener: (IntArray) -> Unit
) {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.dialogFilter, null) as ViewGroup
    private val beginnerCheckBox = rootView.findViewById<AppCompatCheckBox>(R.id.filterBeginner)
    private val intermediateCheckBox = rootView.findViewById<AppCompatCheckBox>(R.id.filterIntermediate)
    private val advancedCheckBox = rootView.findViewById<AppCompatCheckBox>(R.id.filterAdvanced)
    private val personalCheckBox = rootView.findViewById<AppCompatCheckBox>(R.id.filterPersonal)
    /**
     * Assigned only in show; lateinit, so reading it earlier throws.
     */
    private lateinit var dialog: AlertDialog

    private fun onConfirm(dialog: DialogInterface, id: Int) {
        // Codes are collected in a fixed order, beginner to personal, whatever order they arrived
        // in; with nothing checked the listener gets an empty array.
        val filters = ArrayList<Int>()
        if (beginnerCheckBox.isChecked) {
            filters.add(FitnessLevel.BEGINNER.code)
        }
        if (intermediateCheckBox.isChecked) {
            filters.add(FitnessLevel.INTERMEDIATE.code)
        }
        if (advancedCheckBox.isChecked) {
            filters.add(FitnessLevel.ADVANCED.code)
        }
        if (personalCheckBox.isChecked) {
            filters.add(FitnessLevel.PERSONAL.code)
        }
        filterChangeListener(filters.toIntArray())
        dialog.dismiss()
    }

    private fun checkSelected(selectedFilters: IntArray) {
        // Only checks boxes, never unchecks them; duplicate codes are harmless and unknown codes
        // fall into the empty else branch.
        for (filter in selectedFilters) {
            when (filter) {
                FitnessLevel.BEGINNER.code -> {
                    beginnerCheckBox.isChecked = true
                }
                FitnessLevel.INTERMEDIATE.code -> {
                    intermediateCheckBox.isChecked = true
                }
                FitnessLevel.ADVANCED.code -> {
                    advancedCheckBox.isChecked = true
                }
                FitnessLevel.PERSONAL.code -> {
                    personalCheckBox.isChecked = true
                }
                else -> {
                }
            }
        }
    }

    fun show() {
        val builder = MaterialAlertDialogBuilder(context)
        checkSelected(selectedFilters)
        // The only button confirms the filters; closing the dialog any other way never calls the
        // listener.
        dialog =
            builder.setTitle(context.resources.getString(R.string.filterTitle))
                .setView(rootView)
                .setNegativeButton(R.string.ok, this::onConfirm)
                .create()
        dialog.show()
    }
}
