package app.level

import com.valvovel.losebellyfat.R

/**
 * A Fitness level for a user
 */
enum class FitnessLevel(val code: Int) {
    /**
     * Code: 1
     */
    BEGINNER(1),

    /**
     * Code: 2
     */
    INTERMEDIATE(2),

    /**
     * Code: 3
     */
    ADVANCED(3),

    /**
     * Code: 4
     */
    PERSONAL(4);

    companion object {
        /**
         * Throws NoSuchElementException for any code outside 1 to 4.
         */
        fun fromCode(code: Int): FitnessLevel = values().first { it.code == code }
        /**
         * The when is exhaustive, so a new level will not compile until it maps to a goal
         * resource.
         */
        fun goalFor(
            fitnessLevel: FitnessLevel
        ): Int {
            // Select the goal resource for the given fitness level
            val goalRes = when (fitnessLevel) {
                BEGINNER -> R.string.beginnerGoal
                INTERMEDIATE -> R.string.intermediateGoal
                ADVANCED -> R.string.advancedGoal
                PERSONAL -> R.string.personalGoal
            }
            return goalRes
        }
    }
}
