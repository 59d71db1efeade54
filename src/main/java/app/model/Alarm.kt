/*
 * Keeps one daily alarm time (hours and minutes, an enabled flag and a per-day list) and schedules
 * it with AlarmManager. setAlarm computes the next occurrence of that time, clears any broadcast
 * already pending for the same alarmId and re-arms it only while enabled, and cancelAlarm clears
 * it the same way. Both reach the pending broadcast through createPendingIntent, so alarmId is
 * what ties the scheduling, the rescheduling and the cancelling to one alarm. The Parcelable code
 * writes and reads the fields in one fixed order.
 */
package app.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.valvovel.losebellyfat.reminder.AlarmReceiver
import java.util.Calendar

data class Alarm(
    var alarmId: Int = 0,
    var enabled: Boolean = true,
    val hours: Int,
    val minutes: Int,
    val days: ArrayList<Int> = arrayListOf(1, 1, 1, 1, 1, 1, 1)
) : Parcelable {
    companion object AlarmScheduler {
        @JvmField
        val CREATOR: Parcelable.Creator<Alarm> = AlarmCreator()

        fun setAlarm(context: Context, alarm: Alarm) {
            // The calendar starts from the current moment, so only the time of day changes and the
            // date stays today; zeroing seconds and milliseconds puts the trigger exactly on the
            // minute.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, alarm.hours)
                set(Calendar.MINUTE, alarm.minutes)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = createPendingIntent(context, alarm.alarmId)

            // Clearing first means a changed time replaces the earlier schedule instead of adding
            // to it, and a disabled alarm ends up with nothing pending.
            alarmManager.cancel(pendingIntent)

            val currentTime = Calendar.getInstance()
            // If 08:00 is now and the alarm is set for 07:30, today's time has passed, so
            // 86,400,000 ms is added and the alarm fires at 07:30 tomorrow; a time equal to now
            // also counts as passed.
            val triggerTime = if (calendar.timeInMillis > currentTime.timeInMillis) {
                calendar.timeInMillis
            } else {
                calendar.timeInMillis + 24 * 60 * 60 * 1000
            }

            // A disabled alarm stays cancelled.
            if (alarm.enabled) scheduleExact(alarmManager, pendingIntent, triggerTime)
        }

        /** Posts the workout reminder (AlarmReceiver calls this on an enabled alarm's day). */
        fun showReminder(context: Context) {
            // The channel is created on every call, which Android accepts for an existing channel
            // id.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.createNotificationChannel(android.app.NotificationChannel("reminders",
                context.getString(com.valvovel.losebellyfat.R.string.reminders), android.app.NotificationManager.IMPORTANCE_DEFAULT))
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val builder = androidx.core.app.NotificationCompat.Builder(context, "reminders")
                .setContentTitle(context.getString(com.valvovel.losebellyfat.R.string.reminders))
                .setSmallIcon(com.valvovel.losebellyfat.R.drawable.notification_icon)
                .setAutoCancel(true)
            // Without a launch intent the notification still posts, but tapping it opens nothing.
            if (launch != null) builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            // The fixed id makes each new reminder replace the previous one instead of stacking.
            notificationManager.notify(1001, builder.build())
        }

        fun cancelAlarm(context: Context, alarm: Alarm) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = createPendingIntent(context, alarm.alarmId)
            alarmManager.cancel(pendingIntent)
        }

        private fun scheduleExact(alarmManager: AlarmManager, pendingIntent: PendingIntent, triggerTime: Long) {
            // From Android 12, exact alarms depend on permission; without it the inexact call is
            // used, which the system may defer, but both still fire in idle mode and wake the
            // device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        }

        /**
         * Intent extras don't make two PendingIntents different, so alarmId as request code is
         * what keeps each alarm's broadcast separate, and the same id always yields the same one
         * to cancel.
         */
        private fun createPendingIntent(context: Context, alarmId: Int): PendingIntent {
            val intent = Intent(context, AlarmReceiver::class.java).apply {
                putExtra("alarmId", alarmId)
            }
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            return PendingIntent.getBroadcast(context, alarmId, intent, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The days list is written as its size followed by each entry, matching what createFromParcel
     * reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alarmId)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(hours)
        dest.writeInt(minutes)
        dest.writeInt(days.size)
        days.forEach { dest.writeInt(it) }
    }

    override fun toString(): String {
        return "Alarm(id=$alarmId, isEnabled=$enabled, hours=$hours, minutes=$minutes)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Alarm) return false

        if (alarmId != other.alarmId) return false
        if (enabled!= other.enabled) return false
        if (hours != other.hours) return false
        if (minutes != other.minutes) return false
        if (days != other.days) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alarmId.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + hours.hashCode()
        result = 31 * result + minutes.hashCode()
        result = 31 * result + days.hashCode()
        return result
    }

    class AlarmCreator : Parcelable.Creator<Alarm> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them; any change to one side
         * must be mirrored on the other.
         */
        override fun createFromParcel(parcel: Parcel) = Alarm(
            alarmId = parcel.readInt(),
            enabled = parcel.readInt() != 0,
            hours = parcel.readInt(),
            minutes = parcel.readInt(),
            days = ArrayList<Int>().also { list ->
                val size = parcel.readInt()
                repeat(size) { list.add(parcel.readInt()) }
            }
        )

        override fun newArray(size: Int): Array<Alarm?> = arrayOfNulls(size)
    }
}
