package app.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.format.AppPreferences
import app.model.Workout
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WorkoutViewModel : ViewModel() {

    val filter = MutableLiveData<IntArray>().apply {
        value = AppPreferences.getWorkoutFilter()
    }
    /**
     * Each new filter array set here replaces the observed repository LiveData with a query
     * for that filter.
     */
    val workouts = filter.switchMap {
        App.repository.getWorkoutsByFitnessLevel(it)
    }

    fun saveWorkout(workout: Workout) = viewModelScope.launch {
        App.repository.insertWorkout(workout)
    }

    fun deleteWorkout(workout: Workout) = viewModelScope.launch {
        App.repository.removeWorkout(workout)
    }

    suspend fun fetchWorkouts(): List<Workout> {
        return App.repository.getPersonalWorkouts()
    }

    // True if any training plan references the given workout id
    suspend fun containsWorkoutId(workoutId: Int): Boolean {
        val plans = App.repository.loadTrainingPlans()
        // Returns on the first match; false when there are no plans or no plan lists the id.
        for (plan in plans) {
            for (dayWorkoutId in plan.dayWorkoutIds) {
                if (dayWorkoutId == workoutId) return true
            }
        }
        return false
    }
}
