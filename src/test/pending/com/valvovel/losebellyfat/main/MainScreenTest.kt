// Not yet compiled (src/test/pending is no test source root): needs ActivityMain, which waits for the
// tab fragments and the screens it opens. Move to src/test/java/com/valvovel/losebellyfat/main/ then.
package com.valvovel.losebellyfat.main

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.format.AppPreferences
import app.support.NotificationScheduler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityLauncher
import com.valvovel.losebellyfat.activities.ActivityMain
import com.valvovel.losebellyfat.managers.UserRetentionAlarmReceiver
import com.valvovel.losebellyfat.settings.ActivityPreference
import com.valvovel.losebellyfat.stepper.ActivityUserProfileStepper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun main() = Robolectric.buildActivity(ActivityMain::class.java).setup()

    @Test
    fun launcherOpensOnboardingThenMainOrClosesOnCancel() {
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        val onboarding = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(ActivityUserProfileStepper::class.java.name, onboarding.intent.component!!.className)
        shadowOf(launcher).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)

        val cancelled = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun completedOnboardingOpensMain() {
        AppPreferences.init(RuntimeEnvironment.getApplication())
        AppPreferences.isOnBoardingCompleted = true
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun bottomNavAndDrawerSwitchTabsAndOpenScreens() {
        val activity = main().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpagerMain)
        val nav = activity.findViewById<NavigationView>(R.id.navView)
        assertEquals(activity.getString(R.string.title_plans), activity.title.toString())
        assertTrue(nav.menu.findItem(R.id.nav_plans).isChecked)

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.bottom_nav_results
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.title_results), activity.title.toString())

        nav.menu.performIdentifierAction(R.id.nav_routines, 0)
        assertEquals(1, pager.currentItem)
        nav.menu.performIdentifierAction(R.id.nav_settings, 0)
        assertEquals(ActivityPreference::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backClosesTheDrawerFirstAndTheTabSurvivesRecreation() {
        val controller = main()
        val activity = controller.get()
        val drawer = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.bottom_nav_routines
        val recreated = controller.recreate().get()
        assertEquals(1, recreated.findViewById<ViewPager>(R.id.viewpagerMain).currentItem)
    }

    @Test
    fun retentionAlarmIsScheduledAndItsReceiverPostsTheNotification() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        NotificationScheduler.scheduleRetention(context)
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm
        assertNotNull(alarm)
        assertTrue(alarm!!.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)

        UserRetentionAlarmReceiver().onReceive(context, Intent().putExtra("KeyExtraUserRetentionAlarm", 999))
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(11)
        assertEquals(context.getString(R.string.retentionTitle), shadowOf(posted).contentTitle.toString())
    }
}
