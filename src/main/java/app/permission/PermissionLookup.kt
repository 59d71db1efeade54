/*
 * Maps a permission string to its single matching Permission, otherwise to UNKNOWN.
 */
package app.permission

fun String.fromName(): Permission {
    return Permission.values().singleOrNull() {
        this == it.value
    } ?: Permission.UNKNOWN
}
