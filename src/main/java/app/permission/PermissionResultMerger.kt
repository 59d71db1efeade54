package app.permission

/**
 * Merges two permission request results into one
 */
fun PermissionResult?.merge(other: PermissionResult): PermissionResult {
    // For a permission present in both results, the entry from other wins.
    return when (this) {
        null -> other
        else -> PermissionResult(this.resultsMap + other.resultsMap)
    }
}
