/*
 * Re-registers every alarm stored in the repository through Alarm.setAlarm as a WorkManager job,
 * reporting failure if anything throws.
 */
package com.valvovel.losebellyfat.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.model.Alarm
import com.valvovel.losebellyfat.core.App

class WorkerResetAlarms(private val appContext: Context, params: WorkerParameters) : Worker(appContext, params) {
    override fun doWork(): Result {
		try {
			val alarms = App.repository.getAlarms()
			alarms.forEach { alarm -> Alarm.setAlarm(applicationContext, alarm) }
			return Result.success()
		}
		catch (e: Exception) {
			// Alarms set before the exception stay set, and the rest are skipped.
			return Result.failure()
		}
    }
}
