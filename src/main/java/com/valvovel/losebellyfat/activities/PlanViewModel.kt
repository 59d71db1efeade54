/*
 * Tracks the selected plan day and exposes that day's workout, loaded from the repository by its
 * workoutId. It changes rest time in 5-second steps and starts the timer service and its activity
 * for the current workout.
 */
package com.valvovel.losebellyfat.activities

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvovel.losebellyfat.core.App
import com.valvovel.losebellyfat.services.ServiceTimer
import com.valvovel.losebellyfat.views.TraininPlanView.PlanDayModel
import kotlinx.coroutines.launch

class PlanViewModel : ViewModel() {
    private val selectedDay = MutableLiveData<PlanDayModel>()
    /**
     * Each newly selected day swaps to a fresh repository query, and workout only updates while it
     * is observed.
     */
    val workout = selectedDay.switchMap {
        App.repository.getWorkout(it.workoutId)
    }

    fun selectDay(workoutDay: PlanDayModel) {
        selectedDay.value = workoutDay
    }

    fun startTimer(context: Context, planId: Int) {
        // workout.value is passed as it is, so it stays null until the mapped workout has been
        // observed and loaded.
        ServiceTimer.start(context, workout.value, planId)
        ActivityTimer.start(context)
    }

    /**
     * Adds 5 seconds with no upper limit, so 30 becomes 35.
     */
    fun increaseDuration() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            it.copy(restSec = it.restSec + 5)
        })
    }

    /**
     * Throws if workout has no value yet. Rest never drops below 5: 12 becomes 7, and 8 becomes 5.
     */
    fun decreaseDuration() = viewModelScope.launch {
        App.repository.updateWorkout(workout.value!!.let {
            val newDuration = it.restSec - 5
            it.copy(restSec = if (newDuration <= 5) 5 else newDuration)
        })
    }
}
