/*
 * Holds a training plan's fields and turns a plan into the text shown to the user. For plans that
 * aren't personal, name is not display text: it is looked up as a string resource name through
 * ResourceLookup.
 */
package app.model

import android.content.Context
import app.level.FitnessLevel
import app.util.ResourceLookup

data class TrainingPlan(
    val planId: Int,
    val name: String,
    val description: String,
    val iconResName: String,
    val fitnessLevel: Int,
    val daysCompleted: Int,
    val dayWorkoutIds: ArrayList<Int>,
) {
    companion object TrainingPlanCompanion {
        // Retrieve the plan name. Personal plans are set by the user and use their own name.

        fun displayName(context: Context, plan: TrainingPlan?): String = if (plan == null) {
            ""
        } else if (plan.fitnessLevel == FitnessLevel.PERSONAL.code) {
            plan.name
        } else {
            // A null plan gives an empty string; any other non-personal plan needs its name to
            // match a string resource.
            context.getString(ResourceLookup.getStringId(context, plan.name))
        }
    }

    override fun toString(): String =
        "TrainingPlan(id=$planId, name=$name, description=$description, iconResName=$iconResName, " +
            "fitnessLevel=$fitnessLevel, daysCompleted=$daysCompleted, dayWorkoutIds=$dayWorkoutIds)"
}
