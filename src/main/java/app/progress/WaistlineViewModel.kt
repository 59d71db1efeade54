package app.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Waistline
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WaistlineViewModel : ViewModel() {

    private val waistlineHistory = App.settings.getWaistlineLive()

    fun getWaistlineHistory() = waistlineHistory

    /**
     * The write is cancelled if the ViewModel is cleared first.
     */
    fun addWaistline(waistline: Waistline) = viewModelScope.launch {
        App.settings.insertWaistline(waistline)
    }

    fun updateWaistline(waistline: Waistline) = viewModelScope.launch {
        App.settings.saveWaistline(waistline)
    }

    /**
     * Only the goal is cleared to 0; every other field of the given entry passes through
     * unchanged.
     */
    fun resetWaistline(waistline: Waistline) = viewModelScope.launch {
        var reset_waistline = waistline.copy(
            goal =  0f
        )
        App.settings.resetWaistlineData(
            reset_waistline
        )
    }
}
