/*
 * Drives the profile wizard end to end under Robolectric and checks what it stores. Each test
 * builds the stepper activity, then clicks and drags widgets on the gender, height and weight
 * steps and advances with proceed. Afterwards it reads AppPreferences and the weight saved through
 * App.repository. The before-each hook resets the database singleton, so every test starts with no
 * stored weight. Helpers pump the main looper in polling loops with ten-second deadlines, because
 * finishing the wizard and the first weight write complete off the test thread. The last two tests
 * stop at the weight step and answer the notification permission request, covering the plain and
 * the permanent denial.
 */
package com.valvovel.losebellyfat.onboarding

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.base.shared.setup.AppSetup
import app.format.AppPreferences
import app.level.AccentColor
import app.level.Gender
import app.level.HeightUnit
import app.level.WeightUnit
import app.onboarding.UnitDefaultsViewModel
import com.stepstone.stepper.StepperLayout
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.database.AppDatabase
import com.valvovel.losebellyfat.stepper.ActivityUserProfileStepper
import com.valvovel.losebellyfat.views.RulerView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The three-step profile wizard driven through ActivityUserProfileStepper. */
@RunWith(RobolectricTestRunner::class)
class OnboardingWizardTest {

    @Before
    fun freshDatabase() {
        // The open database is closed before the private static instance field is cleared, so the
        // next access builds a new one and no old connection stays open. The file is deleted after
        // that and AppSetup.init runs last, so setup sees the emptied state.
        val app = RuntimeEnvironment.getApplication()
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
    }

    /**
     * Runs every task due on the main looper; tests call it wherever a posted callback must have
     * run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The step fragment is found by its tag ms_step:<position>. The cast throws if that step was
     * never created, and requireView throws if it has no view.
     */
    private fun ActivityUserProfileStepper.stepView(position: Int): View =
        (supportFragmentManager.findFragmentByTag("ms_step:$position") as Fragment).requireView()

    private fun ActivityUserProfileStepper.stepper() = findViewById<StepperLayout>(R.id.stepperLayout)

