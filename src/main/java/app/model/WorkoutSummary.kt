package app.model

/** The latest weight entry, under the name the post-workout summary reads it by. */
typealias WorkoutSummary = Weight
