/*
 * The four phases a workout timer can be in.
 */
package app.level

/** Phase of the workout timer (ServiceTimer sets it, ActivityTimer shows it). */
enum class TimerState {
    PREPARATION,
    WORK,
    REST,
    FINISHED
}
