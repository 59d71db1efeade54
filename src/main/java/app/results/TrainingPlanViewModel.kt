package app.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.format.AppPreferences
import app.model.TrainingPlan
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

/**
 * Orchestrates training-plan progress state, mapping the active plan id into a
 * [TrainingPlan] domain object and exposing completion operations.
 */
class TrainingPlanViewModel : ViewModel() {


    /**
     * Seeded from preferences when created. The fragment relies on -1 here to open plan selection.
     */
    val planId = MutableLiveData<Int>(AppPreferences.currentPlanId)

    /**
     * Each new plan id replaces the observed repository source.
     */
    val trainingPlan: LiveData<TrainingPlan?> = planId.switchMap {
        getTrainingPlan(it)
    }

    private fun getTrainingPlan(planId: Int?): LiveData<TrainingPlan?> =
        (App.repository.getTrainingPlan(planId!!) as LiveData<TrainingPlan?>)

    fun saveProgress() = viewModelScope.launch {
        // A plan must already have emitted, or the !! throws. The coroutine is cancelled with the
        // ViewModel.
        App.repository.incrementDaysCompleted(trainingPlan.value!!.planId)
    }

    fun resetProgress() = viewModelScope.launch {
        // Like saveProgress, this needs trainingPlan to hold a plan.
        App.repository.deactivateTrainingPlan(trainingPlan.value!!.planId)
    }
}
