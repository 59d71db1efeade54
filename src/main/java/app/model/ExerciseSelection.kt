package app.model

import com.valvovel.losebellyfat.data.Exercise

/**
 * isSelected is mutable and counted in equals/hashCode, so toggling it changes the hash while it
 * sits in a hash set.
 */
data class ExerciseSelection(
    val exercise: Exercise,
    var isSelected: Boolean,
) {
    override fun toString(): String = "ExerciseSelection(exercise=$exercise, isSelected=$isSelected)"
}
