package app.listeners

import app.model.Waistline

/** Told when the waistline dialog saves a value. */
interface RefreshListener {
    fun onWaistlineSaved(code: Int, waistline: Waistline)
}
