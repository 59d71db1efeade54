/*
 * Tells DiffUtil how an old and a new list of weight records differ, so a RecyclerView can update
 * only the rows that changed.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.Weight

class WeightDiffCallback(
    private val oldWeights: List<Weight>,
    private val newWeights: List<Weight>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldWeights.size
    }

    override fun getNewListSize(): Int {
        return newWeights.size
    }

    /**
     * Rows count as the same record when their ids match, even if other fields changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldWeights[oldItemPosition].id == newWeights[newItemPosition].id
    }

    /**
     * Relies on Weight's equals; a false result with matching ids makes DiffUtil treat the row as
     * changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldWeights[oldItemPosition] == newWeights[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
