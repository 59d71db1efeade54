/*
 * Builds the ongoing, low-importance notification shown while the workout timer runs. On Android O
 * and later the channel is registered first, and repeating this on every call does no harm because
 * creating an existing channel again does not add a second one. The content intent opens the timer
 * activity with single-top, so an instance already on top of the stack is reused rather than
 * stacked again.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityTimer

/** The foreground notification of the running workout timer; tapping it opens the timer screen. */
object TimerNotification {
    private const val CHANNEL_ID = "workoutTimer"

    fun create(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val intent = Intent(context, ActivityTimer::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The immutable flag satisfies newer Android versions, which demand an explicit mutability
        // flag. Request code 0 means every call gets the same PendingIntent.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
    }
}
