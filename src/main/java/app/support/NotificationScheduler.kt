/*
 * Schedules one exact wake-up alarm for UserRetentionAlarmReceiver a given number of days ahead,
 * and posts a retention notification that opens ActivityMain. scheduleRetention returns without
 * scheduling when exact alarms are not allowed or notifications cannot be posted. A counter in
 * default shared preferences picks which message to show and moves forward after each post. The
 * counter wraps to zero, so repeated notifications rotate through the messages.
 */
package app.support

import android.content.Context
import androidx.preference.PreferenceManager
import com.valvovel.losebellyfat.R.color as ColorIds
import com.valvovel.losebellyfat.R.drawable as DrawableIds
import com.valvovel.losebellyfat.R.string as StringIds
import com.valvovel.losebellyfat.activities.ActivityMain
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.managers.UserRetentionAlarmReceiver

object NotificationScheduler {
    /**
     * The stored attempt count indexes this array, so the count must stay between 0 and size minus
     * one.
     */
    private val messageIds = intArrayOf(
        StringIds.retentionMessage1,
        StringIds.retentionMessage2,
        StringIds.retentionMessage3,
        StringIds.retentionMessage4
    )

    /**
     * Shares its key with setAttemptCount and reads 0 when nothing has been stored yet.
     */
    private fun getAttemptCount(): Int =
        PreferenceManager.getDefaultSharedPreferences(App.instance)
            .getInt("userEngagementAttempts", 0)

    private fun setAttemptCount(value: Int) {
        PreferenceManager.getDefaultSharedPreferences(App.instance)
            .edit()
            .putInt("userEngagementAttempts", value)
            .apply()
    }

    /**
     * The POST_NOTIFICATIONS runtime permission exists only from Android 13 (TIRAMISU); on older
     * versions this always returns true.
     */
    fun canPostNotifications(context: Context): Boolean {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ||
            androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    fun scheduleRetention(context: Context, days: Int = 3) {
        val calendar = java.util.Calendar.getInstance()
        // Adds days times 24 hours to the current time, so the default of 3 gives 72 hours from
        // now.
        calendar.add(java.util.Calendar.HOUR_OF_DAY, days * 24)
        val alarmManager = context.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
        // From Android 12 exact alarms need the device to allow them; without that, scheduling is
        // skipped silently rather than using an inexact alarm.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return
        }
        if (!canPostNotifications(context)) {
            return
        }
        val intent = android.content.Intent(context, UserRetentionAlarmReceiver::class.java)
        intent.putExtra("KeyExtraUserRetentionAlarm", 999)
        // Request code 999 with the same intent gives the same PendingIntent on every call, so
        // cancel drops any earlier alarm and at most one stays pending.
        val pendingIntent = android.app.PendingIntent.getBroadcast(
            context,
            999,
            intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
        val now = java.util.Calendar.getInstance()
        // This is false only when days is zero or negative; the alarm then fires one day
        // (86,400,000 ms) after the computed time, so days = 0 gives about 24 hours from now.
        if (calendar.timeInMillis > now.timeInMillis) {
            alarmManager.setExactAndAllowWhileIdle(
                android.app.AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                android.app.AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis + 24 * 60 * 60 * 1000,
                pendingIntent
            )
        }
    }

    fun showRetentionNotification(context: Context) {
        // Relies on the wrap at the end of this method to keep the index below messageIds.size.
        val messageRes = messageIds[getAttemptCount()]
        val titleText = context.resources.getString(StringIds.retentionTitle)
        val bodyText = context.getString(messageRes)
        val intent = android.content.Intent(context, ActivityMain::class.java)
        intent.flags = android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = android.app.PendingIntent.getActivity(
            context,
            0,
            intent,
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // The same channel id string is passed to the builder, so the notification posts to this
        // channel.
        val channel = android.app.NotificationChannel(
            "Just Do It!",
            context.resources.getString(StringIds.retentionTitle),
            android.app.NotificationManager.IMPORTANCE_DEFAULT
        )
        val builder = androidx.core.app.NotificationCompat.Builder(
            context.applicationContext,
            "Just Do It!"
        )
        notificationManager.createNotificationChannel(channel)
        builder.setContentTitle(titleText)
        builder.setContentText(bodyText)
        builder.setStyle(
            androidx.core.app.NotificationCompat.BigTextStyle().bigText(bodyText)
        )
        builder.setSmallIcon(DrawableIds.notificationIcon)
        builder.setContentIntent(pendingIntent)
        builder.setLargeIcon(
            android.graphics.BitmapFactory.decodeResource(
                context.resources,
                DrawableIds.notificationLargeIcon
            )
        )
        builder.setAutoCancel(true)
        builder.priority = androidx.core.app.NotificationCompat.PRIORITY_HIGH
        builder.color = androidx.core.content.ContextCompat.getColor(context, ColorIds.notificationColor)
        builder.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
        // The fixed id 11 means a new retention notification replaces one still showing.
        notificationManager.notify(11, builder.build())
        // With four messages the count runs 0, 1, 2, 3 and returns to 0 after the fourth post.
        setAttemptCount(getAttemptCount() + 1)
        if (getAttemptCount() >= messageIds.size) {
            setAttemptCount(0)
        }
    }
}
