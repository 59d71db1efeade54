/*
 * Covers reminders over the app's real database: adding, editing, disabling and deleting an alarm
 * on the list screen, AlarmReceiver deciding whether to notify, and AlarmRebootReceiver re-arming
 * stored alarms. Shadows of AlarmManager and NotificationManager expose what is scheduled and what
 * was posted. Repository calls run on Dispatchers.IO through io, and waitFor polls the main looper
 * until a condition holds, then asserts it. The before-each hook resets the database singleton, so
 * every test starts with no alarms.
 */
package com.valvovel.losebellyfat.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.shared.setup.AppSetup
import app.model.Alarm
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityReminders
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.database.AppDatabase
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Reminders: the list screen, the alarm receiver and the reboot worker, over the app's own database. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    /**
     * The application is fetched once. The service getters below fetch afresh on each access.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val realAlarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarmManager get() = shadowOf(realAlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun alarms() = io { App.repository.getAlarms() }

    /**
     * Polls for up to 10 s, then asserts the condition, so a timeout fails the test right here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Before
    fun freshDatabase() {
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
    }

    /**
     * A RecyclerView creates child rows only after measure and layout. This gives it an exact 1080
     * x 1920 size and is called again after each data change, before getChildAt.
     */
    private fun layout(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
    }

    @Test
    fun addAlarmForTwoDaysSchedulesItAndDisablingCancels() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(ActivityReminders::class.java).setup()
        val activity = controller.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.emptyRecyclerView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyTitleText).visibility)

        activity.findViewById<View>(R.id.emptyActionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The add button shows the time picker under this tag, and its OK confirms the preset
        // time.
        val picker = activity.supportFragmentManager.findFragmentByTag("TAG_timePicker") as TimePickerDialog
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        waitFor { alarms().size == 1 && recycler.adapter!!.itemCount == 1 }

        // keep Monday and Wednesday only
        layout(recycler)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyActionButton).visibility) // another can be added
        val row = recycler.getChildAt(0)
        // A new alarm starts with every day on. Clicking days 0, 2, 4, 5 and 6 leaves only indexes
        // 1 and 3, which are Monday and Wednesday, since index 0 is Sunday.
        listOf(R.id.day_checkbox_0, R.id.day_checkbox_2, R.id.day_checkbox_4, R.id.day_checkbox_5, R.id.day_checkbox_6)
            .forEach { row.findViewById<View>(it).performClick() }
        waitFor { alarms()[0].days == arrayListOf(0, 1, 0, 1, 0, 0, 0) }
        val stored = alarms()[0]
        // Exactly one alarm is armed, at the stored hour and minute with zero seconds. It lies
        // within the next 24 hours even though only two days are selected. Arming uses the next
        // clock time, and the day filter is applied when the alarm fires.
        val scheduled = alarmManager.scheduledAlarms.single()
        val trigger = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtTime }
        assertEquals(stored.hours, trigger[Calendar.HOUR_OF_DAY])
        assertEquals(stored.minutes, trigger[Calendar.MINUTE])
        assertEquals(0, trigger[Calendar.SECOND])
        assertTrue(scheduled.triggerAtTime > System.currentTimeMillis())
        assertTrue(scheduled.triggerAtTime <= System.currentTimeMillis() + 24 * 3600 * 1000)
        // The PendingIntent carries the alarm's id for the receiver.
        assertEquals(stored.alarmId, shadowOf(scheduled.operation).savedIntent.getIntExtra("alarmId", -1))

        layout(recycler)
        // Switching the alarm off must both store enabled = false and cancel its scheduled alarm.
        recycler.getChildAt(0).findViewById<SwitchCompat>(R.id.enabled_switch).performClick()
        waitFor { !alarms()[0].enabled }
        waitFor { alarmManager.scheduledAlarms.isEmpty() }

        layout(recycler)
        recycler.getChildAt(0).findViewById<View>(R.id.delete_button).performClick()
        waitFor { alarms().isEmpty() }
        controller.close()
    }

    @Test
    fun receiverShowsReminderOnlyOnTheAlarmsDaysAndArmsTheNextOne() {
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the Sunday-first index used by the
        // days list.
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        val onToday = Alarm(hours = 7, minutes = 0, days = ArrayList((0..6).map { if (it == today) 1 else 0 }))
        val notToday = Alarm(hours = 8, minutes = 0, days = ArrayList((0..6).map { if (it == today) 0 else 1 }))
        io { App.repository.scheduleAlarm(app, onToday); App.repository.scheduleAlarm(app, notToday) }
        // Scheduling arms both alarms, and they are cancelled so that any alarm counted later was
        // armed by the receiver.
        alarmManager.scheduledAlarms.toList().forEach { realAlarmManager.cancel(it.operation) }

        AlarmReceiver().onReceive(app, Intent().putExtra("alarmId", notToday.alarmId))
        AlarmReceiver().onReceive(app, Intent().putExtra("alarmId", onToday.alarmId))
        // Both alarms are re-armed, but only the one selected for today posts a notification.
        waitFor { alarmManager.scheduledAlarms.size == 2 }
        assertEquals(1, notifications.size)

        // a later edit of the alarm shows nothing again
        io { App.repository.updateAlarm(app, onToday.copy(minutes = 5)) }
        waitFor { alarms().any { it.minutes == 5 } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications.size)
    }

    @Test
    fun rebootReArmsEveryStoredAlarm() {
        io { App.repository.scheduleAlarm(app, Alarm(hours = 6, minutes = 30)); App.repository.scheduleAlarm(app, Alarm(hours = 19, minutes = 0)) }
        // Both alarms are cancelled here, so the boot broadcast alone must re-arm them.
        alarmManager.scheduledAlarms.toList().forEach { realAlarmManager.cancel(it.operation) }
        assertTrue(alarmManager.scheduledAlarms.isEmpty())

        AlarmRebootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { alarmManager.scheduledAlarms.size == 2 }
    }
}
