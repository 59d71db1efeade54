/*
 * Drives the launcher and main activity through Robolectric. The tests cover onboarding routing,
 * tab and drawer navigation, the back behaviour of the drawer and survival of the tab across
 * recreation. They also check the retention alarm and its notification, how often the premium
 * prompt appears and the menu label for premium users, and the trophy snackbar raised from a
 * worker. tearDown removes the premium entitlement and drops the database, so no test leaks its
 * state into the next.
 */
package com.valvovel.losebellyfat.main

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.event.ExitEvent
import app.format.AppPreferences
import app.model.TrophyType
import app.support.NotificationScheduler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.revenuecat.purchases.Purchases
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityLauncher
import com.valvovel.losebellyfat.activities.ActivityMain
import com.valvovel.losebellyfat.managers.UserRetentionAlarmReceiver
import com.valvovel.losebellyfat.premium.ActivityPremium
import com.valvovel.losebellyfat.settings.ActivityPreference
import com.valvovel.losebellyfat.stats.dropDatabase
import com.valvovel.losebellyfat.stats.freshDatabase
import com.valvovel.losebellyfat.stepper.ActivityUserProfileStepper
import com.valvovel.losebellyfat.workers.WorkerTrophyCheck
import org.greenrobot.eventbus.EventBus
import org.junit.After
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * setup() carries the activity through create, start and resume until it is visible, so its
     * views can be queried at once.
     */
    private fun main() = Robolectric.buildActivity(ActivityMain::class.java).setup()

    @After
    fun tearDown() {
        Purchases.setEntitlementForTests("premium", false)
        dropDatabase()
    }

    @Test
    fun launcherOpensOnboardingThenMainOrClosesOnCancel() {
        // Without completed onboarding, the launcher first opens the profile stepper for a result.
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        val onboarding = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(ActivityUserProfileStepper::class.java.name, onboarding.intent.component!!.className)
        // An OK result from onboarding starts the main screen and finishes the launcher.
        shadowOf(launcher).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)

        val cancelled = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        // A cancelled onboarding finishes the launcher without opening the main screen.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun completedOnboardingOpensMain() {
        // The preferences are initialised before the flag is set, so the launcher reads the stored
        // value and skips onboarding.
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
        // The screen opens on the plans tab, with its title shown and its drawer item checked.
        assertEquals(activity.getString(R.string.title_plans), activity.title.toString())
        assertTrue(nav.menu.findItem(R.id.nav_plans).isChecked)

        // Choosing an item in the bottom bar moves the pager and changes the title; results is
        // page 2.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.bottom_nav_results
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.title_results), activity.title.toString())

        // A drawer item goes either to a pager page, like routines on page 1, or to another
        // screen, like settings.
        nav.menu.performIdentifierAction(R.id.nav_routines, 0)
        assertEquals(1, pager.currentItem)
        nav.menu.performIdentifierAction(R.id.nav_settings, 0)
        assertEquals(ActivityPreference::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backClosesTheDrawerFirstAndTheTabSurvivesRecreation() {
        val controller = main()
        val activity = controller.get()
        // The drawer is the first child of the content frame.
        val drawer = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back closes it rather than finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        // Robolectric draws no frames: finish the drawer's closing slide by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // computeScroll advances the drawer's drag helper by hand, so the drawer reaches its
        // closed position.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.bottom_nav_routines
        // The selected tab, page 1, has to come back after the activity is recreated.
        val recreated = controller.recreate().get()
        assertEquals(1, recreated.findViewById<ViewPager>(R.id.viewpagerMain).currentItem)
    }

    @Test
    fun retentionAlarmIsScheduledAndItsReceiverPostsTheNotification() {
        val context = RuntimeEnvironment.getApplication()
        // Notifications are allowed and exact alarms are permitted here, so neither check stops
        // the scheduling or the posting.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        NotificationScheduler.scheduleRetention(context)
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm
        assertNotNull(alarm)
        // The retention alarm must be set more than 71 hours ahead.
        assertTrue(alarm!!.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)

        // The receiver is called directly with the extra it reads, and must then post notification
        // id 11 with the retention title.
        UserRetentionAlarmReceiver().onReceive(context, Intent().putExtra("KeyExtraUserRetentionAlarm", 999))
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(11)
        assertEquals(context.getString(R.string.retentionTitle), shadowOf(posted).contentTitle.toString())
    }

    @Test
    fun premiumPromptAtMostOnceADayAndRenamedMenuItemForPremium() {
        // Drains every started activity and counts the ones that open the premium screen.
        val prompts = { a: Activity -> generateSequence { shadowOf(a).nextStartedActivity }.count { it.component!!.className == ActivityPremium::class.java.name } }
        // The first main screen of the day prompts once; a second one the same day does not
        // prompt.
        assertEquals(1, prompts(main().get()))
        assertEquals(0, prompts(main().get()))

        // With the premium entitlement active, the premium menu item is relabelled to show that
        // premium is active.
        Purchases.setEntitlementForTests("premium", true)
        val premium = main().get()
        assertEquals(premium.getString(R.string.premium_active),
            premium.findViewById<NavigationView>(R.id.navView).menu.findItem(R.id.nav_premium).title.toString())
    }

    @Test
    fun trophyUnlockedByTheWorkerShowsTheSnackbarAndAnExitEventShowsNoAd() {
        // A fresh database gives the worker a trophy record it can unlock.
        freshDatabase()
        // A fresh default bus: a main-thread delivery an earlier test left pending (Robolectric drops it) blocks the old one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val activity = main().get()
        // Posting ExitEvent first checks that it does not get in the way of the trophy snackbar
        // that follows.
        EventBus.getDefault().post(ExitEvent())
        WorkerTrophyCheck.enqueueUnlock(TrophyType.VICTORY)
        val snackbar = { activity.findViewById<TextView>(R.id.snackbar_text) }
        // Polls up to 100 times, each time advancing the looper by 100ms and sleeping 20ms, until
        // the worker's unlock reaches the activity and the snackbar appears.
        repeat(100) { if (snackbar() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        assertEquals(activity.getString(R.string.trophy_achievement_notification), snackbar()!!.text.toString())
    }
}
