/*
 * Stateless helpers that read the context's resources, configuration and connectivity service
 * afresh on every call.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.widget.Toast

/** Resource ids looked up by name, screen shape, toasts and the network check. */
object ResourceLookup {
    /**
     * getIdentifier returns 0 when the package has no string of that name, so callers must check
     * before using the id.
     */
    fun getStringId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "string", context.packageName)

    fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * A smallest width of 600 dp or more counts as a tablet, whatever the current orientation.
     */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun showToast(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
