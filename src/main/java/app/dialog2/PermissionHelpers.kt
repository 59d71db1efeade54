/*
 * Builds a RationaleDialog that asks for permissions through this activity's askForPermissions,
 * applies the block to it, and returns it.
 */
package app.dialog2

import android.app.Activity
import app.permission.Permission
import app.permission.RationaleHandler
import app.permission.askForPermissions

fun Activity.withPermissions(layoutResId: Int, block: RationaleHandler.() -> Unit): RationaleHandler {
	val requester: (Array<Permission>, Int, RationaleHandler?, (Boolean) -> Unit) -> Unit = this::askForPermissions
	return RationaleDialog(this, layoutResId, requester).apply(block)
}
