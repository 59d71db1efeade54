/*
 * Drives the workout-routine screens in Robolectric against a freshly seeded database: the
 * routines tab and its filter, the routine preview's laps and rest controls, the workout editor,
 * the exercises database and icon selection. freshDatabase rebuilds the database and waits until
 * the seeded plans and workouts can be read, because every test reads them. Asynchronous results
 * are awaited with idleUntil, which only polls, or with the LiveData await helper, and each wait
 * is followed by an explicit assertion. Private adapter listeners are read by reflection, and
 * activity results are passed between the editor and the exercise selection by hand.
 */
package com.valvovel.losebellyfat.routines

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.WorkManager
import app.adapters.ExerciseAdapter
import app.adapters.WorkoutRoutineAdapter
import app.base.shared.setup.AppSetup
import app.dialog2.ExerciseOverviewSheet
import app.dialog2.WorkoutRoutineSheet
import app.format.AppPreferences
import app.level.FitnessLevel
import app.model.Workout
import app.progress.WorkoutViewModel as EditorViewModel
import app.results.WorkoutRoutinesFragment
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.activities.ActivityExerciseSelection
import com.valvovel.losebellyfat.activities.ActivityExercisesDatabase
import com.valvovel.losebellyfat.activities.ActivityIconSelection
import com.valvovel.losebellyfat.activities.ActivityMain
import com.valvovel.losebellyfat.activities.ActivityPreWorkoutRoutine
import com.valvovel.losebellyfat.activities.ActivityWorkoutCreateEdit
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/** Workout routines: the routines tab, the routine preview, the workout editor, the exercises database, icon selection. */
@RunWith(RobolectricTestRunner::class)
class RoutinesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 10 ms between checks; it
     * never fails on its own, so callers assert afterwards.
     */
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < deadline) { looper.idle(); Thread.sleep(10) }
    }

    /**
     * observeForever makes the LiveData deliver values without a lifecycle owner. The last
     * delivered value is returned even if the condition timed out, and the observer is removed
     * either way.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean = { it != null }): T? {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        idleUntil { until(value) }
        removeObserver(observer)
        return value
    }

    private fun toastText() = ShadowToast.getTextOfLatestToast().toString()

    @Before
    fun freshDatabase() {
        // Closes and clears the static database singleton before its file is deleted, so the next
        // getDatabase call seeds a new database.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        AppSetup.init(app)
        AppDatabase.getDatabase(app).initialize()
        try {
            // initialize throws IllegalStateException once WorkManager is set up, which happens
            // after the first test in the process.
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        } catch (e: IllegalStateException) { /* already initialised in this process */ }
        // Blocks until the seeded plans and workouts are readable, because the tests pick their
        // data from them.
        idleUntil { io { App.repository.loadTrainingPlans() }.isNotEmpty() && io { App.repository.loadWorkouts() }.isNotEmpty() }
    }

    @Test
    fun routinesListIsFilteredAndAWorkoutOfAPlanIsNotDeleted() {
        // Set before ActivityMain is built, so the activity starts with onboarding marked
        // complete.
        AppPreferences.isOnBoardingCompleted = true
        io { App.repository.insertWorkout(Workout(name = "Mine", fitnessLevel = FitnessLevel.PERSONAL.code, exercises = arrayListOf())) }
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Page 1 of the main pager holds WorkoutRoutinesFragment; idling lets the fragment attach
        // and load its list.
        activity.findViewById<ViewPager>(R.id.viewpagerMain).currentItem = 1
        looper.idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WorkoutRoutinesFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.listView)
        // the library and the user's own; neither the recovery day (id 1) nor the plans' day workouts
        val all = io { App.repository.loadWorkouts() }.count { it.parentPlanId == 0 && it.id != 1 }
        assertTrue(all > 1)
        idleUntil { list.adapter!!.itemCount == all + 1 } // the "add" entry leads
        assertEquals(all + 1, list.adapter!!.itemCount)

        // Rebuilding the options menu first makes the fragment's menu exist before the filter item
        // is selected.
        activity.invalidateOptionsMenu(); looper.idle()
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.filter))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        listOf(R.id.filterBeginner, R.id.filterIntermediate, R.id.filterAdvanced)
            .forEach { dialog.findViewById<CheckBox>(it)!!.isChecked = false }
        dialog.findViewById<CheckBox>(R.id.filterPersonal)!!.isChecked = true
        // Here the negative button is the one that applies the checked filter, as the stored
        // preference and the narrowed list show.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Two items are the leading add entry plus the single personal workout "Mine".
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(AppPreferences.getWorkoutFilter().contentEquals(intArrayOf(FitnessLevel.PERSONAL.code)))

        // a workout some plan uses is refused
        val used = io { App.repository.loadTrainingPlans() }.first().dayWorkoutIds.first()
        val workout = io { App.repository.loadWorkouts() }.first { it.id == used }
        // The adapter's private delete listener is called directly, as its row would call it.
        val delete = WorkoutRoutineAdapter::class.java.getDeclaredField("itemDeleteListener").apply { isAccessible = true }
            .get(list.adapter) as (Workout) -> Unit
        delete(workout)
        idleUntil { ShadowToast.getLatestToast() != null }
        // A toast refuses the deletion, and the workout is still present afterwards.
        assertEquals(app.getString(R.string.message_workout_exists), toastText())
        assertTrue(io { App.repository.loadWorkouts() }.any { it.id == used })

        // the user's own workout is removed, and undo brings it back
        delete(io { App.repository.getPersonalWorkouts() }.single())
        idleUntil { io { App.repository.getPersonalWorkouts() }.isEmpty() }
        idleUntil { activity.findViewById<View>(R.id.snackbar_action) != null }
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        idleUntil { io { App.repository.getPersonalWorkouts() }.isNotEmpty() }
        assertEquals("Mine", io { App.repository.getPersonalWorkouts() }.single().name)
    }

    @Test
    fun previewKeepsLapsAtLeastOneAndRestAtLeastFive() {
        // The workout is stored with 2 laps and 10 s rest, and the same copy is passed as the
        // parcel extra, so the screen and the database agree.
        val workout = io { App.repository.loadWorkouts() }.first().copy(laps = 2, restSec = 10)
        io { App.repository.updateWorkout(workout) }
        val activity = Robolectric.buildActivity(ActivityPreWorkoutRoutine::class.java,
            Intent(app, ActivityPreWorkoutRoutine::class.java).putExtra("extraWorkoutParcel", workout)).setup().get()
        // The preview's WorkoutViewModel, a different class from the editor's one imported as
        // EditorViewModel.
        val live = androidx.lifecycle.ViewModelProvider(activity)[com.valvovel.losebellyfat.activities.WorkoutViewModel::class.java].workout
        live.await()
        // The share button opens WorkoutRoutineSheet, whose buttons change the workout.
        activity.findViewById<View>(R.id.button_share).performClick()
        looper.idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<WorkoutRoutineSheet>().first().requireView()
        // Two small decrements take laps from 2 to 1 and then hit the floor of 1; two large
        // decrements take rest from 10 to 5 and then hit the floor of 5. The idling after each
        // click lets any late update land, so going below a floor would show in the final asserts.
        for (button in listOf(R.id.buttonDecrementSmall, R.id.buttonDecrementSmall, R.id.buttonDecrementLarge, R.id.buttonDecrementLarge)) {
            sheet.findViewById<View>(button).performClick()
            live.await { it?.laps == 1 && (button == R.id.buttonDecrementSmall || it.restSec == 5) }
            repeat(20) { looper.idle(); Thread.sleep(10) }
        }
        assertEquals(1, live.value!!.laps)
        assertEquals(5, live.value!!.restSec)
        sheet.findViewById<View>(R.id.buttonIncrementSmall).performClick()
        // From the floors, one small increment gives 2 laps and one large increment gives 10 s
        // rest, so a large step is 5 seconds.
        live.await { it?.laps == 2 }
        sheet.findViewById<View>(R.id.buttonIncrementLarge).performClick()
        live.await { it?.restSec == 10 }
        assertEquals("2", sheet.findViewById<TextView>(R.id.textLaps).text.toString())
        assertEquals(10, live.value!!.restSec)
    }

    @Test
    fun creatingAWorkoutWithTwoReorderedExercisesSavesItOnlyWithAName() {
        val editor = Robolectric.buildActivity(ActivityWorkoutCreateEdit::class.java,
            Intent(app, ActivityWorkoutCreateEdit::class.java).putExtra("extraWorkoutId", 0)).setup().get()
        editor.findViewById<View>(R.id.actionButton).performClick()
        // Robolectric records the started activity instead of launching it, so the selection
        // screen is built separately below and its result is handed back with receiveResult.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ActivityExerciseSelection::class.java.name, request.intent.component!!.className)

        val selection = Robolectric.buildActivity(ActivityExerciseSelection::class.java).setup().get()
        val rows = selection.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (rows.adapter?.itemCount ?: 0) > 1 }
        for (i in 0..1) { // tap rows 1 and 2
            // Rows are bound by hand and clicked, because the list is not laid out; the first two
            // exercises are selected in order.
            val row = rows.adapter!!.createViewHolder(rows, rows.adapter!!.getItemViewType(i))
            @Suppress("UNCHECKED_CAST") (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, i)
            row.itemView.performClick(); looper.idle()
        }
        selection.findViewById<View>(R.id.button).performClick()
        val result = shadowOf(selection).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(selection).resultCode)
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result)
        looper.idle()

        val list = editor.findViewById<RecyclerView>(R.id.collapsingRecyclerView)
        val adapter = list.adapter as ExerciseAdapter
        assertEquals(2, adapter.itemCount)
        val workout = androidx.lifecycle.ViewModelProvider(editor)[EditorViewModel::class.java].workoutLiveData
        val duration = workout.value!!.exercises[0].duration
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        row.itemView.findViewById<View>(R.id.exercise_up).performClick()
        // The up button adds 5 to the first exercise's duration, and the down button takes it back
        // off.
        assertEquals(duration + 5, workout.value!!.exercises[0].duration)
        // Rebinding gives the holder the updated exercise, so the down click works from the
        // changed duration.
        adapter.bindViewHolder(row, 0) // as the list does for the changed row
        row.itemView.findViewById<View>(R.id.exercise_down).performClick()
        assertEquals(duration, workout.value!!.exercises[0].duration)
        val picked = result.getParcelableArrayListExtra<Exercise>("key_selected_exercises")!!
        // Swapping rows 0 and 1 and saving the order is expected to store the second pick first,
        // with positions renumbered from 1.
        adapter.onItemMove(0, 1); adapter.saveOrder() // a drag of the first row below the second
        looper.idle()

        val name = editor.findViewById<TextView>(R.id.inputText)
        name.text = ""
        // Saving with an empty name leaves the editor open and shows the required-name error.
        editor.findViewById<View>(R.id.materialButton).performClick()
        assertFalse(editor.isFinishing)
        assertEquals(app.getString(R.string.workout_name_required),
            editor.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout).error.toString())

        name.text = "Leg day"
        editor.findViewById<View>(R.id.materialButton).performClick()
        assertTrue(editor.isFinishing)
        idleUntil { io { App.repository.getPersonalWorkouts() }.any { it.name == "Leg day" } }
        val saved = io { App.repository.getPersonalWorkouts() }.first { it.name == "Leg day" }
        assertEquals(listOf(picked[1].info.id, picked[0].info.id), saved.exercises.map { it.info.id })
        // Positions are 1-based: the two saved exercises get 1 and 2.
        assertEquals(listOf(1, 2), saved.exercises.map { it.position })
    }

    @Test
    fun theEditorFollowsOnlyTheLastWorkoutIdItWasGiven() {
        io {
            App.repository.insertWorkout(Workout(name = "A", fitnessLevel = FitnessLevel.PERSONAL.code, exercises = arrayListOf()))
            App.repository.insertWorkout(Workout(name = "B", fitnessLevel = FitnessLevel.PERSONAL.code, exercises = arrayListOf()))
        }
        val (a, b) = io { App.repository.getPersonalWorkouts() }.sortedBy { it.name }
        // A fresh EditorViewModel; observeForever keeps workoutLiveData active, so it loads the
        // workout for each id.
        val viewModel = EditorViewModel()
        val observer = androidx.lifecycle.Observer<Workout> { }
        viewModel.workoutLiveData.observeForever(observer)
        viewModel.setWorkoutId(a.id)
        idleUntil { viewModel.workoutLiveData.value?.id == a.id }
        viewModel.setWorkoutId(b.id)
        idleUntil { viewModel.workoutLiveData.value?.id == b.id }
        io { App.repository.updateWorkout(a.copy(name = "A2")) } // the earlier workout changes
        // Waits until the change to A is visible through the repository, then idles, so a source
        // still following A would already have overwritten B.
        App.repository.getWorkout(a.id).await { it?.name == "A2" }
        repeat(20) { looper.idle(); Thread.sleep(10) }
        assertEquals("B", viewModel.getWorkoutName())
        viewModel.workoutLiveData.removeObserver(observer)
    }

    @Test
    fun databaseSearchNarrowsTheListAndABpmIsSaved() {
        val activity = Robolectric.buildActivity(ActivityExercisesDatabase::class.java).setup().get()
        // The activity opens a first-visit hint dialog, which is dismissed before the list is
        // used.
        ShadowDialog.getLatestDialog().dismiss() // first-visit hint
        val list = activity.findViewById<RecyclerView>(R.id.supportRecyclerView)
        val infos = io { App.repository.loadExerciseInfos() }
        idleUntil { list.adapter?.itemCount == infos.size }
        val first = infos.first()
        // nameRes holds a string resource name, looked up by identifier to get the exercise's
        // displayed name.
        val name = app.getString(app.resources.getIdentifier(first.nameRes, "string", app.packageName))
        activity.onQueryTextChange(name)
        idleUntil { list.adapter!!.itemCount < infos.size }
        // Searching for one exercise's full name must leave at least that one and fewer than all.
        assertTrue(list.adapter!!.itemCount in 1 until infos.size)

        activity.onBpmClick(first)
        val dialog = ShadowDialog.getLatestDialog()
        val ruler = dialog.findViewById<View>(R.id.bpmRuler)
        val t = SystemClock.uptimeMillis()
        // Dragging the ruler from x = 200 to x = 100 changes the shown bpm, which is then saved
        // and read back from the repository.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100f, 10f, 0))
        val bpm = dialog.findViewById<TextView>(R.id.bpmValue).text.toString().toInt()
        assertTrue(bpm != first.bpm)
        dialog.findViewById<View>(R.id.bpmSave).performClick()
        idleUntil { io { App.repository.loadExerciseInfos() }.first { it.id == first.id }.bpm == bpm }
        assertEquals(bpm, io { App.repository.loadExerciseInfos() }.first { it.id == first.id }.bpm)
    }

    @Test
    fun everyExerciseOpensItsOverviewWithADescription() {
        val activity = Robolectric.buildActivity(ActivityExercisesDatabase::class.java).setup().get()
        ShadowDialog.getLatestDialog().dismiss() // first-visit hint
        for (info in io { App.repository.loadExerciseInfos() }) {
            activity.onExerciseClick(info)
            looper.idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ExerciseOverviewSheet>().single()
            // The resource name is the assertion message, so a failure names the exercise without
            // a description; each sheet is dismissed and the looper idled, so single() finds only
            // the current one.
            assertTrue(info.descriptionRes, sheet.requireView().findViewById<TextView>(R.id.descriptionText).text.isNotEmpty())
            sheet.dismiss()
            looper.idle()
        }
    }

    @Test
    fun aPremiumIconIsRefusedWithoutPremium() {
        val activity = Robolectric.buildActivity(ActivityIconSelection::class.java).setup().get()
        // The first icon that is not unlocked; selecting it must show the premium-only toast and
        // leave the activity open.
        val locked = App.repository.workoutIcons.await()!!.first { !it.isUnlocked }
        activity.onIconSelected(locked)
        assertEquals(app.getString(R.string.premiumOnlyIcon), toastText())
        assertFalse(activity.isFinishing)
    }
}
