/*
 * Callback that hands on a saved weight with an integer mode.
 */
package app.listener

import app.model.Weight

/** Told when the weight dialog saves a value. */
interface WeightChangeListener {
    fun saveWeight(mode: Int, weight: Weight)
}
