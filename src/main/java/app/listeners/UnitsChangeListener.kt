/*
 * Callback with no arguments, called when the display units change.
 */
package app.listeners

/** Told when a dialog switches the units shown. */
interface UnitsChangeListener {
    fun onUnitsChanged()
}
