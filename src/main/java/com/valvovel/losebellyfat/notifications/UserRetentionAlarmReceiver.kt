/*
 * Handles the retention alarm broadcast. An intent with the retention extra shows the notification
 * and calls scheduleRetention; any other intent only logs a non-fatal IllegalArgumentException.
 */
package com.valvovel.losebellyfat.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.crashlytics.android.Crashlytics
import app.support.NotificationScheduler

//**************************** UserRetentionAlarmReceiver ********************************
class UserRetentionAlarmReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent throws here instead of reaching the log branch.
        if (intent!!.hasExtra("KeyExtraUserRetentionAlarm")) {
            NotificationScheduler.showRetentionNotification(context)
            NotificationScheduler.scheduleRetention(context)

        } else {
            Crashlytics.logException(IllegalArgumentException("No user retention alarm id provided"))
        }
    }
}
