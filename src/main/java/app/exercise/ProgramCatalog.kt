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
        fitnessLevel = FitnessLevel.BEGINNER.code,
        parentPlanId = 99999,
        listOfExercises = arrayListOf<Exercise>()
    )

    private fun Workout(id: Int, name: String, fitnessLevel: Int, parentPlanId: Int, listOfExercises: ArrayList<Exercise>) =
        app.model.Workout(id = id, name = name, fitnessLevel = fitnessLevel, parentPlanId = parentPlanId, exercises = listOfExercises)

    fun getAllPrograms(): List<Workout> {
        val beginner = BeginnerPlan.createBeginnerDays()
        val intermediate = IntermediatePlan.intermediateDays()
        val advanced = AdvancedPlan.buildAdvancedDays()
        // The order is fixed: recovery day, then BeginnerPlan, IntermediatePlan and AdvancedPlan.
        // flatten keeps each source's own order inside that sequence.
        return listOf(listOf(recoveryDay), beginner, intermediate, advanced).flatten()
    }

    fun getTrainingPlans(): List<TrainingPlan> {
        val beginner = BeginnerPlan.createBeginnerPlan(context)
        val intermediate = IntermediatePlan.intermediatePlan(context)
        val advanced = AdvancedPlan.buildAdvancedPlan(context)
        // Uses the same source order as getAllPrograms, with exactly one plan per source.
        return listOf(beginner, intermediate, advanced)

    }
}
