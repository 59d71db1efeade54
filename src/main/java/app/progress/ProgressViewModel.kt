/*
 * Exposes all exercise infos and saves a changed bpm for one of them.
 */
package app.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.ExerciseInfo
import kotlinx.coroutines.launch

/** All exercises for the exercises database, and their stored bpm. */
class ProgressViewModel : ViewModel() {
    fun getExercisesInfo(): LiveData<List<ExerciseInfo>> = App.repository.allExerciseInfo

    fun updateBpm(info: ExerciseInfo, bpm: Int) = viewModelScope.launch {
        // The copy changes only bpm. Every other field is saved as it was read.
        App.repository.saveExerciseInfo(info.copy(bpm = bpm))
    }
}
