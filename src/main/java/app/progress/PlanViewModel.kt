/*
 * Holds the plans list and the current pager page. Edits are sent to the repository in
 * viewModelScope, and the plans LiveData shows the change.
 */
package app.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.TrainingPlan
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

/** The plans of the plan-selection pager, the page shown, and the edits made from a card. */
class PlanViewModel : ViewModel() {
    val plans: LiveData<List<TrainingPlan>> = App.repository.trainingPlans
    /**
     * Kept in the view model, so it survives configuration changes but not the process ending.
     */
    var selectedPage = 0

    fun updatePlan(plan: TrainingPlan) = viewModelScope.launch { App.repository.updateTrainingPlan(plan) }

    fun removePlan(plan: TrainingPlan) = viewModelScope.launch { App.repository.deleteTrainingPlan(plan) }

    /**
     * Inserts the given plan again, so a plan kept by the caller after removePlan can be put back.
     */
    fun restorePlan(plan: TrainingPlan) = viewModelScope.launch { App.repository.insertTrainingPlan(plan) }
}
