/*
 * Exposes the stored trophies for the grid and marks a trophy as discovered.
 */
package app.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.Trophy
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

/** The trophy grid's data: every stored trophy, in number order. */
class TrophyViewModel : ViewModel() {
    /**
     * Items are widened to Any in a new mutable list on each emission, so the grid can hold other
     * item types too.
     */
    val trophies: LiveData<MutableList<Any>?> = App.repository.allTrophies.map { it.toMutableList<Any>() }

    /** An achieved trophy seen in the grid stops being announced as new. */
    fun markDiscovered(trophy: Trophy) = viewModelScope.launch {
        // The trophy's id is looked up as a TrophyType number before it is written.
        App.repository.markTrophyDiscovered(app.model.TrophyType.findByNumber(trophy.id))
    }
}
