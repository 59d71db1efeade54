/*
 * Holds the onboarding choices shared by the step fragments and picks locale-based defaults when
 * created. The device locale's three-letter country code selects the height unit, the weight unit,
 * and a starting height and weight. saveProfile then stores the chosen weight as a new record.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.level.Gender
import app.level.HeightUnit
import app.level.WeightUnit
import app.model.Weight
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class UnitDefaultsViewModel : ViewModel() {

    val genderData = MutableLiveData<Gender>()
    val heightUnitData = MutableLiveData<HeightUnit>()
    val weightUnitData = MutableLiveData<WeightUnit>()
    val heightData = MutableLiveData<Float>()
    val weightData = MutableLiveData<Float>()

    init {

        // A three-letter ISO country code, so the matches below compare against codes such as USA
        // rather than two-letter ones.
        val isoCountry =
            App.instance.resources.configuration.locale.isO3Country

        genderData.value = Gender.FEMALE

        when (isoCountry) {
            "AUS", "GBR", "USA" -> heightUnitData.value =
                HeightUnit.FT
            else -> heightUnitData.value =
                HeightUnit.CM
        }

        when (isoCountry) {
            "AUS", "GBR" -> weightUnitData.value =
                WeightUnit.ST
            "USA" -> weightUnitData.value =
                WeightUnit.LB
            else -> weightUnitData.value =
                WeightUnit.KG
        }

        // Countries that default to feet start at 170.688 cm, which the height step shows as 5.6
        // ft; all others start at 170 cm.
        when (isoCountry) {
            "AUS", "GBR", "USA" -> heightData.value = 170.688f
            else -> heightData.value = 170f
        }

        when (isoCountry) {
            "AUS", "GBR" -> weightData.value = 69.8532f
            "USA" -> weightData.value = 68.0389f
            else -> weightData.value = 70f
        }
    }

    /**
     * Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared. Only
     * the weight and the current time in epoch milliseconds are saved, not gender, height or
     * units.
     */
    fun saveProfile() = viewModelScope.launch {

        val weight = weightData.value!!
        val date = System.currentTimeMillis()
        val weightRecord = Weight(weight = weight, date = date)

        App.repository.saveWeight(weightRecord)
    }

}
