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
        difficult = FitnessLevel.PERSONAL.code,
        isFavorite = 99999,
        listOfExercises = arrayListOf<Exercise>()
    )

    fun getAllPrograms(): List<Workout> {
        val workoutPlans2 = WorkoutPlans2.getWorkouts()
        val workoutPlans3 = WorkoutPlans3.factory.getWorkouts()
        val workoutPlans = WorkoutPlans.factory.getWorkouts()
        // The order is fixed: recovery day, then WorkoutPlans2, WorkoutPlans3 and WorkoutPlans.
        // flatten keeps each source's own order inside that sequence.
        return listOf(listOf(recoveryDay), workoutPlans2, workoutPlans3, workoutPlans).flatten()
    }

    fun getTrainingPlans(): List<TrainingPlan> {
        val workoutPlans2 = WorkoutPlans2.getTrainingPlan(context)
        val workoutPlans3 = WorkoutPlans3.factory.getTrainingPlan(context)
        val workoutPlans = WorkoutPlans.factory.getTrainingPlan(context)
        // Uses the same source order as getAllPrograms, with exactly one plan per source.
        return listOf(workoutPlans2, workoutPlans3, workoutPlans)

    }
}
