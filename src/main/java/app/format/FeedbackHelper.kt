package app.format

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Feedback by e-mail. */
object FeedbackHelper {
    /** Opens an e-mail app with the given subject. */
    fun sendFeedback(activity: Activity, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(intent)
    }
}
