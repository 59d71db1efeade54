/*
 * Loads every exercise once when the model is created and offers each one as an unselected entry,
 * which the screen then toggles.
 */
package app.progress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ExerciseSelection
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import kotlinx.coroutines.launch

/** One unselected entry per exercise, for adding exercises to a workout. */
class ExerciseSelectionViewModel : ViewModel() {
    /**
     * Holds null until the load in init finishes.
     */
    val selections = MutableLiveData<MutableList<ExerciseSelection>>()

    init {
        viewModelScope.launch {
            // Each exercise info becomes an Exercise built with the fixed values 30 and 0, wrapped
            // with the selected flag false.
            selections.value = App.repository.loadExerciseInfos()
                .map { ExerciseSelection(Exercise(it, 30, 0), false) }.toMutableList()
        }
    }
}
