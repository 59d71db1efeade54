/*
 * Retention periods in milliseconds (DAYS_7 = 7 × 86,400,000); fromMillis throws on any other
 * value.
 */
package app.level

enum class DataRetention(val millis: Long) {
    DAYS_7(604800000L),
    DAYS_30(2592000000L),
    DAYS_90(7776000000L),
    DAYS_180(15552000000L),
    ALL(157680000000L);

    companion object {
        fun fromMillis(millis: Long): DataRetention = values().first { it.millis == millis }
    }
}
