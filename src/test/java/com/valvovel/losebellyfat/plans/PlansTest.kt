/*
 * Exercises the training-plan screens against a freshly seeded database: the plans tab, plan
 * selection and icon editing, and plan creation behind the premium entitlement. It also covers the
 * plan-day preview that starts the timer, the rest-time sheet and the exercise swap. Setup resets
 * the database singleton, seeds it and initialises WorkManager, then waits for at least three
 * plans. Tests read and write through App.repository with io, and poll with idleUntil or
 * LiveData.await while pumping the main looper, since writes and LiveData updates arrive
 * asynchronously. Results from child screens are delivered by calling the protected
 * onActivityResult through reflection.
 */
package com.valvovel.losebellyfat.plans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.base.shared.setup.AppSetup
import app.dialog2.WorkoutPlanDaySheet
import app.format.AppPreferences
import app.model.TrainingPlan
import app.model.TrainingPlanWorkoutDay
import app.model.Workout
import app.results.TrainingPlanFragment
import com.revenuecat.purchases.Purchases
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityExerciseSwap
import com.valvovel.losebellyfat.activities.ActivityPreWorkoutPlanDay
import com.valvovel.losebellyfat.activities.ActivityTimer
import com.valvovel.losebellyfat.activities.ActivityTrainingPlanCreation
import com.valvovel.losebellyfat.activities.ActivityTrainingPlanSelection
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.database.AppDatabase
import com.valvovel.losebellyfat.services.ServiceTimer
import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/** Training plans: the plans tab, plan selection and creation, the plan-day preview and the exercise swap. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Blocks the test thread until the suspend block finishes on Dispatchers.IO, so repository
     * results can be used as plain values.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Observing forever lets the LiveData deliver values without a lifecycle owner. The latest
     * value is kept and polled until the predicate holds or 10 s pass, and the observer is then
     * removed so it cannot outlive the call. On timeout the last value, possibly null, is returned
     * unchecked, so callers assert on it.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean = { it != null }): T? {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10000
        while (!until(value) && System.currentTimeMillis() < deadline) { looper.idle(); Thread.sleep(10) }
        removeObserver(observer)
        return value
    }

    /**
     * Unlike the waits in the other tests, this one never asserts. On timeout it simply returns,
     * and the assertion that follows reports the failure.
     */
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < deadline) { looper.idle(); Thread.sleep(10) }
    }

    @Before
    fun freshDatabase() {
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
        // Seeding may finish asynchronously, which is why the last step of setup waits for the
        // plans to appear.
        AppDatabase.getDatabase(app).initialize()
        try {
            // WorkManager.initialize throws IllegalStateException when called a second time in one
            // process. The catch lets later tests keep the first configuration.
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) { /* already initialised in this process */ }
        idleUntil { io { App.repository.loadTrainingPlans() }.size >= 3 }
    }

    /**
     * first throws NoSuchElementException when no plan has that id.
     */
    private fun plan(id: Int) = io { App.repository.loadTrainingPlans() }.first { it.planId == id }

    @Test
    fun plansTabShowsProgressAndRoutesDayTaps() {
        // Plan 2 has 30 days, so 3 completed days give the 10% title checked below.
        io { App.repository.updateTrainingPlan(plan(2).copy(daysCompleted = 3)) }
        AppPreferences.currentPlanId = 2
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TrainingPlanFragment.newInstance()).commitNow()
        val title = activity.findViewById<TextView>(R.id.titleText)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("10%", title.text.toString()) // 3 of 30 days
        // The day cells are the children of planView's first child, one per plan day.
        val grid = (activity.findViewById<ViewGroup>(R.id.planView).getChildAt(0) as ViewGroup)
        assertEquals(30, grid.childCount)

        grid.getChildAt(0).performClick() // completed
        // This toast uses a custom view, so its text is read from toast_text instead of through
        // getTextOfLatestToast.
        assertEquals(app.getString(R.string.day_already_completed),
            (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)).text.toString())

        // With 3 days done, grid index 3 is the current day. It opens the preview with action 100,
        // and a future day (index 5) uses 200.
        grid.getChildAt(3).performClick() // current
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityPreWorkoutPlanDay::class.java.name, started.intent.component!!.className)
        assertEquals(100, started.intent.getIntExtra("keyExtraActivityAction", 0))
        val day = started.intent.getParcelableExtra<PlanDayModel>("keyExtraTrainingPlanDay")!!
        assertEquals(PlanDayModel.DayState.CURRENT, day.state)
        assertEquals(2, day.parentPlanId)

        grid.getChildAt(5).performClick() // future
        assertEquals(200, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("keyExtraActivityAction", 0))

        activity.findViewById<android.view.View>(R.id.startButton).performClick() // continue: the current day
        val continued = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityPreWorkoutPlanDay::class.java.name, continued.component!!.className)
        // The continue button opens the same current day, whose dayIndex is 4. Day indexes
        // therefore count from one while grid positions count from zero.
        assertEquals(4 to PlanDayModel.DayState.CURRENT, continued.getParcelableExtra<PlanDayModel>("keyExtraTrainingPlanDay")!!.let { it.dayIndex to it.state })
    }

    @Test
    fun selectingAPlanSetsTheCurrentPlan() {
        // A plan id of -1 means no plan is chosen, and the screen keeps the user on it until one
        // is.
        AppPreferences.currentPlanId = -1
        val controller = Robolectric.buildActivity(ActivityTrainingPlanSelection::class.java).setup()
        val activity = controller.get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        idleUntil { (pager.adapter?.count ?: 0) == 3 }
        // back is blocked while no plan is chosen
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(!activity.isFinishing)
        activity.onPlanSelected(plan(3))
        assertEquals(3, AppPreferences.currentPlanId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIconPickedAfterTheScreenIsRecreatedChangesThePlan() {
        AppPreferences.currentPlanId = 2
        val controller = Robolectric.buildActivity(ActivityTrainingPlanSelection::class.java).setup()
        controller.get().onPlanEdit(plan(2))
        // The screen is recreated after the icon picker opens. The result with request code 400
        // then reaches a new instance, which must still know that plan 2 was being edited.
        controller.recreate() // e.g. a rotation while the icon screen is open
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult",
            Int::class.java, Int::class.java, Intent::class.java).apply { isAccessible = true }
        onResult.invoke(controller.get(), 400, Activity.RESULT_OK, Intent().putExtra("key_selected_icon", "ic_workout_icon_custom_3"))
        idleUntil { plan(2).iconResName == "ic_workout_icon_custom_3" }
        assertEquals("ic_workout_icon_custom_3", plan(2).iconResName)
        // Closing the controller tears the activity down, so it does not run into later tests.
        controller.close()
    }

    @Test
    fun creatingAnEightDayPlanSavesItAndOpensSelection() {
        // The entitlement is switched on so saving is allowed. The finally block resets it,
        // because the entitlement persists between tests.
        Purchases.setEntitlementForTests("premium", true)
        try {
            val controller = Robolectric.buildActivity(ActivityTrainingPlanCreation::class.java).setup()
            val activity = controller.get()
            val save = activity.findViewById<android.view.View>(R.id.submitButton)
            save.performClick() // no workouts yet
            assertEquals(app.getString(R.string.missingWorkout), ShadowToast.getTextOfLatestToast())

            // Any workout except id 1 is used for every day.
            val workout = io { App.repository.loadWorkouts() }.first { it.id != 1 }
            val onResult = Activity::class.java.getDeclaredMethod("onActivityResult",
                Int::class.java, Int::class.java, Intent::class.java).apply { isAccessible = true }
            for (i in 0 until 8) { // the result of picking day i's workout
                val data = Intent().putExtra("trainingPlanWorkoutDayParcel", TrainingPlanWorkoutDay(workout, i))
                // Request code 11 carries one day's picked workout, so eight results fill days 0
                // to 7.
                onResult.invoke(activity, 11, Activity.RESULT_OK, data)
            }
            // The name is cleared first, so the second save fails only on the missing name.
            activity.findViewById<TextView>(R.id.searchInput).text = ""
            save.performClick() // no name
            assertEquals(app.getString(R.string.emptyPlanName), ShadowToast.getTextOfLatestToast())

            activity.findViewById<TextView>(R.id.searchInput).text = "Mine"
            save.performClick()
            assertTrue(activity.isFinishing)
            assertEquals(ActivityTrainingPlanSelection::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)
            idleUntil { io { App.repository.loadTrainingPlans() }.any { it.name == "Mine" } }
            val saved = io { App.repository.loadTrainingPlans() }.first { it.name == "Mine" }
            // The saved plan lists the chosen workout's id once per day, eight times.
            assertEquals(ArrayList(List(8) { workout.id }), saved.dayWorkoutIds)
        } finally {
            Purchases.setEntitlementForTests("premium", false)
        }
    }

    @Test
    fun nonPremiumUsersCannotSaveAPlan() {
        val activity = Robolectric.buildActivity(ActivityTrainingPlanCreation::class.java).setup().get()
        assertTrue(!activity.findViewById<android.view.View>(R.id.submitButton).isEnabled)
    }

    private fun openPlanDay(): ActivityPreWorkoutPlanDay {
        val p = plan(1)
        // Builds the same payload the plans tab sends: plan 1's first workout as day 1 in CURRENT
        // state, with action 100.
        val day = PlanDayModel(p.dayWorkoutIds[0], 1, p.iconResName, p.planId, PlanDayModel.DayState.CURRENT)
        val intent = Intent(app, ActivityPreWorkoutPlanDay::class.java)
            .putExtra("keyExtraActivityAction", 100).putExtra("keyExtraTrainingPlanDay", day)
        return Robolectric.buildActivity(ActivityPreWorkoutPlanDay::class.java, intent).setup().get()
    }

    @Test
    fun planDayPreviewStartsTheTimerWithThePlanId() {
        val activity = openPlanDay()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[com.valvovel.losebellyfat.activities.PlanViewModel::class.java]
        // Waiting for the workout to load first means the button has something to start.
        viewModel.workout.await()
        activity.findViewById<android.view.View>(R.id.actionButton).performClick()
        val service = shadowOf(app).nextStartedService
        assertEquals(ServiceTimer::class.java.name, service.component!!.className)
        // The timer service receives the plan id, and ActivityTimer is started from the
        // application context, so both are read from the application's shadow.
        assertEquals(1, service.getIntExtra("keyExtraPlanId", 0))
        assertEquals(ActivityTimer::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restTimeSheetAddsWithPlusAndSubtractsWithMinus() {
        val activity = openPlanDay()
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[com.valvovel.losebellyfat.activities.PlanViewModel::class.java]
        // The rest time is captured before the sheet changes it. The sheet writes through the
        // repository, so each check awaits the LiveData until the new value shows up.
        val rest = viewModel.workout.await()!!.restSec
        val sheet = WorkoutPlanDaySheet.newInstance(viewModel.workout.value!!.id)
        sheet.show(activity.supportFragmentManager, "sheet")
        looper.idle()
        sheet.requireView().findViewById<android.view.View>(R.id.buttonIncrement).performClick()
        viewModel.workout.await { it?.restSec == rest + 5 }
        assertEquals(rest + 5, viewModel.workout.value!!.restSec)
        sheet.requireView().findViewById<android.view.View>(R.id.buttonDecrement).performClick()
        viewModel.workout.await { it?.restSec == rest }
        assertEquals(rest, viewModel.workout.value!!.restSec)
    }

    @Test
    fun swapReturnsOldAndNewWithPositionAndDurationKept() {
        // The old exercise carries position 4 and duration 45, which the replacement must keep.
        val old = Exercise.create(io { App.repository.loadExerciseInfos() }.first(), position = 4, duration = 45)
        val intent = Intent(app, ActivityExerciseSwap::class.java).putExtra("extraExerciseParcel", old)
        val activity = Robolectric.buildActivity(ActivityExerciseSwap::class.java, intent).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        val adapter = list.adapter as app.progress.ExerciseAdapter
        // The list is never laid out, so row 1 is created and bound by hand before its click picks
        // that exercise.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()
        // The result list holds the old exercise first and the new one second.
        val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<Exercise>("extraExerciseParcelList")!!
        assertEquals(old, result[0])
        assertEquals(4, result[1].position)
        assertEquals(45, result[1].duration)
        assertTrue(result[1].info.isUnlocked)
    }
}
