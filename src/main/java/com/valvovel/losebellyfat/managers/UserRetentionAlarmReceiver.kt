/*
 * Handles the retention alarm broadcast: with the expected extra it shows a retention notification
 * and then schedules the next one. Without it, it only records an exception to Crashlytics.
 */
package com.valvovel.losebellyfat.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support.NotificationScheduler

class UserRetentionAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when {
            intent!!.hasExtra("KeyExtraUserRetentionAlarm").not() ->
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("No user retention alarm id provided"))
            else -> {
                NotificationScheduler.showRetentionNotification(context)
                // Scheduling again after each notification keeps the chain going; an intent
                // without the extra schedules nothing further from here.
                NotificationScheduler.scheduleRetention(context)
            }
        }
    }
}
