/*
 * Pairs a permission with its GrantResult. Permanent denial is checked first, before the granted
 * flag.
 */
package app.permission

fun Permission.toPermissionResult(isGranted: Boolean, shouldShowRationale: ShouldShowRationale)
: Pair<Permission, GrantResult> {
    return this to when {
        shouldShowRationale.isPermanentlyDenied(this) -> GrantResult.PERMANENTLY_DENIED
        isGranted -> GrantResult.GRANTED
        else -> GrantResult.DENIED
    }
}
