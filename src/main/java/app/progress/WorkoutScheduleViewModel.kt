/*
 * Holds the draft of a new training plan: its name, repeat option and a list of workout days.
 * `savePlan` turns the days into a `TrainingPlan` and inserts it through the repository in
 * `viewModelScope`.
 */
package app.progress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.level.FitnessLevel
import app.level.ReminderInterval
import app.model.IconId
import app.model.TrainingPlan
import app.model.TrainingPlanWorkoutDay
import com.valvovel.losebellyfat.R
import com.valvovel.losebellyfat.core.App
import kotlinx.coroutines.launch

class WorkoutScheduleViewModel : ViewModel() {
    var planName: String =
        App.appContext.resources.getString(R.string.default_plan_name) ?: ""
    var repeatOption: ReminderInterval = ReminderInterval.DAYS_8
    /**
     * Seeded with 30 blank days when the ViewModel is created.
     */
    val daysLiveData = MutableLiveData<List<TrainingPlanWorkoutDay>>().apply { value = createDefaultDays() }

    private fun createDefaultDays(): List<TrainingPlanWorkoutDay> {
        val days = ArrayList<TrainingPlanWorkoutDay>(0)
        // Uses day indexes 0 through 29.
        for (day in 0 until 30) {
            days.add(TrainingPlanWorkoutDay(dayIndex = day))
        }
        return days
    }

    /**
     * Only each day's workout id is stored, in list order. Any day whose workout is still null
     * throws at `!!` inside the coroutine, so nothing is inserted.
     */
    fun savePlan(
        workoutDaysToSave: List<TrainingPlanWorkoutDay>,
        description: String
    ) = viewModelScope.launch {
        val newPlan = TrainingPlan(
            0,
            planName,
            description,
            IconId.ICON_CUSTOM_DEFAULT.value,
            FitnessLevel.PERSONAL.code,
            0,
            ArrayList(workoutDaysToSave.map { it.workout!!.id })
        )
        App.repository.insertTrainingPlan(newPlan)
    }
}
