/*
 * Shows the retention-period choices as radio buttons in a Material dialog, with the button for
 * the period passed in already checked. A click on any button sends its DataRetention value to
 * periodListener and then closes the dialog, so one tap both picks and confirms. show() builds and
 * stores the dialog, and the click handlers dismiss that stored dialog.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import app.level.DataRetention
import com.valvovel.losebellyfat.R
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PeriodDialog(
	private val context: Context,
	initPeriod: DataRetention,
	private val periodListener: (DataRetention) -> Unit) {

	/**
	 * Inflated with no parent, so it can be given to setView; the layout_ attributes on the
	 * layout's root view are ignored.
	 */
	private val container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_period, null) as ViewGroup
	/**
	 * Assigned only in show(). selectPeriod dismisses it, which works because the buttons can only
	 * be clicked once the dialog is showing.
	 */
	private lateinit var dialog: AlertDialog

	/**
	 * Used only to check the matching button when show() runs; button clicks do not change it.
	 */
	private var period: DataRetention = initPeriod

	private val days7Button: AppCompatRadioButton = container.findViewById(R.id.period_7_days)
	private val days30Button: AppCompatRadioButton = container.findViewById(R.id.period_30_days)
	private val days90Button: AppCompatRadioButton = container.findViewById(R.id.period_90_days)
	private val days180Button: AppCompatRadioButton = container.findViewById(R.id.period_180_days)
	private val allButton: AppCompatRadioButton = container.findViewById(R.id.period_all)

	/**
	 * The listeners are attached once at construction, so each click leads to selectPeriod with
	 * that button's fixed enum value.
	 */
	init {
		days7Button.setOnClickListener { onDays7Click(it) }
		days30Button.setOnClickListener { onDays30Click(it) }
		days90Button.setOnClickListener { onDays90Click(it) }
		days180Button.setOnClickListener { onDays180Click(it) }
		allButton.setOnClickListener { onAllClick(it) }
	}

	private fun onDays7Click(v: View) {
		selectPeriod(DataRetention.DAYS_7)
	}

	private fun onDays30Click(v: View) {
		selectPeriod(DataRetention.DAYS_30)
	}

	private fun onDays90Click(v: View) {
		selectPeriod(DataRetention.DAYS_90)
	}

	private fun onDays180Click(v: View) {
		selectPeriod(DataRetention.DAYS_180)
	}

	private fun onAllClick(v: View) {
		selectPeriod(DataRetention.ALL)
	}

	/**
	 * The listener runs before the dismiss and is called even when the tapped period is the one
	 * already checked.
	 */
	private fun selectPeriod(period: DataRetention) {
		periodListener(period)
		dialog.dismiss()
	}

	private fun onCancelClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

	/**
	 * Only sets one button to checked; unchecking the others is left to the radio group in the
	 * layout.
	 */
	private fun checkPeriod(period: DataRetention) {
		when (period) {
			DataRetention.DAYS_7 -> days7Button.isChecked = true
			DataRetention.DAYS_30 -> days30Button.isChecked = true
			DataRetention.DAYS_90 -> days90Button.isChecked = true
			DataRetention.DAYS_180 -> days180Button.isChecked = true
			DataRetention.ALL -> allButton.isChecked = true
		}
	}

	fun show() {
		val builder = MaterialAlertDialogBuilder(context)
		// Runs before the view is attached, so the dialog opens with the starting period already
		// marked.
		checkPeriod(period)
		dialog = builder.setTitle(context.resources.getString(R.string.period_title))
			.setView(container)
			.setNegativeButton(R.string.close) { dialog, which -> onCancelClick(dialog, which) }
			.create()
		dialog.show()
	}
}
