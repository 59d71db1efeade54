/*
 * Runs the repository against a real Room database that is rebuilt for every test. Setup resets
 * the database singleton, deletes the file and re-runs app setup and seeding, then waits until all
 * 30 trophies exist. The tests cover the seeded content, add, change and delete for each record
 * kind, training-plan progress, trophy flags and the history statistics. Blocking calls go through
 * io, and LiveData is read through await, which pumps the paused Robolectric main looper.
 */
package com.valvovel.losebellyfat.data

import android.os.Looper
import androidx.lifecycle.LiveData
import app.base.shared.setup.AppSetup
import app.level.FitnessLevel
import app.model.Alarm
import app.model.ExerciseType
import app.model.HistoryRecord
import app.model.PlanDay
import app.model.PlanType
import app.model.TrainingPlan
import app.model.TrophyType
import app.model.Waistline
import app.model.Weight
import app.model.Workout
import app.repository.AppRepository
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data layer through the program's own AppDatabase (file valvovel_db) and App.repository. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var repo: AppRepository

    /**
     * Runs one suspend repository call to completion on the IO dispatcher and hands back its
     * result, so each test body can stay sequential.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Observes until the predicate accepts the latest value or 5 seconds pass, idling the main
     * looper so that LiveData deliveries actually run. It returns whatever value arrived last,
     * which may be null or a value that fails the predicate, and removes the observer either way.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean = { it != null }): T? {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        while (!until(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        removeObserver(observer)
        return value
    }

    @Before
    fun openFreshDatabase() {
        // The database singleton outlives one test's app: start each test from a new file.
        val app = RuntimeEnvironment.getApplication()
        // The private static instance field is cleared by reflection so that getDatabase builds a
        // new database on the deleted file instead of returning the closed one.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        app.deleteDatabase("valvovel_db")
        // Setup must come before reading App.repository, which is taken from it.
        AppSetup.init(app)
        repo = App.repository
        AppDatabase.getDatabase(app).initialize()
        val deadline = System.currentTimeMillis() + 20000
        // Seeding may finish after initialize returns, so this polls for the full 30 trophies for
        // up to 20 seconds before any test reads.
        while (io { repo.getTrophyList() }.size < 30 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun firstCreationSeedsPlansWorkoutsExercisesTrophies() {
        assertEquals(30, io { repo.getTrophyList() }.size)
        assertEquals(73, io { repo.loadExerciseInfos() }.size)
        val plans = io { repo.loadTrainingPlans() }
        assertEquals(listOf(1, 2, 3), plans.map { it.planId })
        // The display name is worked out separately and does not simply repeat the stored
        // description.
        assertNotEquals(TrainingPlan.displayName(RuntimeEnvironment.getApplication(), plans[0]), plans[0].description)
        assertEquals(30, plans[1].dayWorkoutIds.size)
        val workouts = io { repo.loadWorkouts() }
        // The seeded workouts total 80 rows.
        assertEquals(1 + 12 + 25 + 25 + 17, workouts.size)
        val day23 = workouts.first { it.id == PlanDay.INTERMEDIATE_DAY23.id }
        assertEquals(PlanType.INTERMEDIATE_PLAN.id, day23.parentPlanId)
        // Positions run 1 to 7 with no gaps, and the fifth exercise, at list index 4, is the right
        // side plank. The same layout is checked again for the advanced day 23.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), day23.exercises.map { it.position })
        assertEquals(ExerciseType.E41_SIDE_PLANK_RIGHT.exerciseIndex, day23.exercises[4].info.id)
        val advanced23 = workouts.first { it.id == PlanDay.ADVANCED_DAY23.id }
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), advanced23.exercises.map { it.position })
        assertEquals(ExerciseType.E41_SIDE_PLANK_RIGHT.exerciseIndex, advanced23.exercises[4].info.id)
        val advanced30 = workouts.first { it.id == PlanDay.ADVANCED_DAY30.id }
        // Every exercise of this day is numbered consecutively from 1.
        assertEquals((1..advanced30.exercises.size).toList(), advanced30.exercises.map { it.position })
        // The recovery day (id 1) is there, but not as a personal workout.
        assertTrue(workouts.any { it.id == 1 })
        assertTrue(io { repo.getPersonalWorkouts() }.isEmpty())
        // The icons arrive as LiveData, so this waits for a non-empty list rather than the first
        // value.
        assertEquals(12, repo.workoutIcons.await { it != null && it.isNotEmpty() }!!.size)
    }

    @Test
    fun weightsAddChangeDelete() {
        io { repo.saveWeight(Weight(weight = 80f, date = 1000L)) }
        // single() fails on zero or several rows, so exactly one weight was stored.
        val saved = io { repo.getWeightList() }.single()
        io { repo.updateWeight(saved.copy(weight = 78f)) } // an update, by its DAO action
        assertEquals(78f, io { repo.getLatestWeight() }!!.weight)
        io { repo.deleteWeight(saved) }
        assertTrue(io { repo.getWeightList() }.isEmpty())
    }

    @Test
    fun waistlinesAddChangeDelete() {
        io { repo.saveWaistline(Waistline(waistline = 90f, date = 1000L)) }
        val saved = io { repo.getWaistlines() }.single()
        io { repo.updateWaistline(saved.copy(goal = 85f)) } // an update
        assertEquals(85f, io { repo.getWaistlines() }.single().goal)
        io { repo.deleteWaistline(saved) }
        assertTrue(io { repo.getWaistlines() }.isEmpty())
    }

    @Test
    fun alarmsAddChangeDelete() {
        val context = RuntimeEnvironment.getApplication()
        val alarm = Alarm(hours = 7, minutes = 30)
        io { repo.scheduleAlarm(context, alarm) }
        // The test relies on scheduleAlarm writing the new row id back into this same Alarm
        // object.
        assertTrue(alarm.alarmId > 0)
        io { repo.updateAlarm(context, alarm.copy(enabled = false)) }
        // Comparing against a copy works because Alarm compares by value, so every stored field
        // must match.
        assertEquals(listOf(alarm.copy(enabled = false)), io { repo.getAlarms() })
        assertEquals(7, repo.getAlarm(alarm.alarmId).await()!!.hours)
        io { repo.deleteAlarm(context, alarm) } // cancels and deletes
        assertTrue(io { repo.getAlarms() }.isEmpty())
    }

    @Test
    fun historyRecordReturnsItsRowId() {
        // A recordId of 0 leaves the database to assign the row id, and the positive result shows
        // that it did.
        val id = io { repo.saveHistoryRecord(HistoryRecord(0, 1000L, 2000L, 1, "w", 30, 6, 2)) }
        assertTrue(id > 0)
        // The returned id and the stored recordId must be the same row.
        assertEquals(id.toInt(), io { repo.getHistoryRecordList() }.single().recordId)
    }

    @Test
    fun trainingPlanDayCompletedIncrementAndReset() {
        val planId = PlanType.BEGINNER_PLAN.id
        io { repo.incrementDaysCompleted(planId) } // increments daysCompleted, by its DAO action
        io { repo.incrementDaysCompleted(planId) }
        assertEquals(2, io { repo.loadTrainingPlans() }.first { it.planId == planId }.daysCompleted)
        io { repo.deactivateTrainingPlan(planId) } // sets daysCompleted to 0
        // Waits for the value with daysCompleted 0, not just the first non-null one, so a value
        // delivered before the reset cannot fail the check.
        assertEquals(0, repo.getTrainingPlan(planId).await { it?.daysCompleted == 0 }!!.daysCompleted)
    }

    @Test
    fun personalWorkoutsAddChangeDelete() {
        // A single 30-second exercise is enough to prove that the exercise list survives storage.
        val exercises = arrayListOf(Exercise.create(ExerciseInfo.createFromId(ExerciseType.E2_CRUNCHES), 1, 30))
        io { repo.insertWorkout(Workout(name = "Mine", fitnessLevel = FitnessLevel.PERSONAL.code, exercises = exercises)) }
        val mine = io { repo.getPersonalWorkouts() }.single()
        assertEquals(30, mine.exercises.single().duration)
        io { repo.updateWorkout(mine.copy(laps = 3)) } // an update
        assertEquals(3, io { repo.getPersonalWorkouts() }.single().laps)
        io { repo.removeWorkout(mine) }
        assertTrue(io { repo.getPersonalWorkouts() }.isEmpty())
    }

    @Test
    fun exerciseBpmAndTrophyFlags() {
        val info = io { repo.loadExerciseInfos() }.first()
        io { repo.saveExerciseInfo(info.copy(bpm = 123)) }
        assertEquals(123, io { repo.loadExerciseInfos() }.first().bpm)
        io { repo.markTrophyAchieved(TrophyType.DAY_ONE) } // marks achieved
        io { repo.markTrophyDiscovered(TrophyType.SCOUT) } // marks discovered
        val trophies = io { repo.getTrophyList() }
        // Achieved and discovered are separate flags: discovering SCOUT leaves it unachieved.
        assertTrue(trophies.first { it.id == TrophyType.DAY_ONE.number }.isAchieved)
        assertTrue(trophies.first { it.id == TrophyType.SCOUT.number }.isDiscovered)
        assertFalse(trophies.first { it.id == TrophyType.SCOUT.number }.isAchieved)
    }

    @Test
    fun streakAndMinutesOnEmptyAndNonEmptyHistory() {
        // Empty history yields 0 for both statistics rather than failing.
        assertEquals(0, HistoryRecord.longestStreak(emptyList()))
        assertEquals(0L, HistoryRecord.lastRecordMinutes(emptyList()))
        val day = 24L * 3600 * 1000
        // Noon keeps each 24-hour step on the next calendar day even across a one-hour clock
        // change.
        val start = java.util.Calendar.getInstance().apply { set(2024, 0, 10, 12, 0) }.timeInMillis
        val records = listOf(0L, 1L, 1L, 2L, 4L).map { HistoryRecord(0, start + it * day, start + it * day, 1, "w", 30, 6, 2) }
        // Offsets 0, 1, 1, 2 and 4 give the distinct days 0, 1 and 2 in a row, with the duplicate
        // day 1 counted once. Day 4 stands alone, so the longest streak is 3.
        assertEquals(3, HistoryRecord.longestStreak(records))
    }
}
