package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import app.level.FitnessLevelCode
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
    private lateinit var dialog: AlertDialog

    /**
     * Codes are collected in a fixed order: beginner, intermediate, advanced, personal. With no
     * box checked the listener gets an empty array.
     */
    private fun onConfirm(dialog: DialogInterface, id: Int) {
        val filters = ArrayList<Int>()
        if (beginnerCheckBox.isChecked) {
            filters.add(FitnessLevelCode.BEGINNER.code)
        }
        if (intermediateCheckBox.isChecked) {
            filters.add(FitnessLevelCode.INTERMEDIATE.code)
        }
        if (advancedCheckBox.isChecked) {
            filters.add(FitnessLevelCode.ADVANCED.code)
        }
        if (personalCheckBox.isChecked) {
            filters.add(FitnessLevelCode.PERSONAL.code)
        }
        filterChangeListener(filters.toIntArray())
        dialog.dismiss()
    }

    /**
     * This only ever checks boxes, so unknown codes are ignored, duplicates are harmless and
     * unlisted boxes keep their layout state.
     */
    private fun checkSelected(selectedFilters: IntArray) {
        for (filter in selectedFilters) {
            when (filter) {
                FitnessLevelCode.BEGINNER.code -> {
                    beginnerCheckBox.isChecked = true
                }
                FitnessLevelCode.INTERMEDIATE.code -> {
                    intermediateCheckBox.isChecked = true
                }
                FitnessLevelCode.ADVANCED.code -> {
                    advancedCheckBox.isChecked = true
                }
                FitnessLevelCode.PERSONAL.code -> {
                    personalCheckBox.isChecked = true
                }
                else -> {
                }
            }
        }
    }

    fun show() {
        val builder = MaterialAlertDialogBuilder(context)
        // Checkboxes are set before the dialog is built so it opens showing the current filters.
        checkSelected(selectedFilters)
        dialog =
            builder.setTitle(context.resources.getString(R.string.filterTitle))
                .setView(rootView)
                .setNegativeButton(R.string.ok, this::onConfirm)
                .create()
        dialog.show()
    }
}
