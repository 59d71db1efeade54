package app.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.u_2
import androidx.lifecycle.viewModelScope
import app.format.AppPreferences
import app.model.Workout
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WorkoutViewModel : ViewModel() {

    val workouts = u_2<IntArray>().apply {
        p(AppPreferences.workoutFilter)
    }
    /**
     * Each new filter array set on workouts replaces the observed repository LiveData with a query
     * for that filter.
     */
    val mappedWorkouts = workouts.switchMap {
        App.repository.getWorkoutsLiveData(it)
    }

    fun saveWorkout(workout: Workout) = viewModelScope.launch {
        App.repository.saveWorkout(workout)
    }

    fun deleteWorkout(workout: Workout) = viewModelScope.launch {
        App.repository.deleteWorkout(workout)
    }

    suspend fun fetchWorkouts(): List<Workout> {
        return App.repository.getWorkouts()
    }

    // True if any training plan references the given workout id
    suspend fun containsWorkoutId(workoutId: Int): Boolean {
        val plans = App.repository.getTrainingPlans()
        // Returns on the first match; false when there are no plans or no plan lists the id.
        for (plan in plans) {
            for (dayWorkoutId in plan.dayWorkoutIds) {
                if (dayWorkoutId == workoutId) return true
            }
        }
        return false
    }
}
