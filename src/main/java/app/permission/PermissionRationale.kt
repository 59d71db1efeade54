/*
 * Decides whether a permission is permanently denied. It combines a per-permission flag in
 * PermissionPrefs with the live grant state and the system's rationale check. Only
 * isRationaleRequired saves that flag, so a permission counts as permanently denied only after
 * that method has once returned true for it.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRationale(
    private val activity: Activity,
    private val prefs: PermissionPrefs = ActivityPrefs(activity)) : ShouldShowRationale {

    private fun isGranted(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission.value) == PackageManager.PERMISSION_GRANTED
    }

    private fun rationaleKey(permission: Permission): String {
        return "show_rationale__${permission.value}"
    }

    override fun isPermanentlyDenied(permission: Permission): Boolean {
        val previouslyDenied: Boolean = prefs[rationaleKey(permission)] ?: false
        // Example: the flag was saved earlier, the permission is still not granted, and the system
        // now returns false for rationale, so the result is true.
        return previouslyDenied
            && !isGranted(permission)
            && !isRationaleRequired(permission)
    }

    override fun isRationaleRequired(permission: Permission): Boolean {
        // This has a side effect: a true result saves the flag that isPermanentlyDenied later
        // reads.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.value).apply {
            if (this) prefs.put(rationaleKey(permission), true)
        }
    }
}
