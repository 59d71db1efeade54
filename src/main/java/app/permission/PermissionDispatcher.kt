/*
 * Runs a runtime permission request in one of two ways. It asks the system directly, or it first
 * shows the rationale of the first permission that needs one and asks only if the user confirms.
 * Both ways end in a single callback with a PermissionResult built from a map of permission string
 * to granted flag. askForPermissions reduces that result to one Boolean, which is true only when
 * every entry is GRANTED; an empty map also gives true.
 */
package app.permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Runs the system request through the activity's result registry, after the rationale when one
 * is required and given, and calls back with each permission's GrantResult.
 */
object PermissionDispatcher {

    fun dispatch(
        activity: Activity,
        permissions: Array<Permission>,
        requestCode: Int,
        shouldShowRationale: ShouldShowRationale,
        rationale: RationaleHandler?,
        callback: (PermissionResult) -> Unit
    ) {
        // The launcher is registered straight on the activity's registry, not in onCreate, so it
        // must unregister itself once its result arrives. lateinit lets the callback refer to the
        // launcher before register returns. The cast throws if the activity is not a
        // ComponentActivity.
        val request = {
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = (activity as ComponentActivity).activityResultRegistry.register(
                "permission_request_$requestCode", ActivityResultContracts.RequestMultiplePermissions()) { results ->
                launcher.unregister()
                // The key includes requestCode, so two requests in flight with the same code would
                // share one key.
                callback(PermissionResult(results, shouldShowRationale))
            }
            launcher.launch(permissions.map { it.value }.toTypedArray())
        }
        // Only the first permission that needs a rationale is explained, even when several do.
        val needsRationale = permissions.firstOrNull { shouldShowRationale.isRationaleRequired(it) }
        // With no handler, or with nothing to explain, the system dialog opens straight away.
        if (rationale == null || needsRationale == null) {
            request()
        } else {
            // If the user declines the rationale, the system dialog never opens and every
            // permission is reported as not granted.
            rationale.showRationale(needsRationale, rationale.messageFor(needsRationale)) { confirmed ->
                if (confirmed) request()
                else callback(PermissionResult(permissions.associate { it.value to false }, shouldShowRationale))
            }
        }
    }
}

/** Requests the permissions and reports whether all of them were granted. */
fun Activity.askForPermissions(permissions: Array<Permission>, requestCode: Int,
                               rationale: RationaleHandler?, callback: (Boolean) -> Unit) =
    requestPermissions(permissions, requestCode, rationale) { result ->
        callback(result.resultsMap.values.all { it == GrantResult.GRANTED })
    }
