/*
 * Lets a screen observe all stored waistline entries and add, change, delete or clear the goal of
 * one, with each write launched in viewModelScope.
 */
package app.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Waistline
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WaistlineViewModel : ViewModel() {

    val waistlineHistory = App.repository.waistlinesLive

    fun addWaistline(waistline: Waistline) = viewModelScope.launch {
        App.repository.saveWaistline(waistline)
    }

    fun updateWaistline(waistline: Waistline) = viewModelScope.launch {
        App.repository.saveWaistline(waistline)
    }

    fun deleteWaistline(waistline: Waistline) = viewModelScope.launch {
        App.repository.deleteWaistline(waistline)
    }

    fun resetWaistline(waistline: Waistline) = viewModelScope.launch {
        // Clearing copies the entry with goal set to 0 and writes it through updateWaistline,
        // while add and update both use saveWaistline.
        var withoutGoal = waistline.copy(
            goal =  0f
        )
        App.repository.updateWaistline(
            withoutGoal
        )
    }
}
