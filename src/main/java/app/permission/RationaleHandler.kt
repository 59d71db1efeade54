/*
 * Base class for showing a permission's rationale and reporting the user's choice through
 * ConfirmCallback. The dispatcher calls messageFor and then showRationale.
 */
package app.permission

import android.app.Activity

/**
 * Gets true if the user agrees to proceed to the system request, false if not.
 */
fun interface ConfirmCallback {
    operator fun invoke(confirmed: Boolean)
}

/**
 * Holds the rationale message of each permission and shows it before the system request;
 * the subclass decides how it is shown.
 */
abstract class RationaleHandler(
    protected val context: Activity,
    val requester: (Array<Permission>, Int, RationaleHandler?, (Boolean) -> Unit) -> Unit
) {
    /**
     * Adding a message for a permission again replaces the earlier one.
     */
    private val messages = mutableMapOf<Permission, CharSequence>()

    fun addPermissionMessage(permission: Permission, message: String) {
        messages[permission] = message
    }

    fun messageFor(permission: Permission): CharSequence = messages[permission] ?: ""

    abstract fun showRationale(permission: Permission, message: CharSequence, confirm: ConfirmCallback)

    abstract fun onDestroy()
}
