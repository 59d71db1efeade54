package app.permission

import android.app.Activity

/**
 * Entry point for requesting Permission
 *
 * requestCode:     request code used for the permission request
 * rationale:       optional rationale dialog
 * callback:        result for requested permission(s)
 */
fun Activity.requestPermissions(permissions: Array<Permission>,
                                requestCode: Int = 20,
                                rationale: RationaleHandler? = null,
                                callback: (PermissionResult) -> Unit) {

    val prefs = ActivityPrefs(this)
    // PermissionRationale uses this ActivityPrefs to record and read its rationale flags.
    PermissionDispatcher.dispatch(
        this,
        permissions,
        requestCode,
        PermissionRationale(this, prefs),
        rationale,
        callback)
}
