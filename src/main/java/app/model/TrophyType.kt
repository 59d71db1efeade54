/*
 * Lists every trophy with a fixed number, 1 to 30 in declaration order: six single trophies
 * followed by eight families of bronze, silver and gold tiers.
 */
package app.model

enum class TrophyType(val number: Int) {
    DAY_ONE(1),

    SCOUT(2),

    INSTRUCTOR(3),

    PHILANTHROPIST(4),

    DEDICATION(5),

    VICTORY(6),

    SELF_DISCIPLINE_BRONZE(7),

    SELF_DISCIPLINE_SILVER(8),

    SELF_DISCIPLINE_GOLD(9),

    POWER_OF_WILL_BRONZE(10),

    POWER_OF_WILL_SILVER(11),

    POWER_OF_WILL_GOLD(12),

    TIME_TO_IMPROVE_BRONZE(13),

    TIME_TO_IMPROVE_SILVER(14),

    TIME_TO_IMPROVE_GOLD(15),

    STEP_BY_STEP_BRONZE(16),

    STEP_BY_STEP_SILVER(17),

    STEP_BY_STEP_GOLD(18),

    HEROIC_WORKOUT_BRONZE(19),

    HEROIC_WORKOUT_SILVER(20),

    HEROIC_WORKOUT_GOLD(21),

    MOVING_FORWARD_BRONZE(22),

    MOVING_FORWARD_SILVER(23),

    MOVING_FORWARD_GOLD(24),

    OVER_AND_OVER_BRONZE(25),

    OVER_AND_OVER_SILVER(26),

    OVER_AND_OVER_GOLD(27),

    NON_STOP_BRONZE(28),

    NON_STOP_SILVER(29),

    NON_STOP_GOLD(30);

    companion object {
        /**
         * Scans all constants for a matching number and throws NoSuchElementException for any
         * number outside 1 to 30, such as 0, so the argument should be an id from a Trophy built
         * by createAllTrophies.
         */
        fun findByNumber(number: Int): TrophyType {
            for (trophyType in values()) {
                if (trophyType.number == number) {
                    return trophyType
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
