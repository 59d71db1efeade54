/*
 * Shows a permission rationale as a Material dialog in the given layout and answers the
 * ConfirmCallback. OK answers true; any other way of closing, including onDestroy, answers false.
 */
package app.dialog2

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.permission.Permission
import app.permission.ConfirmCallback
import app.permission.RationaleHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class RationaleDialog(
	private val activity: Activity,
	private val layoutResId: Int,
	requester: (Array<Permission>, Int, RationaleHandler?, (Boolean) -> Unit) -> Unit
) :
	RationaleHandler(activity, requester) {
	/**
	 * Holds the most recent dialog so that onDestroy can close it.
	 */
	private var dialog: AlertDialog? = null

	/**
	 * Runs on every dismiss of the dialog, such as back, an outside tap or onDestroy, unless OK
	 * has removed this listener first.
	 */
	private fun onDismissed(confirm: ConfirmCallback, dialogInterface: DialogInterface) {
		confirm(false)
	}

	private fun onConfirmClick(confirm: ConfirmCallback, dialogInterface: DialogInterface, which: Int) {
		// keeps the following dismiss from also reporting a refusal
		(dialogInterface as AlertDialog).setOnDismissListener(null)
		confirm(true)
	}

	/**
	 * Dismissing here fires the dismiss listener if it is still set, so a pending rationale is
	 * answered with false.
	 */
	override fun onDestroy() {
		dialog?.dismiss()
		dialog = null
	}

	override fun showRationale(permission: Permission, message: CharSequence, confirm: ConfirmCallback) {
		dialog = MaterialAlertDialogBuilder(activity)
			.setView(layoutResId)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok) { dialogInterface, which -> onConfirmClick(confirm, dialogInterface, which) }
			.setOnDismissListener { dialogInterface: DialogInterface -> onDismissed(confirm, dialogInterface) }.show()
	}
}
