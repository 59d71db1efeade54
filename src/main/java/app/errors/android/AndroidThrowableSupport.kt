/*
 * Calls Throwable.addSuppressed directly when the SDK is at least KitKat, and otherwise uses the
 * reflective base version; the SDK level is read once by reflection.
 */
package app.errors.android

import android.os.Build
import app.errors.ThrowableSupport

internal abstract class AndroidThrowableSupport : ThrowableSupport() {
    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(version: Int): Boolean =
        (SdkVersion.sdkInt ?: return true) >= version

    override fun addSuppressed(cause: Throwable, exception: Throwable) =
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT))
            cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)

    private class SdkVersion {
        companion object {
            val instance = SdkVersion()
            /**
             * A failed lookup, a non-Int value or a non-positive value all give null, which
             * isSdkAtLeast treats as new enough.
             */
            val sdkInt = runCatching {
                Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
        }
    }
}