    /** Drags the ruler by a number of cells (positive: larger values). */
    private fun drag(ruler: RulerView, cells: Int) {
        // One ruler cell is taken as 10 dp in pixels. At density 1.0, cells = 5 moves the finger
        // from x = 500 to x = 450. Moving left is what the helper comment treats as larger values.
        val cell = 10 * ruler.resources.displayMetrics.density
        // One down, one move and one up, all at the same y with event times 0, 1 and 2, make the
        // whole drag a single step.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 500f - cells * cell, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 500f - cells * cell, 10f, 0))
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Calling proceed on the last step completes the wizard. The loop then advances the looper in
     * 100 ms slices, with short real sleeps so background work can post back. It stops once the
     * activity finishes or 10 s pass, and the two assertions then require a finished activity with
     * RESULT_OK.
     */
    private fun completeAndWait(activity: ActivityUserProfileStepper) {
        activity.stepper().proceed()
        val deadline = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The first Weight is saved in the background; wait for it. */
    private fun savedWeight(): Float {
        val deadline = System.currentTimeMillis() + 10000
        // The first read happens before any idling, so an already saved row returns at once.
        var list = runBlocking(Dispatchers.IO) { App.repository.getWeightList() }
        while (list.isEmpty() && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(20); list = runBlocking(Dispatchers.IO) { App.repository.getWeightList() }
        }
        // single() throws on zero rows or on several, so this also checks that exactly one weight
        // was stored.
        return list.single().weight
    }

    @Test
    @Config(qualifiers = "en-rDE")
    fun metricProfile() {
        val activity = Robolectric.buildActivity(ActivityUserProfileStepper::class.java).setup().get()
        // Gender: male, then female, each sets its accent theme
        val gender = activity.stepView(0)
        // rightIcon selects the blue accent and reveals secondaryFab, and leftIcon then switches
        // to purple. The last choice is what gets stored, so the instructor must be FEMALE at the
        // end.
        gender.findViewById<View>(R.id.rightIcon).performClick()
        assertEquals(AccentColor.BLUE, AppPreferences.appTheme)
        assertEquals(View.VISIBLE, gender.findViewById<View>(R.id.secondaryFab).visibility)
        gender.findViewById<View>(R.id.leftIcon).performClick()
        assertEquals(AccentColor.PURPLE, AppPreferences.appTheme)
        activity.stepper().proceed()

        // Height: 170 cm, shown in ft, back to cm, ruler +5 cm
        val height = activity.stepView(1)
        assertEquals("170", text(height, R.id.valueText))
        height.findViewById<View>(R.id.ft_toggle_id).performClick()
        // 170 cm / 2.54 = 66.9 in, which is 5 ft and 6.9 in, shown rounded as 5' 7".
        assertEquals("5' 7\"", text(height, R.id.valueText))
        // Switching back to cm before dragging makes each cell 1 cm and makes CM the saved unit.
        height.findViewById<View>(R.id.cm_toggle_id).performClick()
        drag(height.findViewById(R.id.rulerView), 5)
        assertEquals("175", text(height, R.id.valueText))
        activity.stepper().proceed()

        // Weight: 70 kg, ruler +2.5 kg
        val weight = activity.stepView(2)
        // Dragging 25 cells adds 2.5 kg, so a weight cell is 0.1 kg in kilograms.
        drag(weight.findViewById(R.id.weightRulerView), 25)
        assertEquals("72.5", text(weight, R.id.weightValueText))
        completeAndWait(activity)

        assertEquals(175f, AppPreferences.userHeight)
        assertEquals(HeightUnit.CM, AppPreferences.unitHeight)
        assertEquals(WeightUnit.KG, AppPreferences.unitWeight)
        assertEquals(Gender.FEMALE, AppPreferences.instructor)
        assertTrue(AppPreferences.isOnBoardingCompleted)
        assertEquals(72.5f, savedWeight(), 0.001f)
    }

    @Test
    fun imperialProfile() {
        // No qualifier is set here, so the feet and pound defaults come from the runner's default
        // locale.
        val activity = Robolectric.buildActivity(ActivityUserProfileStepper::class.java).setup().get()
        // rightIcon is the choice stored as Gender.MALE further down.
        activity.stepView(0).findViewById<View>(R.id.rightIcon).performClick()
        activity.stepper().proceed()

        // Height in feet: 170.688 cm is 5.6 ft; +0.2 ft gives 5.8 ft = 176.784 cm
        val height = activity.stepView(1)
        assertEquals("5' 7\"", text(height, R.id.valueText))
        drag(height.findViewById(R.id.rulerView), 2)
        // Two cells add 0.2 ft: 5.8 ft is 69.6 in, shown as 5' 10".
        assertEquals("5' 10\"", text(height, R.id.valueText))
        activity.stepper().proceed()

        // Weight: 150 lb; in stones 10.7 st, +0.3 st gives 11 st = 69.85 kg
        val weight = activity.stepView(2)
        // Only the whole part is compared, so a decimal tail on the pound text does not matter.
        assertEquals("150", text(weight, R.id.weightValueText).substringBefore('.'))
        weight.findViewById<View>(R.id.stToggle).performClick()
        // After the stone toggle, 150 lb shows as 10.7 st. Three cells of 0.1 st reach 11 st,
        // stored as about 69.853 kg.
        drag(weight.findViewById(R.id.weightRulerView), 3)
        completeAndWait(activity)

        assertEquals(176.784f, AppPreferences.userHeight, 0.01f)
        assertEquals(HeightUnit.FT, AppPreferences.unitHeight)
        assertEquals(WeightUnit.ST, AppPreferences.unitWeight)
        assertEquals(Gender.MALE, AppPreferences.instructor)
        assertEquals(69.853f, savedWeight(), 0.01f)
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun localeDefaults() {
        val uk = UnitDefaultsViewModel()
        assertEquals(HeightUnit.FT, uk.heightUnitData.value)
        assertEquals(WeightUnit.ST, uk.weightUnitData.value)
        // This is the same 11 st as the imperial test's saved weight, compared here as an exact
        // float.
        assertEquals(69.8532f, uk.weightData.value)
    }

    private fun reachWeightStep(): ActivityUserProfileStepper {
        val activity = Robolectric.buildActivity(ActivityUserProfileStepper::class.java).setup().get()
        activity.stepper().proceed()
        activity.stepper().proceed()
        // Arriving at the weight step issues the notification permission request that answer
        // reads.
        idle()
        return activity
    }

    private fun answer(activity: ActivityUserProfileStepper) {
        // Robolectric records the last permission request. It must ask for POST_NOTIFICATIONS
        // alone, and the denial is fed back with the same request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
    }

    @Test
    fun deniedNotificationPermissionShowsToast() {
        val activity = reachWeightStep()
        answer(activity)
        assertEquals(activity.getString(R.string.notificationPermissionDenied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun permanentlyDeniedOpensNotificationSettings() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Setting the flag before the activity is built makes the wizard show the rationale dialog
        // first.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = reachWeightStep()
        // Rationale first; its OK runs the system request, which the user denies for good
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // After the user denies, a false rationale flag is Android's sign that the user chose
        // never to be asked again. This is what turns the denial into the Settings path.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        answer(activity)

        // The Settings action is found by its text anywhere under the decor view; !! fails the
        // test if it is absent.
        val action = findText(activity.window.decorView, activity.getString(R.string.settings))!!
        action.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches, or
     * null. Case is ignored, so a label drawn in capitals still matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
