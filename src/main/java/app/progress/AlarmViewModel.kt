/*
 * Creates, edits and deletes alarms through `App.repository` and exposes the active alarms as
 * LiveData. Both picker methods open a `TimePickerDialog` and turn the picked hour and minute into
 * a repository call. New alarms also enqueue a DEDICATION trophy check. Each repository call runs
 * in its own coroutine in `viewModelScope`, so it is cancelled when the ViewModel is cleared.
 */
package app.progress

import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Alarm
import app.model.TrophyType
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlinx.coroutines.launch
import java.util.Calendar

class AlarmViewModel : ViewModel() {
    /**
     * Exposes the repository's LiveData directly, so observers see exactly what `activeAlarms`
     * emits.
     */
    val alarms: LiveData<List<Alarm>> = App.repository.activeAlarms


    fun showTimePicker(fragmentManager: FragmentManager) {
        // The picker opens at the current local hour and minute. For example, at 07:45 it shows 7
        // and 45.
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        val currentHour = now[Calendar.HOUR_OF_DAY]
        val currentMinute = now[Calendar.MINUTE]
        // Follows the device's 12/24-hour setting, so the dialog matches the system clock format.
        val is24HourClock: Boolean = DateFormat.is24HourFormat(App.appContext)
        // Only the hour and minute arguments are used; the dialog and the last argument are
        // ignored.
        val timePickerDialog = TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
            val newAlarm = Alarm(hours = hourOfDay, minutes = minute)
            insertAlarm(newAlarm)
            // `insertAlarm` only launches a coroutine, so this enqueue does not wait for the
            // repository call to finish.
            WorkerTrophyCheck.enqueueUnlock(TrophyType.DEDICATION)
        }, currentHour, currentMinute, is24HourClock)

        // Both dialogs use the same fragment tag.
        timePickerDialog.show(fragmentManager, "TAG_timePicker")
    }

    /**
     * Returns the launched `Job`, so callers may wait on or cancel the deletion.
     */
    fun deleteAlarm(alarm: Alarm) = viewModelScope.launch {
        App.repository.deleteAlarm(App.appContext, alarm)
    }

    private fun insertAlarm(alarmToCreate: Alarm) = viewModelScope.launch {
        App.repository.scheduleAlarm(App.appContext, alarmToCreate)
    }

    fun updateAlarm(alarm: Alarm) = viewModelScope.launch {
        App.repository.updateAlarm(App.appContext.applicationContext, alarm)
    }

    /**
     * Opens the picker at the alarm's stored time rather than the current time.
     */
    fun showEditTimePicker(alarm: Alarm, fragmentManager: FragmentManager) {
        val hourOfDay = alarm.hours
        val minute = alarm.minutes
        val is24HourClock: Boolean = DateFormat.is24HourFormat(App.appContext)
        // These lambda parameters shadow the outer `hourOfDay` and `minute`. `copy` keeps every
        // other field of the alarm and changes only the time.
        val timePickerDialog = TimePickerDialog.newInstance({ _, hourOfDay, minute, _ ->
            updateAlarm(alarm.copy(hours = hourOfDay, minutes = minute))
        }, hourOfDay, minute, is24HourClock)
        timePickerDialog.show(fragmentManager, "TAG_timePicker")
    }

}
