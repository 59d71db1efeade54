/*
 * Drives DiffUtil for lists of ExerciseSelection and treats two entries as the same row when their
 * exercise values are equal. An entry whose other fields change is therefore updated in place
 * rather than removed and re-added. Contents are compared with equals on the whole selection.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.ExerciseSelection

class ExerciseSelectionDiffCallback(
    private val oldExerciseSelections: List<ExerciseSelection>,
    private val newExerciseSelections: List<ExerciseSelection>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldExerciseSelections.size
    }

    override fun getNewListSize(): Int {
        return newExerciseSelections.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldExerciseSelections[oldItemPosition].exercise == newExerciseSelections[newItemPosition].exercise
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldExerciseSelections[oldItemPosition] == newExerciseSelections[newItemPosition]
    }

    /**
     * Using the default payload means a changed selection row gets a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
