/*
 * Holds the chosen chart period and exposes the repository's weight list for it; setting
 * periodData swaps the source, and addWeight saves in viewModelScope.
 */
package app.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.format.AppPreferences
import app.model.Weight
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WeightResultsViewModel : ViewModel() {
    val periodData = MutableLiveData(AppPreferences.chartPeriodWeight)
    /**
     * switchMap drops the previous period's LiveData whenever periodData changes.
     */
    val weightsData: LiveData<List<Weight>> = periodData.switchMap { period ->
        App.repository.getWeightChart(period)
    }

    fun addWeight(weight: Weight) = viewModelScope.launch {
        App.repository.saveWeight(weight)
    }
}
