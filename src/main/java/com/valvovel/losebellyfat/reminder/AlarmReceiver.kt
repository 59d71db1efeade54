/*
 * Receives a reminder alarm broadcast carrying an alarm id and looks the alarm up through the
 * repository's LiveData. On the first emitted value, it shows a reminder if the alarm is enabled
 * and today's weekday is flagged, then arms the alarm again through AlarmScheduler. A missing id
 * is only reported to Crashlytics.
 */
package com.valvovel.losebellyfat.reminder

import app.model.Alarm.AlarmScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.valvovel.losebellyfat.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import app.model.Alarm

/** Reminder alarm receiver */
class AlarmReceiver : BroadcastReceiver() {
	/** Handle alarm day */
	private fun handleAlarmDay(alarm: Alarm, context: Context) {
		when (alarm.enabled) {
			// days is indexed from Sunday at 0 to Saturday at 6, and 1 marks an active day; on a
			// Wednesday, for example, days[3] must be 1. Any other value shows nothing.
			true -> when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
				Calendar.SUNDAY -> when (alarm.days[0]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.MONDAY -> when (alarm.days[1]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.TUESDAY -> when (alarm.days[2]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.WEDNESDAY -> when (alarm.days[3]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.THURSDAY -> when (alarm.days[4]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.FRIDAY -> when (alarm.days[5]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				Calendar.SATURDAY -> when (alarm.days[6]) {
					1 -> AlarmScheduler.showReminder(context)
				}
				else -> error("What day???")
			}
			false -> {}
		}
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		when (intent!!.hasExtra("alarmId")) {
			true -> intent
				.getIntExtra("alarmId", -1)
				.let { id ->
					val liveAlarm = App
						.repository
						.getAlarm(id)
					// A receiver has no lifecycle owner, so observeForever is used, and the
					// observer unregisters itself on its first call.
					liveAlarm.observeForever(object : Observer<Alarm?> {
						override fun onChanged(alarm: Alarm?) {
							// Only the first emission is handled, so later edits of the row show
							// nothing; a missing alarm shows nothing.
							liveAlarm.removeObserver(this)
							when (alarm) {
								null -> return
								else -> {
									// Arming again happens even when the alarm is disabled or
									// today is not flagged, because handleAlarmDay only decides
									// whether to show the reminder.
									handleAlarmDay(alarm, context!!)
									// Arms the next occurrence (tomorrow at the same time).
									AlarmScheduler.setAlarm(context, alarm)
								}
							}
						}
					})
				}
			else -> FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Where is alarm id"))
		}
	}
}
