/*
 * Callback that receives the RecyclerView view holder whose drag should start.
 */
package app.touch

import androidx.recyclerview.widget.RecyclerView

interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
