/*
 * Carries three row actions from an exercise list to its host; the lock tap passes no exercise,
 * while the other two pass the row's exercise.
 */
package app.adapters

import com.valvovel.losebellyfat.data.ExerciseInfo

/** Row actions of [ExerciseListAdapter]: the row, its bpm menu item and the lock. */
interface ExerciseListener {
    fun onExerciseClick(exerciseInfo: ExerciseInfo)
    fun onBpmClick(exerciseInfo: ExerciseInfo)
    fun onPremiumClick()
}
