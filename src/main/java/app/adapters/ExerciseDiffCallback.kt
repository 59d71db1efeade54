/*
 * Compares two exercise lists for DiffUtil. An exercise keeps its row, even when it moves, as long
 * as info.id matches. That row is redrawn only when equals reports the old and new Exercise as
 * different.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvovel.losebellyfat.data.Exercise

class ExerciseDiffCallback(
    private val oldExercises: List<Exercise>,
    private val newExercises: List<Exercise>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldExercises.size
    }

    override fun getNewListSize(): Int {
        return newExercises.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldExercises[oldItemPosition].info.id == newExercises[newItemPosition].info.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldExercises[oldItemPosition] == newExercises[newItemPosition]
    }

    /**
     * No payload is supplied, so a changed exercise row is rebound as a whole.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
