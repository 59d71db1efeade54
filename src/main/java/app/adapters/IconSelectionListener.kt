/*
 * Sends a chosen workout icon to the host, or a bare signal when a locked icon is tapped.
 */
package app.adapters

import app.model.WorkoutIcon

/** Clicks of [WorkoutIconAdapter]: an icon, or its lock. */
interface IconSelectionListener {
    fun onIconSelected(icon: WorkoutIcon)
    fun onPremiumRequested()
}
