/*
 * Lets DiffUtil diff two waistline lists. Entries are paired by id, and a paired row is rebound
 * only when the two Waistline objects are not equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.Waistline

class WaistlineDiffCallback(
    private val oldWaistlines: List<Waistline>,
    private val newWaistlines: List<Waistline>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldWaistlines.size
    }

    override fun getNewListSize(): Int {
        return newWaistlines.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldWaistlines[oldItemPosition].id == newWaistlines[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldWaistlines[oldItemPosition] == newWaistlines[newItemPosition]
    }

    /**
     * Returning the default payload means a changed waistline row is rebound with no partial
     * update.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
