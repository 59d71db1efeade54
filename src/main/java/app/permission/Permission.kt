/*
 * The permissions the app can request, each paired with its Android permission string.
 */
package app.permission

import android.Manifest

enum class Permission(val value: String) {
    UNKNOWN(""),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS)
}
