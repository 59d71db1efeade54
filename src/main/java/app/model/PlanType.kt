/*
 * Fixed integer ids for the three built-in plans. code always returns the same value as id.
 */
package app.model

/**
 * The built-in training plans; id is TrainingPlan.planId and the plan days' Workout.parentPlanId.
 */
enum class PlanType(val id: Int) {
    BEGINNER_PLAN(1),
    INTERMEDIATE_PLAN(2),
    ADVANCED_PLAN(3);

    val code: Int get() = id
}
