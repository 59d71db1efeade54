package app.dialog2

import android.app.Activity
import app.permission.Permission
import app.permission.RationaleHandler
import app.permission.askForPermissions

/**
 * Builds a RationaleDialog with this activity's askForPermissions as requester, then applies block
 * to it.
 */
fun Activity.withPermissions(requestCode: Int, block: RationaleHandler.() -> Unit): RationaleHandler {
	val requester: (Array<Permission>, Int, RationaleHandler?, (Boolean) -> Unit) -> Unit = this::askForPermissions
	return RationaleDialog(this, requestCode, requester).apply(block)
}
