package app.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Weight
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WeightViewModel : ViewModel() {

    val weightHistory = App.settings.getAllWeights()


    fun addWeight(weight: Weight) = viewModelScope.launch {
        App.settings.saveWeight(weight)
    }

    fun updateWeight(weight: Weight) = viewModelScope.launch {
        App.settings.saveWeight(weight)
    }

    fun deleteWeight(weight: Weight) = viewModelScope.launch {
        App.settings.deleteWeight(weight)
    }

    /**
     * The entry is copied with its goal set to 0; all other fields stay as given.
     */
    fun resetWeight(weight: Weight) = viewModelScope.launch {
        var withoutGoal = weight.copy(
            goal = 0f,
        )
        App.settings.updateWeight(withoutGoal)
    }
}
