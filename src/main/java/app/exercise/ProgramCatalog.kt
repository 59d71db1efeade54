package app.exercise

import android.content.Context
import app.level.FitnessLevel
import app.model.TrainingPlan
import app.model.Workout
import com.valvovel.losebellyfat.data.Exercise

/**
 * Provides structured training plans built on top of existing workouts.
 */
class ProgramCatalog(
    private val context: Context
) {

    /**
     * Carries an empty exercise list, so it has no entries to play. getAllPrograms always puts it
     * ahead of every plan's workouts.
     */
    private val recoveryDay = Workout(
        id = 1,
        name = "RecoveryDay",
        difficult = FitnessLevel.BEGINNER.code,
        isFavorite = 99999,
        listOfExercises = arrayListOf<Exercise>()
    )

    // The recovery day's own vocabulary: difficult = fitness level, isFavorite = parent plan id.
    private fun Workout(id: Int, name: String, difficult: Int, isFavorite: Int, listOfExercises: ArrayList<Exercise>) =
        app.model.Workout(id = id, name = name, fitnessLevel = difficult, parentPlanId = isFavorite, exercises = listOfExercises)

    fun getAllPrograms(): List<Workout> {
        val workoutPlans2 = WorkoutPlans2.createBeginnerDays()
        val workoutPlans3 = WorkoutPlans3.intermediateDays()
        val workoutPlans = WorkoutPlans.buildAdvancedDays()
        // The order is fixed: recovery day, then WorkoutPlans2, WorkoutPlans3 and WorkoutPlans.
        // flatten keeps each source's own order inside that sequence.
        return listOf(listOf(recoveryDay), workoutPlans2, workoutPlans3, workoutPlans).flatten()
    }

    fun getTrainingPlans(): List<TrainingPlan> {
        val workoutPlans2 = WorkoutPlans2.createBeginnerPlan(context)
        val workoutPlans3 = WorkoutPlans3.intermediatePlan(context)
        val workoutPlans = WorkoutPlans.buildAdvancedPlan(context)
        // Uses the same source order as getAllPrograms, with exactly one plan per source.
        return listOf(workoutPlans2, workoutPlans3, workoutPlans)

    }
}
