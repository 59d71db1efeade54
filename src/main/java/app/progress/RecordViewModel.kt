/*
 * Exposes one history record, picked by an id read from a launching Intent, plus the latest weight
 * and waistline, and builds share text for that record. loadRecordFromIntent must run first: its
 * id feeds the switchMap query, and buildShareMessage reads that query's current value. Saves run
 * in viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.progress

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.format.DisplayFormatter
import app.model.HistoryRecord
import app.model.Waistline
import app.model.Weight
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class RecordViewModel : ViewModel() {

    private val recordIdTrigger = MutableLiveData<Long?>()
    /**
     * Each new id swaps the observed repository query, so observers see only the most recently
     * loaded record.
     */
    private val latestRecord = recordIdTrigger.switchMap { App.repository.getHistoryRecord(it!!) }
    private val latestWeight = App.repository.latestWeight
    private val latestWaistline = App.repository.latestWaistline

    fun getLatestRecord(): LiveData<HistoryRecord> = latestRecord
    fun getLatestWaistline(): LiveData<Waistline> = latestWaistline
    fun getLatestWeight(): LiveData<Weight> = latestWeight

    fun loadRecordFromIntent(intent: Intent) {
        recordIdTrigger.value = intent.extras?.getLong("keyExtraHistoryRecordId")
                ?: throw IllegalArgumentException("Profile id must be provided")
    }

    fun addWaistline(waistline: Waistline) = viewModelScope.launch {
        App.repository.saveWaistline(waistline)
    }

    fun addWeight(weight: Weight) = viewModelScope.launch {
        App.repository.saveWeight(weight)
    }

    fun buildShareMessage(): String {
        val latestRecord: HistoryRecord = this.latestRecord.value!!
        val template = App.appContext.getString(R.string.shareRecordText)
        // Duration is end minus start in milliseconds, cut to whole minutes: 5,400,000 ms gives
        // 5,400 s, then 90 minutes.
        return String.format(
            template, latestRecord.workoutName,
            DisplayFormatter.formatHoursMinutes(App.appContext,
                ((latestRecord.timestampEnd - latestRecord.timestampStart) / 1000).toInt() / 60
            ),
            "https://play.google.com/store/apps/details?id=com.valvovel.losebellyfat"
        )
    }
}
