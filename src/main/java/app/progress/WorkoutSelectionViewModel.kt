/*
 * The day picker's workout list is driven by a fitness-level filter, which starts from the saved
 * preference. The fixed rest-day item is built here and never loaded from the repository.
 */
package app.progress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.format.AppPreferences
import app.level.FitnessLevel
import app.model.Workout
import com.valvovel.losebellyfat.core.App

/** Workouts offered for one day of a new plan, filtered by fitness level; the recovery day (id 1) comes first. */
class WorkoutSelectionViewModel : ViewModel() {
    val selectedFilters = MutableLiveData(AppPreferences.getDaySelectionFilter())
    /**
     * Each new filter array replaces the observed query with a new one.
     */
    val workouts = selectedFilters.switchMap { App.repository.getWorkoutsByFitnessLevel(it) }
    /**
     * Has id 1 and an empty exercise list. Its name is a string key, not display text.
     */
    val restDayItem = Workout(id = 1, name = "rest_day_label", fitnessLevel = FitnessLevel.BEGINNER.code, exercises = arrayListOf())
}
