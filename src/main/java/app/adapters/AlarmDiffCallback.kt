/*
 * Tells DiffUtil how an old and a new alarm list differ. Rows are matched by alarmId, and a
 * matched row is rebound when its two Alarm objects are not equal.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.Alarm

class AlarmDiffCallback(
    private val oldAlarms: List<Alarm>,
    private val newAlarms: List<Alarm>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldAlarms.size
    }

    override fun getNewListSize(): Int {
        return newAlarms.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldAlarms[oldItemPosition].alarmId == newAlarms[newItemPosition].alarmId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldAlarms[oldItemPosition] == newAlarms[newItemPosition]
    }

    /**
     * Delegates to the default, which supplies no payload, so a changed row is rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
