/*
 * Follows the same pattern for weight: history comes from getAllWeights, and each write runs in
 * viewModelScope.
 */
package app.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Weight
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WeightViewModel : ViewModel() {

    val weightHistory = App.repository.getAllWeights()


    fun addWeight(weight: Weight) = viewModelScope.launch {
        App.repository.saveWeight(weight)
    }

    fun updateWeight(weight: Weight) = viewModelScope.launch {
        App.repository.saveWeight(weight)
    }

    fun deleteWeight(weight: Weight) = viewModelScope.launch {
        App.repository.deleteWeight(weight)
    }

    fun resetWeight(weight: Weight) = viewModelScope.launch {
        // Clearing copies the entry with goal set to 0 and writes it through updateWeight, while
        // add and update both use saveWeight.
        var withoutGoal = weight.copy(
            goal = 0f,
        )
        App.repository.updateWeight(withoutGoal)
    }
}
