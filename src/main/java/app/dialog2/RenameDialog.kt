/*
 * Asks for a new name in a Material dialog, starting with currentName filled in, and passes a
 * non-empty name to renameListener. Save is handled by a listener attached after show(), so the
 * dialog stays open with an error while the field is empty. Cancel only dismisses. show() must run
 * before any button handler because the handlers use the lateinit dialog.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valvovel.losebellyfat.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RenameDialog(
	private val context: Context,
	private val currentName: String,
	private val renameListener: (String) -> Unit) {

	/**
	 * Inflated with no parent so it can be handed to setView.
	 */
	private val container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null) as ViewGroup
	/**
	 * Both handlers dismiss this field rather than their DialogInterface argument; it is set in
	 * show().
	 */
	private lateinit var dialog: AlertDialog

	private val inputLayout: TextInputLayout = container.findViewById(R.id.name_input_layout)
	private val nameInput: EditText = container.findViewById(R.id.name_input)

	init {
		// Prefills the field so an unchanged save returns the current name.
		nameInput.setText(currentName)
	}

	/**
	 * The listener only ever receives a non-empty name; an empty one keeps the dialog open with its error.
	 */
	private fun onPositiveClick(dialog: DialogInterface, which: Int) {
		if (validateName()) {
			renameListener(nameInput.text.toString())
			this.dialog.dismiss()
		}
	}

	private fun onNegativeClick(dialog: DialogInterface, which: Int) {
		this.dialog.dismiss()
	}

	/**
	 * The old error is cleared first, so a name that has been fixed loses its old message.
	 * TextUtils.isEmpty checks only the length, so a single space " " (length 1) counts as valid.
	 */
	private fun validateName(): Boolean {
		val errorNameRequired = context.resources.getString(R.string.error_name_required)
		var isValid = true

		inputLayout.error = null

		if (TextUtils.isEmpty(nameInput.text)) {
			inputLayout.isErrorEnabled = true
			inputLayout.error = errorNameRequired
			isValid = false
		}

		return isValid
	}

	fun show() {
		dialog = MaterialAlertDialogBuilder(context)
			.setView(container)
			.setPositiveButton(R.string.save) { dialog, which -> onPositiveClick(dialog, which) }
			.setNegativeButton(R.string.cancel) { dialog, which -> onNegativeClick(dialog, which) }
			.create()
		dialog.show()
		// Set after show() so the button no longer closes the dialog by itself.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onPositiveClick(dialog, AlertDialog.BUTTON_POSITIVE) }
		// Keeps the keyboard up as soon as the dialog opens so the name can be typed at once.
		dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
	}
}
