/*
 * Sends the user to three outside actions from an activity or context: an e-mail draft, the app's
 * store listing, or a long toast. Each method stands alone and keeps no state.
 */
package app.format

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/** Feedback by e-mail, a rating on the store page, or a feedback message. */
object FeedbackHelper {
    /** Opens an e-mail app with the given subject. */
    fun sendFeedback(activity: Activity, subject: String) {
        // The "mailto:" scheme with ACTION_SENDTO limits the choice to e-mail apps, and no
        // recipient address is filled in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(intent)
    }

    fun rate(context: Context) {
        // The store URI is built from the running package name. NEW_TASK is needed because the
        // context may not be an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showMessage(activity: Activity, message: String) {
        // The message stays on screen for the long toast duration.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
