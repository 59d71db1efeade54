/*
 * Drives the settings screen under Robolectric: each test opens ActivityPreference through open(),
 * takes the SettingsFragment from its fragment container and reaches entries by preference key.
 * Clicks go through click(), which idles the main looper so that the dialogs and started intents a
 * click queues exist before the assertions read them through ShadowDialog or the activity and
 * application shadows. Stored values are written to AppPreferences before a screen opens, and
 * every built controller goes into one list so that close() shuts it down after each test.
 */
package com.valvovel.losebellyfat.settings

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.base.shared.utils.ContextHelper
import app.format.AppPreferences
import app.level.AccentColor
import app.level.Gender
import app.level.HeightUnit
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityInstructorSettingsSelection
import com.valvovel.losebellyfat.views.RulerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.SettingsFragment

/** The settings screen: summaries, what each entry opens, the height and language dialogs. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    // Screens left open would stay registered on the EventBus for later tests.
    @org.junit.After
    fun close() = controllers.forEach { it.close() }

    private fun open(): Pair<ActivityPreference, SettingsFragment> {
        // setup() runs the activity up to resumed, so the fragment is attached and findable by id.
        // The controller is added to the list before get(), so close() reaches every screen a test
        // opened.
        val activity = Robolectric.buildActivity(ActivityPreference::class.java).setup().also { controllers += it }.get()
        // The cast throws ClassCastException if the container holds another fragment type, so a
        // wrong layout fails here rather than at a later lookup.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    /**
     * The !! makes an unknown key fail at the lookup with NullPointerException, instead of at a
     * later read of its summary.
     */
    private fun SettingsFragment.pref(key: String) = findPreference<Preference>(key)!!

    private fun click(fragment: SettingsFragment, key: String) {
        fragment.pref(key).performClick()
        // The click only queues its work on the main looper; without this idle, the dialog or
        // started intent would not exist yet when the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun summariesFollowTheStoredValues() {
        // 180 in CM is expected to show as "180 " followed by the centimetre unit string.
        AppPreferences.userHeight = 180f
        AppPreferences.unitHeight = HeightUnit.CM
        val (_, fragment) = open()
        assertEquals("180 " + app.getString(R.string.height_unit_cm), fragment.pref("pref_key_user_height_cm").summary)
        // No theme is set in this test, so it expects purple as what AppPreferences reports when
        // nothing was chosen.
        assertEquals(app.getString(R.string.theme_purple), fragment.pref("pref_key_app_theme").summary)
        assertNotNull(fragment.findPreference<Preference>("pref_key_more_aps_category"))

        // The unit changes after the screen is open and the summary is read again without
        // reopening. 180 cm is 70.87 in, that is 5 ft and 10.87 in, shown as 5' 11".
        AppPreferences.unitHeight = HeightUnit.FT
        assertEquals("5' 11\"", fragment.pref("pref_key_user_height_cm").summary)
    }

    @Test
    fun entriesOpenTheirScreensAndIntents() {
        val (activity, fragment) = open()
        val shadow = shadowOf(activity)
        click(fragment, "pref_key_instructor")
        // nextStartedActivity pops the oldest recorded start, so each click's intent is read once
        // and in order.
        assertEquals(ComponentName(app, ActivityInstructorSettingsSelection::class.java), shadow.nextStartedActivity.component)

        click(fragment, "pref_key_send_feedback")
        val mail = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // Registers one activity for a plain-text ACTION_SEND so the share entry has a target; the
        // test then expects a chooser whose wrapped intent carries text beginning with the app
        // name.
        val sendText = Intent(Intent.ACTION_SEND).setType("text/plain")
        shadowOf(app.packageManager).addResolveInfoForIntent(sendText, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" }
        })
        click(fragment, "pref_key_share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .startsWith(app.getString(R.string.app_name)))

        click(fragment, "pref_key_app_theme")
        val colors = ShadowDialog.getLatestDialog() as AlertDialog
        // The colour options live in the dialog's own view; picking blue only marks it, and the
        // positive button commits it.
        colors.findViewById<View>(R.id.blueOption)!!.performClick()
        colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AccentColor.BLUE, AppPreferences.appTheme)
    }

    @Test
    fun heightDialogSavesFeetAndCancelDiscards() {
        AppPreferences.userHeight = 170f
        AppPreferences.unitHeight = HeightUnit.CM
        val (_, fragment) = open()
        click(fragment, "pref_key_user_height_cm")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Switching the dialog to feet first makes the ruler work in feet, so the saved value has
        // to be converted back to centimetres.
        dialog.findViewById<View>(R.id.heightUnitFt)!!.performClick()
        val ruler = dialog.findViewById<RulerView>(R.id.heightRuler)!!
        val t = SystemClock.uptimeMillis()
        // A drag from x 500 to x 100 moves the ruler away from the 170 cm start; all three events
        // share one timestamp and meta state 0.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 10f, 0))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HeightUnit.FT, AppPreferences.unitHeight)
        assertNotEquals(170f, AppPreferences.userHeight)
        // The height is stored in centimetres as the ruler value in feet times 30.48; for example,
        // 5.5 ft gives 167.64.
        assertEquals(ruler.value * 30.48f, AppPreferences.userHeight, 0.01f)

        click(fragment, "pref_key_user_height_cm")
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        again.findViewById<View>(R.id.heightUnitCm)!!.performClick()
        // The unit is switched to CM and then cancelled, so the stored unit is expected to stay
        // FT.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HeightUnit.FT, AppPreferences.unitHeight)
    }

    @Test
    fun choosingALanguageAppliesIt() {
        val (_, fragment) = open()
        click(fragment, "pref_key_language_change")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val group = dialog.findViewById<RadioGroup>(R.id.radioGroup)!!
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "Deutsch" }.performClick()
        // The radio click alone applies the language and closes the dialog; no confirm button is
        // pressed.
        assertEquals("de-DE", ContextHelper.getLanguage(app))
        assertTrue(!dialog.isShowing)
        assertEquals("Deutsch", fragment.pref("pref_key_language_change").summary)
    }

    @Test
    fun instructorScreenSavesTheChoiceAndCloses() {
        val activity = Robolectric.buildActivity(ActivityInstructorSettingsSelection::class.java).setup().also { controllers += it }.get()
        activity.findViewById<View>(R.id.rightIcon).performClick()
        assertEquals(Gender.MALE, AppPreferences.instructor)
        // The screen is expected to finish only after a delay, so 400 ms of main-looper time is
        // run before checking.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertTrue(activity.isFinishing)
    }
}
