package app.level

/**
 * A Fitness level for a user
 */
enum class FitnessLevelCode(val code: Int) {
    /**
     * Code: 1
     */
    BEGINNER(FitnessLevel.BEGINNER.code),

    /**
     * Code: 2
     */
    INTERMEDIATE(FitnessLevel.INTERMEDIATE.code),

    /**
     * Code: 3
     */
    ADVANCED(FitnessLevel.ADVANCED.code),

    /**
     * Code: 4
     */
    PERSONAL(FitnessLevel.PERSONAL.code);

    /**
     * Codes are copied from FitnessLevel, so both enums always share one numbering.
     */
    companion object
}
