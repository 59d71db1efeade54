/*
 * Holds the selected chart period and exposes the waistline list for it, reloading from the
 * repository whenever the period changes.
 */
package app.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.format.AppPreferences
import app.model.Waistline
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WaistlineViewModel : ViewModel() {

    val periodData = MutableLiveData(AppPreferences.chartPeriodWaistline)

    /**
     * switchMap drops the previous repository LiveData and follows the one for the new period.
     */
    val waistlines: LiveData<List<Waistline>> = periodData.switchMap {
        App.repository.getWaistlineChart(it)
    }

    /**
     * Returns the launched Job; the save is cancelled if the view model is cleared first.
     */
    fun saveWaistline(waistline: Waistline) = viewModelScope.launch {
        App.repository.saveWaistline(waistline)
    }
}
