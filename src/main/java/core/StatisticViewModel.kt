/*
 * Derives two lists from the repository's history LiveData: the distinct workout names, and the
 * distinct calendar days on which a record started. Both are recomputed whenever the history
 * changes, and a null history is treated as an empty list.
 */
package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.model.HistoryRecord
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valvovel.losebellyfat.core.App
import java.util.Date

/** The statistics screen's data: every history record, the workouts done and the days trained. */
class StatisticViewModel : ViewModel() {
    val statistics: LiveData<List<HistoryRecord>> = App.repository.historyRecords

    /** The distinct workouts (by name) found in the history. */
    val workouts: LiveData<List<String>> = statistics.map { records -> records.orEmpty().map { it.workoutName }.distinct() }

    /** Training sessions: the distinct days with at least one record. */
    val sessions: LiveData<List<CalendarDay>> = statistics.map { records ->
        records.orEmpty().map { CalendarDay.from(Date(it.timestampStart)) }.distinct()
    }
}
