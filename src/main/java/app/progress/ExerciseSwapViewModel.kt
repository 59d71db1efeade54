/*
 * Provides the list of all exercise infos, copied into a mutable list.
 */
package app.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.ExerciseInfo

/** Every exercise info, for picking a replacement exercise. */
class ExerciseSwapViewModel : ViewModel() {
    /**
     * Each call creates a new mapped LiveData, and every emission is copied into a new list.
     */
    fun infos(): LiveData<MutableList<ExerciseInfo>> = App.repository.allExerciseInfo.map { it.toMutableList() }
}
