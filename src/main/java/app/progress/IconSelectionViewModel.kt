/*
 * Passes through the repository's icon list without changes.
 */
package app.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.WorkoutIcon
import com.valvovel.losebellyfat.core.App

/** The icons offered for a workout or plan. */
class IconSelectionViewModel : ViewModel() {
    val workoutIcons: LiveData<List<WorkoutIcon>> = App.repository.workoutIcons
}
