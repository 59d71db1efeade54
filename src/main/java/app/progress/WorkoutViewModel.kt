/*
 * Loads or creates one workout and lets the screen edit its exercises, durations and name before
 * saving. `setWorkoutId` drives the `switchMap`. Id 0 yields a blank personal workout. Any other
 * id forwards the stored workout through an observer that `stopObservingWorkout` later removes.
 * The name is held apart from the workout and is copied in only by `persistWorkout`, which inserts
 * or updates depending on the id.
 */
package app.progress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.level.FitnessLevel
import app.model.IconId
import app.model.Workout
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.data.Exercise
import kotlinx.coroutines.launch

class WorkoutViewModel : ViewModel() {
    private val workoutIdSource = MutableLiveData<Int>()

    private var workoutName: String = ""

    /** Removes the observer on the stored workout of the previous id; run on a new id and when cleared. */
    private var stopObservingWorkout: () -> Unit = {}
    /**
     * `switchMap` runs this only while `workoutLiveData` has an active observer. The cast lets the
     * methods below write `value` directly; the next id replaces it.
     */
    val workoutLiveData = workoutIdSource.switchMap { id ->
        stopObservingWorkout()
        MutableLiveData<Workout>().apply {
            if (id == 0) {
                // Id 0 starts a new personal workout
                value = Workout(
                    0, "", IconId.ICON_CUSTOM_DEFAULT.value, FitnessLevel.PERSONAL.code, 1, 20,
                    exercises = arrayListOf()
                )
                workoutName = App.appContext.resources.getString(R.string.default_workout_name)
            } else {
                val storedWorkout = App.repository.getWorkout(id)
                // Each emission of the stored workout overwrites `workoutName`, including a name
                // set earlier through `setWorkoutName`.
                val observer = Observer<Workout> {
                    workoutName = Workout.getDisplayName(App.appContext, it)
                    value = it
                }
                // `observeForever` needs manual removal, hence the lambda stored next.
                storedWorkout.observeForever(observer)
                stopObservingWorkout = { storedWorkout.removeObserver(observer) }
            }
        }
    } as MutableLiveData<Workout>


    /**
     * Removes the last stored-workout observer, so it no longer references this ViewModel.
     */
    override fun onCleared() = stopObservingWorkout()

    fun setWorkoutId(id: Int) {
        workoutIdSource.value = id
    }


    fun setWorkoutName(name: String) {
        workoutName = name
    }


    fun getWorkoutName() = workoutName

    /**
     * Edits the current list in place and removes only the first equal element. If no workout is
     * loaded, `value` stays null.
     */
    fun removeExercise(exercise: Exercise) {
        val exercises = workoutLiveData.value?.exercises ?: arrayListOf()
        exercises.remove(exercise)
        workoutLiveData.value = workoutLiveData.value?.copy(exercises = exercises)
    }

    fun increaseDuration(exercise: Exercise) {
        // Adds 5 to the duration, for example 20 becomes 25.
        val newDuration = exercise.duration + 5
        workoutLiveData.value?.exercises?.apply {
            // With duplicates, only the first equal exercise changes, because `indexOf` matches by
            // equality.
            val existingExercise = firstOrNull { it == exercise }
            existingExercise?.let {
                this[indexOf(exercise)] = it.copy(duration = newDuration)
                workoutLiveData.value = workoutLiveData.value!!.copy(exercises = this)
            }
        }
    }

    fun decreaseDuration(exercise: Exercise) {
        var newDuration = exercise.duration - 5
        // The duration never drops below 5: 12 becomes 7, and 5 or 3 becomes 5.
        if (newDuration <= 0) newDuration = 5
        workoutLiveData.value?.exercises?.apply {
            val existingExercise = firstOrNull { it == exercise }
            existingExercise?.let {
                this[indexOf(exercise)] = it.copy(duration = newDuration)
                workoutLiveData.value = workoutLiveData.value!!.copy(exercises = this)
            }
        }
    }

    fun persistWorkout() = viewModelScope.launch {
        workoutLiveData.value?.apply {
            // Only PERSONAL workouts get the edited name written in.
            if (fitnessLevel == FitnessLevel.PERSONAL.code) {
                workoutLiveData.value = copy(name = workoutName)
            }
        }

        // Id 0 means the workout is new. The `!!` throws if nothing was loaded.
        if (workoutIdSource.value == 0) {
            App.repository.insertWorkout(workoutLiveData.value!!)
        } else {
            App.repository.updateWorkout(workoutLiveData.value!!)
        }
    }

    /**
     * Requires a loaded workout, or `!!` throws.
     */
    fun replaceExercises(newExercises: ArrayList<Exercise>) {
        workoutLiveData.value =
            workoutLiveData.value!!.copy(exercises = newExercises)
    }
}
