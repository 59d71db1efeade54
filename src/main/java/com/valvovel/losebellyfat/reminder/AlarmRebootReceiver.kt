/*
 * Acts only on the boot-completed broadcast and enqueues a one-time WorkerResetAlarms job through
 * WorkManager; any other action returns without work.
 */
package com.valvovel.losebellyfat.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvovel.losebellyfat.workers.WorkerResetAlarms
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/** Alarm reboot receiver */
class AlarmRebootReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		when (intent.action != Intent.ACTION_BOOT_COMPLETED) {
			true -> return
			else -> WorkManager
				.getInstance(context)
				.enqueue(
					OneTimeWorkRequest
						.Builder(WorkerResetAlarms::class.java)
						.build()
				)
		}
	}
}
