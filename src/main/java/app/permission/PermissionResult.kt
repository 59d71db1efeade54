/*
 * Holds one GrantResult per permission. The secondary constructor turns raw name-to-granted pairs
 * into entries through fromName and toPermissionResult. Unrecognised names all become UNKNOWN, so
 * a later one replaces an earlier one in the map.
 */
package app.permission

class PermissionResult(val resultsMap: Map<Permission, GrantResult>) {

    constructor(results: Map<String, Boolean>, shouldShowRationale: ShouldShowRationale):
        this(results.map { (permissionName, isGranted) ->
            permissionName.fromName().toPermissionResult(
                isGranted,
                shouldShowRationale)
        }.toMap())

    fun getGrantResult(permission: Permission): GrantResult {
        // Throws IllegalStateException through error when this result has no entry for the
        // permission.
        return resultsMap[permission]
            ?: error("No GrantResult for permission $permission")
    }

    override fun equals(other: Any?): Boolean {
        return other is PermissionResult && other.resultsMap == resultsMap
    }

    override fun hashCode(): Int {
        return resultsMap.hashCode()
    }

    override fun toString(): String {
        return resultsMap.entries.joinToString (", "){ "${it.key} -> ${it.value}"}
    }
}
