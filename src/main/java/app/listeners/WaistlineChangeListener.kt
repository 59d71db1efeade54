/*
 * Callback that receives a saved waistline with an integer action code.
 */
package app.listeners

import app.model.Waistline

/** Told when the waistline dialog saves a value. */
interface WaistlineChangeListener {
    fun onWaistlineSaved(action: Int, waistline: Waistline)
}
