/*
 * Stores per-permission flags in preferences. Values are read back untyped, and only Booleans can
 * be written.
 */
package app.permission

import android.app.Activity
import android.content.Context

interface PermissionPrefs {
    operator fun <T> get(key: String): T?
    fun put(key: String, value: Boolean)
}

/** Keeps the permission flags in the app's "permission_prefs" shared preferences. */
class ActivityPrefs(activity: Activity) : PermissionPrefs {
    /**
     * Private preferences file, shared by every ActivityPrefs instance.
     */
    private val prefs = activity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)

    /**
     * A missing key gives null. A stored value of another type passes this cast and fails only
     * where the caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T? = prefs.all[key] as T?

    override fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
