/*
 * Holds a workout chosen by id and edits its laps and rest through the repository, launching each
 * change in viewModelScope. Setting the id makes workout reload from the repository. The edits and
 * startTimer read workout.value, so they need an observer and a loaded value first.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.services.ServiceTimer
import kotlinx.coroutines.launch

class WorkoutViewModel : ViewModel() {
    private val workoutId = MutableLiveData<Int>()
    /**
     * Each new id swaps to a fresh repository query, and the old source stops feeding workout.
     */
    val workout = workoutId.switchMap {
        App.repository.getWorkout(it!!)
    }

    /**
     * Throws if called before setWorkoutId.
     */
    fun getWorkoutId(): Int = workoutId.value!!
    fun setWorkoutId(value: Int) {
        workoutId.value = value
    }

    /**
     * The timer service gets the current workout before the timer activity opens.
     */
    fun startTimer(context: Context) {
        ServiceTimer.start(context, workout.value)
        ActivityTimer.start(context)
    }

    fun incrementLaps() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            it.copy(laps = it.laps + 1)
        })
    }

    /**
     * Laps never drop below 1, so 4 becomes 3, 2 becomes 1, and 1 stays 1.
     */
    fun decrementLaps() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            val newDuration = it.laps - 1
            it.copy(laps = if (newDuration <= 1) 1 else newDuration)
        })
    }

    /**
     * These updates throw unless workout has an observer and a loaded value.
     */
    fun incrementRest() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            it.copy(restSec = it.restSec + 5)
        })
    }

    /**
     * Rest never drops below 5, so 20 becomes 15 and 9 becomes 5.
     */
    fun decrementRest() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            val newDuration = it.restSec - 5
            it.copy(restSec = if (newDuration <= 5) 5 else newDuration)
        })
    }
}
