package app.permission

import android.app.Activity
import app.rationale.RationaleDialog
import app.request.PrefsProviderHolder

/**
 * Entry point for requesting Permission
 *
 * requestCode:     request code used for the permission request
 * shouldShowRationaleDialog:   optional rationale dialog
 * callback:        result for requested permission(s)
 */
fun Activity.requestPermissions(permissions: Array<Permission>,
                                requestCode: Int = 20,
                                shouldShowRationaleDialog: RationaleDialog? = null,
                                callback: (PermissionResult) -> Unit) {

    val prefs = ActivityPrefs(this)
    // PermissionRationale uses this ActivityPrefs to record and read its rationale flags. The
    // prefs provider is resolved per activity when the dispatcher needs it.
    PermissionDispatcher.dispatch(
        this,
        { activity: Activity -> PrefsProviderHolder.get(activity) },
        permissions,
        requestCode,
        PermissionRationale(this, prefs),
        shouldShowRationaleDialog,
        callback)
}
