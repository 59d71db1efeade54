/*
 * Receives item moves and dismissals by adapter position, plus a saveOrder call.
 */
package app.touch

/** An adapter whose items can be moved by drag. */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    fun saveOrder()
}
